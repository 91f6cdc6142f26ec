/*
 * Connects the application object to Hilt's dependency graph. The component manager holds a
 * supplier that builds the singleton component with this Application as its context module.
 * generatedComponent returns whatever the manager holds, and injection goes through the
 * MyApp_GeneratedInjector view of that component.
 */
package com.mivatia.pos;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MyApp: owns the singleton component, which is built on first use, and injects MyApp in
 * onCreate before the subclass's own onCreate code runs.
 */
public abstract class Hilt_MyApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMyApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MyApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Runs before super.onCreate. Subclasses that override onCreate must call super, as @CallSuper
    // marks, or they are never injected.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag is set before injecting, so a second call does nothing.
    if (!injected) {
      injected = true;
      // Safe because MyApp is the only subclass.
      ((MyApp_GeneratedInjector) generatedComponent()).injectMyApp(UnsafeCasts.<MyApp>unsafeCast(this));
    }
  }
}
