/*
 * Declares one hook that fills a DeviceListActivity's injected fields.
 */
package com.mivatia.pos.ui.screens.order;

public interface DeviceListActivity_GeneratedInjector {
  void injectDeviceListActivity(DeviceListActivity deviceListActivity);
}
