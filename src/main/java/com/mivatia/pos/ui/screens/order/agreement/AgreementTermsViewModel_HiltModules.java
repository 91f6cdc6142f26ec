/*
 * Registers AgreementTermsViewModel in Dagger maps keyed by its class. BindsModule adds the
 * instance to a ViewModel map, and KeyModule adds a true flag to a Boolean map under the same key.
 */
package com.mivatia.pos.ui.screens.order.agreement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AgreementTermsViewModel_HiltModules {
  private AgreementTermsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body, so the map entry reuses whatever binding constructs AgreementTermsViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AgreementTermsViewModel.class)
    public abstract ViewModel binds(AgreementTermsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AgreementTermsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
