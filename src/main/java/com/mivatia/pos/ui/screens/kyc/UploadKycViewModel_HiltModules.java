/*
 * Adds UploadKycViewModel to two Dagger maps keyed by its class. BindsModule contributes the
 * instance as a ViewModel. KeyModule contributes a true flag under that same class key.
 */
package com.mivatia.pos.ui.screens.kyc;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UploadKycViewModel_HiltModules {
  private UploadKycViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UploadKycViewModel.class)
    public abstract ViewModel binds(UploadKycViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UploadKycViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
