/*
 * Produces FileUtils objects from a Context provider: get reads the Context and hands it to
 * newInstance, which calls the FileUtils constructor. Nothing is cached here, so each get builds a
 * new FileUtils.
 */
package com.mivatia.pos.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUtils_Factory implements Factory<FileUtils> {
  private final Provider<Context> contextProvider;

  public FileUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUtils get() {
    return newInstance(contextProvider.get());
  }

  public static FileUtils_Factory create(Provider<Context> contextProvider) {
    return new FileUtils_Factory(contextProvider);
  }

  public static FileUtils newInstance(Context context) {
    return new FileUtils(context);
  }
}
