/*
 * Injects the SharedPrefHelper field of a CashSaleActivity. injectMembers fetches the helper from
 * its provider and hands it to the static setter, which assigns the field directly.
 */
package com.mivatia.pos.ui.screens.cashsale;

import com.mivatia.pos.shared.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashSaleActivity_MembersInjector implements MembersInjector<CashSaleActivity> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public CashSaleActivity_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<CashSaleActivity> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new CashSaleActivity_MembersInjector(sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(CashSaleActivity instance) {
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  /**
   * Writes the field directly, so sharedPrefHelper must not be private and must be visible in this
   * package. A null argument is stored as it is.
   */
  public static void injectSharedPrefHelper(CashSaleActivity instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
