/*
 * Declares the single hook that injects dependencies into an AgreementActivity.
 */
package com.mivatia.pos.ui.screens.order.agreement;

public interface AgreementActivity_GeneratedInjector {
  void injectAgreementActivity(AgreementActivity agreementActivity);
}
