/*
 * Registers AuditListViewModel with Hilt's view-model maps. BindsModule maps the class key to the
 * instance as a ViewModel, and KeyModule puts a constant true under that same class key in a
 * boolean map.
 */
package com.mivatia.pos.ui.screens.audit.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuditListViewModel_HiltModules {
  private AuditListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuditListViewModel.class)
    public abstract ViewModel binds(AuditListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuditListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
