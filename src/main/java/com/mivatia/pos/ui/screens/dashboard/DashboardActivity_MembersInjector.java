/*
 * Fills the injected fields of a DashboardActivity. The string provider goes through the
 * BaseActivityCompose injector, and the shared preference helper goes through this class's own
 * static setter. injectMembers reads both providers on every call.
 */
package com.mivatia.pos.ui.screens.dashboard;

import com.mivatia.pos.base.BaseActivityCompose_MembersInjector;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public DashboardActivity_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.stringProvider = stringProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<DashboardActivity> create(
      Provider<StringProvider> stringProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new DashboardActivity_MembersInjector(stringProvider, sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // The string provider field belongs to the base activity, so its setter lives in that class's
    // injector.
    BaseActivityCompose_MembersInjector.injectStringProvider(instance, stringProvider.get());
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  /**
   * Assigns the field directly, so DashboardActivity.sharedPrefHelper has to be non-private and
   * visible from this package. The method does no null check and overwrites any earlier value.
   */
  public static void injectSharedPrefHelper(DashboardActivity instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
