/*
 * Gives the push receiver its injected fields on the first broadcast: onReceive calls inject,
 * which fetches the component through the context and fills the subclass's fields. A volatile flag
 * and a lock keep this to once per receiver instance.
 */
package com.mivatia.pos.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of PushyMessageReceiver: the subclass's onReceive must call this one first, which injects
 * the receiver from the application's component once.
 */
public abstract class Hilt_PushyMessageReceiver extends BroadcastReceiver {
  /**
   * volatile so the unlocked first check sees a true written by another thread.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // The outer check skips the lock on later broadcasts; the inner one stops two threads that
    // both saw false from injecting twice.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          // Safe because PushyMessageReceiver is the only subclass.
          ((PushyMessageReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectPushyMessageReceiver(UnsafeCasts.<PushyMessageReceiver>unsafeCast(this));
          // Set only after injection returns, so if it throws the flag stays false and the next
          // onReceive tries again.
          injected = true;
        }
      }
    }
  }
}
