/*
 * Declares one method that takes a ManageInventoryActivity so its injected members can be
 * supplied.
 */
package com.mivatia.pos.ui.screens.inventory;

public interface ManageInventoryActivity_GeneratedInjector {
  void injectManageInventoryActivity(ManageInventoryActivity activity);
}
