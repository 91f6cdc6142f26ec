/*
 * Registers SignAgreementViewModel in Dagger maps keyed by its class. BindsModule contributes the
 * instance to a ViewModel map, and KeyModule contributes a true flag to a Boolean map under the
 * same key.
 */
package com.mivatia.pos.ui.screens.order.agreement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignAgreementViewModel_HiltModules {
  private SignAgreementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body, so the map entry reuses whatever binding constructs SignAgreementViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SignAgreementViewModel.class)
    public abstract ViewModel binds(SignAgreementViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignAgreementViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
