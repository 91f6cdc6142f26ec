/*
 * Registers DOBViewModel with Dagger under a lazily resolved class key, in two map multibindings.
 */
package com.mivatia.pos.ui.screens.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DOBViewModel_HiltModules {
  private DOBViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps DOBViewModel's class to its own binding, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DOBViewModel.class)
    public abstract ViewModel binds(DOBViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DOBViewModel.class)
    public static boolean provide() {
      // Only the presence of this key in the map matters; the value is always true.
      return true;
    }
  }
}
