/*
 * Registers GenerateOTPViewModel with Dagger under a lazily resolved class key, in two map
 * multibindings.
 */
package com.mivatia.pos.ui.screens.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GenerateOTPViewModel_HiltModules {
  private GenerateOTPViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model's class key to its own binding, typed as ViewModel, so a map lookup can
     * produce it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GenerateOTPViewModel.class)
    public abstract ViewModel binds(GenerateOTPViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GenerateOTPViewModel.class)
    public static boolean provide() {
      // The constant value carries no data; only the key's presence is used.
      return true;
    }
  }
}
