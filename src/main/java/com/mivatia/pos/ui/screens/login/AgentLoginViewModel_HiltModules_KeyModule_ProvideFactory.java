/*
 * Wraps KeyModule's true entry as a Dagger Factory. create returns one shared instance kept in a
 * nested holder class that the JVM initialises on first access, and get forwards to
 * KeyModule.provide.
 */
package com.mivatia.pos.ui.screens.login;

import dagger.internal.Factory;

public final class AgentLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AgentLoginViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AgentLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
