/*
 * Declares the hook through which an injection component fills the fields of an
 * OrderApprovalActivity.
 */
package com.mivatia.pos.ui.screens.approval;

public interface OrderApprovalActivity_GeneratedInjector {
  void injectOrderApprovalActivity(OrderApprovalActivity orderApprovalActivity);
}
