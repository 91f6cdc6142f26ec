/*
 * Implements the worker assisted factory by forwarding each create call to a
 * VerifyPaymentStatusWorker_Factory. That factory supplies the DeviceRepository itself, while the
 * caller passes in the Context and WorkerParameters. Both static methods wrap one new
 * implementation in an InstanceFactory, so the provider they return yields that same object on
 * every get.
 */
package com.mivatia.pos.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class VerifyPaymentStatusWorker_AssistedFactory_Impl implements VerifyPaymentStatusWorker_AssistedFactory {
  private final VerifyPaymentStatusWorker_Factory delegateFactory;

  VerifyPaymentStatusWorker_AssistedFactory_Impl(VerifyPaymentStatusWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VerifyPaymentStatusWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<VerifyPaymentStatusWorker_AssistedFactory> create(
      VerifyPaymentStatusWorker_Factory delegateFactory) {
    return InstanceFactory.create(new VerifyPaymentStatusWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as the static create above, but returns the value typed as
   * dagger.internal.Provider rather than javax.inject.Provider.
   */
  public static dagger.internal.Provider<VerifyPaymentStatusWorker_AssistedFactory> createFactoryProvider(
      VerifyPaymentStatusWorker_Factory delegateFactory) {
    return InstanceFactory.create(new VerifyPaymentStatusWorker_AssistedFactory_Impl(delegateFactory));
  }
}
