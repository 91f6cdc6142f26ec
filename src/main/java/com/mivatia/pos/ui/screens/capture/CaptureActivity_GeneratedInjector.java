/*
 * Declares the one method through which Hilt injects fields into CaptureActivity.
 */
package com.mivatia.pos.ui.screens.capture;

public interface CaptureActivity_GeneratedInjector {
  void injectCaptureActivity(CaptureActivity captureActivity);
}
