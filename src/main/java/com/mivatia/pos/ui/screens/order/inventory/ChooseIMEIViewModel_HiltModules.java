/*
 * Registers ChooseIMEIViewModel with Dagger under a lazily resolved class key, in two map
 * multibindings.
 */
package com.mivatia.pos.ui.screens.order.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChooseIMEIViewModel_HiltModules {
  private ChooseIMEIViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the map of ViewModel bindings, so a lookup by its class yields an
     * instance from its own binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChooseIMEIViewModel.class)
    public abstract ViewModel binds(ChooseIMEIViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChooseIMEIViewModel.class)
    public static boolean provide() {
      // The value is constant; only the entry's presence under this class key matters.
      return true;
    }
  }
}
