/*
 * Adds DeviceListViewModelCashSale to Hilt's view-model maps. BindsModule contributes the instance
 * as a ViewModel keyed by its class, and KeyModule contributes a constant true under that same
 * class key in a boolean map.
 */
package com.mivatia.pos.ui.screens.cashsale.device;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceListViewModelCashSale_HiltModules {
  private DeviceListViewModelCashSale_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceListViewModelCashSale.class)
    public abstract ViewModel binds(DeviceListViewModelCashSale vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceListViewModelCashSale.class)
    public static boolean provide() {
      return true;
    }
  }
}
