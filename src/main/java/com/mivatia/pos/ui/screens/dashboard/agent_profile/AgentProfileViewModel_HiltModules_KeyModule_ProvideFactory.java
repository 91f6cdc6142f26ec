/*
 * Exposes the KeyModule's constant true through a Boolean factory, with one shared factory object
 * returned by every create() call.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile;

import dagger.internal.Factory;

public final class AgentProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AgentProfileViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first create() call, so the single instance is built
   * lazily and only once, and the JVM's class initialisation prevents races.
   */
  private static final class InstanceHolder {
    private static final AgentProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
