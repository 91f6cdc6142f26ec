/*
 * Registers POSDashboardViewModel in Hilt's view model maps under its class key. BindsModule maps
 * that key to the view model as a ViewModel, and KeyModule maps the same key to true. The outer
 * class only groups the two modules and cannot be instantiated.
 */
package com.mivatia.pos.ui.screens.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class POSDashboardViewModel_HiltModules {
  private POSDashboardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(POSDashboardViewModel.class)
    public abstract ViewModel binds(POSDashboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(POSDashboardViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
