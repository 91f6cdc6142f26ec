/*
 * Registers EnrollViewModelCashSale with Hilt under its class key. BindsModule exposes the
 * instance as a ViewModel in a map. KeyModule puts a true entry under the same key in a second
 * map, so the class can be looked up as an injectable view model.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EnrollViewModelCashSale_HiltModules {
  private EnrollViewModelCashSale_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EnrollViewModelCashSale.class)
    public abstract ViewModel binds(EnrollViewModelCashSale vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EnrollViewModelCashSale.class)
    public static boolean provide() {
      // The value is a constant, so the map entry carries meaning only through its key.
      return true;
    }
  }
}
