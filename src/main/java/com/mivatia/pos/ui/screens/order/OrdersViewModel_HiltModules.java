/*
 * Adds OrdersViewModel to two maps keyed by its class. BindsModule binds the key to the instance
 * typed as ViewModel, and KeyModule binds the same key to true. Private constructors stop either
 * holder class from being instantiated.
 */
package com.mivatia.pos.ui.screens.order;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrdersViewModel_HiltModules {
  private OrdersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrdersViewModel.class)
    public abstract ViewModel binds(OrdersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrdersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
