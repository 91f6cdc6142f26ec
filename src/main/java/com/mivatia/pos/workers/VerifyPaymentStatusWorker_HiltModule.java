/*
 * Puts the assisted factory into a string-keyed map of worker factories under the worker's fully
 * qualified class name, so a lookup by that name finds the factory for VerifyPaymentStatusWorker.
 */
package com.mivatia.pos.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface VerifyPaymentStatusWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.mivatia.pos.workers.VerifyPaymentStatusWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(VerifyPaymentStatusWorker_AssistedFactory factory);
}
