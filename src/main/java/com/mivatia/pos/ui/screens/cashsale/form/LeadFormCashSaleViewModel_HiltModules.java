/*
 * Registers LeadFormCashSaleViewModel with Hilt under its class key. BindsModule puts the
 * instance, typed as ViewModel, into a map. KeyModule adds a true entry under the same key in a
 * second map, so the class can be found as an injectable view model.
 */
package com.mivatia.pos.ui.screens.cashsale.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LeadFormCashSaleViewModel_HiltModules {
  private LeadFormCashSaleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LeadFormCashSaleViewModel.class)
    public abstract ViewModel binds(LeadFormCashSaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LeadFormCashSaleViewModel.class)
    public static boolean provide() {
      // The value is fixed at true, so the entry carries meaning only through its key.
      return true;
    }
  }
}
