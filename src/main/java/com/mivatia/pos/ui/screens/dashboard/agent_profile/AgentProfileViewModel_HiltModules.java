/*
 * Registers AgentProfileViewModel in two class-keyed maps. BindsModule puts the view model itself
 * into a map of ViewModel entries, and KeyModule puts a constant true into a Boolean map under the
 * same AgentProfileViewModel key.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AgentProfileViewModel_HiltModules {
  private AgentProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AgentProfileViewModel.class)
    public abstract ViewModel binds(AgentProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AgentProfileViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
