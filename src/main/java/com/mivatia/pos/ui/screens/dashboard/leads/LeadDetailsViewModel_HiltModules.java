/*
 * Registers LeadDetailsViewModel in two class-keyed maps. BindsModule adds the view model itself
 * to a map of ViewModel entries, and KeyModule adds a constant true to a Boolean map under the
 * same LeadDetailsViewModel key.
 */
package com.mivatia.pos.ui.screens.dashboard.leads;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LeadDetailsViewModel_HiltModules {
  private LeadDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LeadDetailsViewModel.class)
    public abstract ViewModel binds(LeadDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LeadDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
