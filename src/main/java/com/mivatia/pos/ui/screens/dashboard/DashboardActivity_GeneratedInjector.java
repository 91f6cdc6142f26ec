/*
 * Declares the method through which a component injects a DashboardActivity's fields.
 */
package com.mivatia.pos.ui.screens.dashboard;

public interface DashboardActivity_GeneratedInjector {
  void injectDashboardActivity(DashboardActivity dashboardActivity);
}
