/*
 * Declares a single method that takes a RegisterActivity in order to inject its members.
 */
package com.mivatia.pos.ui.screens.register;

public interface RegisterActivity_GeneratedInjector {
  void injectRegisterActivity(RegisterActivity registerActivity);
}
