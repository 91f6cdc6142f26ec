/*
 * Declares the assisted factory that builds VerifyPaymentStatusWorker objects from a Context and
 * WorkerParameters given at run time.
 */
package com.mivatia.pos.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface VerifyPaymentStatusWorker_AssistedFactory extends WorkerAssistedFactory<VerifyPaymentStatusWorker> {
}
