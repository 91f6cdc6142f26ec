/*
 * Registers PsychometricFormViewModel in two Dagger maps under a lazy class key. BindsModule
 * supplies the instance as a ViewModel, and KeyModule supplies true under the same key.
 */
package com.mivatia.pos.ui.screens.lead.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PsychometricFormViewModel_HiltModules {
  private PsychometricFormViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PsychometricFormViewModel.class)
    public abstract ViewModel binds(PsychometricFormViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PsychometricFormViewModel.class)
    public static boolean provide() {
      // The value is constant. Only the presence of this key matters to the map's consumers.
      return true;
    }
  }
}
