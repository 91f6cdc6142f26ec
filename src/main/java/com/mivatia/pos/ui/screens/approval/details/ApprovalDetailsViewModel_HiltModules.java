/*
 * Registers ApprovalDetailsViewModel with Dagger's map multibindings. BindsModule maps the class
 * key to an ApprovalDetailsViewModel exposed as a ViewModel, and KeyModule maps the same class key
 * to true, marking the class as present.
 */
package com.mivatia.pos.ui.screens.approval.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApprovalDetailsViewModel_HiltModules {
  private ApprovalDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ApprovalDetailsViewModel.class)
    public abstract ViewModel binds(ApprovalDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ApprovalDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
