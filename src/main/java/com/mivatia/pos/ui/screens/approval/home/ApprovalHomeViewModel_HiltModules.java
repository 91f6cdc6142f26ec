/*
 * Adds ApprovalHomeViewModel to Dagger's class-keyed maps. BindsModule exposes an
 * ApprovalHomeViewModel as a ViewModel under its class key, and KeyModule puts true under that
 * same key to mark it as registered.
 */
package com.mivatia.pos.ui.screens.approval.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApprovalHomeViewModel_HiltModules {
  private ApprovalHomeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ApprovalHomeViewModel.class)
    public abstract ViewModel binds(ApprovalHomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ApprovalHomeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
