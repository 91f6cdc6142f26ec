/*
 * Declares a single method that injects dependencies into a given SplashActivity.
 */
package com.mivatia.pos.ui.screens.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
