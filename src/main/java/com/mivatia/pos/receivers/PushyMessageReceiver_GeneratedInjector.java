/*
 * Declares one method that takes a PushyMessageReceiver for member injection.
 */
package com.mivatia.pos.receivers;

@SuppressWarnings("deprecation")
public interface PushyMessageReceiver_GeneratedInjector {
  void injectPushyMessageReceiver(PushyMessageReceiver pushyMessageReceiver);
}
