/*
 * Builds the RepositoryHelper that most repository factories here take, by passing a
 * StringProvider and the shared preferences helper to NetworkModule.INSTANCE.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

/**
 * Called by the component for each NetworkModule.provideRepositoryHelper binding it needs.
 */
public final class NetworkModule_ProvideRepositoryHelperFactory {
  /**
   * Keeps the class from being instantiated.
   */
  private NetworkModule_ProvideRepositoryHelperFactory() {
  }

  public static RepositoryHelper provideRepositoryHelper(
      StringProvider stringProvider, SharedPrefHelper sharedPrefHelper) {
    return NetworkModule.INSTANCE.provideRepositoryHelper(stringProvider, sharedPrefHelper);
  }
}
