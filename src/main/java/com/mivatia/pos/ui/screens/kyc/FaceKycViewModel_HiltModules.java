/*
 * Adds FaceKycViewModel to two Dagger maps keyed by its class. BindsModule contributes the
 * instance as a ViewModel. KeyModule contributes a true flag under the same class key.
 */
package com.mivatia.pos.ui.screens.kyc;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FaceKycViewModel_HiltModules {
  private FaceKycViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FaceKycViewModel.class)
    public abstract ViewModel binds(FaceKycViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FaceKycViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
