/*
 * Registers AgentLoginViewModel in Dagger's ViewModel multibinding maps. BindsModule maps the
 * class key to the view model itself, and KeyModule maps the same key to true, marking the class
 * as a known key.
 */
package com.mivatia.pos.ui.screens.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AgentLoginViewModel_HiltModules {
  private AgentLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AgentLoginViewModel.class)
    public abstract ViewModel binds(AgentLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AgentLoginViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
