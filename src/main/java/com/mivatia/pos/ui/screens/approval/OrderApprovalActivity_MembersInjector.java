/*
 * Sets the stringProvider and sharedPrefHelper fields on an OrderApprovalActivity that already
 * exists, pulling one value from each stored Provider per injectMembers call. The static inject
 * methods let a caller set a single field directly without holding providers.
 */
package com.mivatia.pos.ui.screens.approval;

import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderApprovalActivity_MembersInjector implements MembersInjector<OrderApprovalActivity> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public OrderApprovalActivity_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.stringProvider = stringProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<OrderApprovalActivity> create(
      Provider<StringProvider> stringProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new OrderApprovalActivity_MembersInjector(stringProvider, sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(OrderApprovalActivity instance) {
    // Both fields are filled fresh from the providers on every call, so injecting the same
    // activity twice overwrites the earlier values; the string provider is set first, then the
    // preferences helper.
    injectStringProvider(instance, stringProvider.get());
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  public static void injectStringProvider(OrderApprovalActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectSharedPrefHelper(OrderApprovalActivity instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
