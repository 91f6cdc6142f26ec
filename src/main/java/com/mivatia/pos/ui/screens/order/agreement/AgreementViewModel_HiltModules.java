/*
 * Registers AgreementViewModel in Dagger maps keyed by its class. BindsModule contributes the
 * instance to a ViewModel map, and KeyModule contributes a true flag to a Boolean map under the
 * same key.
 */
package com.mivatia.pos.ui.screens.order.agreement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AgreementViewModel_HiltModules {
  private AgreementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body, so the map entry reuses whatever binding constructs AgreementViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AgreementViewModel.class)
    public abstract ViewModel binds(AgreementViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AgreementViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
