/*
 * Builds VerifyPaymentStatusWorker objects by combining two per-call values, a Context and
 * WorkerParameters, with a DeviceRepository read from the stored provider. The assisted factory
 * implementation calls get once for each worker it creates.
 */
package com.mivatia.pos.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.mivatia.pos.data.devices.DeviceRepository;

import javax.inject.Provider;

public final class VerifyPaymentStatusWorker_Factory {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public VerifyPaymentStatusWorker_Factory(Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  /**
   * The repository is read from the provider on every call, so that provider's scoping decides
   * whether separate workers share one DeviceRepository.
   */
  public VerifyPaymentStatusWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, deviceRepositoryProvider.get());
  }

  public static VerifyPaymentStatusWorker_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new VerifyPaymentStatusWorker_Factory(deviceRepositoryProvider);
  }

  public static VerifyPaymentStatusWorker newInstance(Context context, WorkerParameters params,
      DeviceRepository deviceRepository) {
    return new VerifyPaymentStatusWorker(context, params, deviceRepository);
  }
}
