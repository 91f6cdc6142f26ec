/*
 * Registers LeadFormViewModel in two class-keyed Dagger maps. BindsModule enters the instance as a
 * ViewModel, and KeyModule enters true for the same key. Each key is a lazy class key, so the
 * class is named without being loaded early.
 */
package com.mivatia.pos.ui.screens.lead.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LeadFormViewModel_HiltModules {
  private LeadFormViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LeadFormViewModel.class)
    public abstract ViewModel binds(LeadFormViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LeadFormViewModel.class)
    public static boolean provide() {
      // The value is always true. The entry only marks that a binding exists for this class.
      return true;
    }
  }
}
