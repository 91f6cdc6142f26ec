/*
 * Fills the string-provider field of a compose activity: the constructor or create keeps a
 * Provider, and each injectMembers call reads one value from it and passes it to the static
 * injectStringProvider.
 */
package com.mivatia.pos.base;

import com.mivatia.pos.utils.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityCompose_MembersInjector<VM extends BaseViewModel> implements MembersInjector<BaseActivityCompose<VM>> {
  private final Provider<StringProvider> stringProvider;

  public BaseActivityCompose_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static <VM extends BaseViewModel> MembersInjector<BaseActivityCompose<VM>> create(
      Provider<StringProvider> stringProvider) {
    return new BaseActivityCompose_MembersInjector<VM>(stringProvider);
  }

  @Override
  public void injectMembers(BaseActivityCompose<VM> instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static <VM extends BaseViewModel> void injectStringProvider(
      BaseActivityCompose<VM> instance, StringProvider stringProvider) {
    // This is a plain field write, so a second injection overwrites the first.
    instance.stringProvider = stringProvider;
  }
}
