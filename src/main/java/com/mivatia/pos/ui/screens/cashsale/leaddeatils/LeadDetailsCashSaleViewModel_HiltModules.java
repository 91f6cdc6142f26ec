/*
 * Registers LeadDetailsCashSaleViewModel in two Dagger maps that are keyed lazily by its class.
 * KeyModule adds a true flag that marks the class as present, and BindsModule exposes the concrete
 * view model under the ViewModel type.
 */
package com.mivatia.pos.ui.screens.cashsale.leaddeatils;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LeadDetailsCashSaleViewModel_HiltModules {
  private LeadDetailsCashSaleViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LeadDetailsCashSaleViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LeadDetailsCashSaleViewModel.class)
    public abstract ViewModel binds(LeadDetailsCashSaleViewModel vm);
  }
}
