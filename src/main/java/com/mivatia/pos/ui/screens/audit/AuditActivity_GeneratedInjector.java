/*
 * Declares the one method through which Hilt injects fields into AuditActivity.
 */
package com.mivatia.pos.ui.screens.audit;

public interface AuditActivity_GeneratedInjector {
  void injectAuditActivity(AuditActivity auditActivity);
}
