/*
 * Builds InternetStatusHelper objects from a Context Provider: get() reads a Context and passes it
 * to newInstance, which calls the constructor. Each get() therefore makes a new helper unless a
 * caller caches it.
 */
package com.mivatia.pos.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternetStatusHelper_Factory implements Factory<InternetStatusHelper> {
  private final Provider<Context> contextProvider;

  public InternetStatusHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetStatusHelper get() {
    return newInstance(contextProvider.get());
  }

  public static InternetStatusHelper_Factory create(Provider<Context> contextProvider) {
    return new InternetStatusHelper_Factory(contextProvider);
  }

  public static InternetStatusHelper newInstance(Context context) {
    return new InternetStatusHelper(context);
  }
}
