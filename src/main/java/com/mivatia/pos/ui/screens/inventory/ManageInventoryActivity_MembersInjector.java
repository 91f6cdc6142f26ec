/*
 * Sets the sharedPrefHelper field of a ManageInventoryActivity. The Provider is stored at
 * construction. Each injectMembers call asks it for a value and passes that to the static
 * injectSharedPrefHelper, which writes the field directly.
 */
package com.mivatia.pos.ui.screens.inventory;

import com.mivatia.pos.shared.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageInventoryActivity_MembersInjector implements MembersInjector<ManageInventoryActivity> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public ManageInventoryActivity_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<ManageInventoryActivity> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new ManageInventoryActivity_MembersInjector(sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(ManageInventoryActivity instance) {
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds a SharedPrefHelper set the field without
   * an injector instance; the value is assigned as given, with no null check.
   */
  public static void injectSharedPrefHelper(ManageInventoryActivity instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
