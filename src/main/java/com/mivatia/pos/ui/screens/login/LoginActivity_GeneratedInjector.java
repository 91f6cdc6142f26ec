/*
 * Declares the hook through which a LoginActivity receives its injected members.
 */
package com.mivatia.pos.ui.screens.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
