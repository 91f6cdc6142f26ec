/*
 * Injects the shared-preferences helper into LoginActivity by writing its sharedPrefHelper field
 * directly, taking one provider value on each injectMembers call.
 */
package com.mivatia.pos.ui.screens.login;

import com.mivatia.pos.shared.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public LoginActivity_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new LoginActivity_MembersInjector(sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  /**
   * Writes the field directly, so sharedPrefHelper must be visible from this package. The argument
   * is stored as given, with no null check.
   */
  public static void injectSharedPrefHelper(LoginActivity instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
