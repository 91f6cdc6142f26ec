/*
 * Registers VerifyOTPViewModel with Dagger under a lazily resolved class key, in two map
 * multibindings.
 */
package com.mivatia.pos.ui.screens.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VerifyOTPViewModel_HiltModules {
  private VerifyOTPViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the view model's class to its own binding as a ViewModel, so a lookup by that class
     * yields an instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VerifyOTPViewModel.class)
    public abstract ViewModel binds(VerifyOTPViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VerifyOTPViewModel.class)
    public static boolean provide() {
      // Only the key's presence matters; the value is a constant.
      return true;
    }
  }
}
