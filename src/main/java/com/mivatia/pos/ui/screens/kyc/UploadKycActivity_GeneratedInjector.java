/*
 * Declares one method that takes an UploadKycActivity so its injected members can be supplied.
 */
package com.mivatia.pos.ui.screens.kyc;

public interface UploadKycActivity_GeneratedInjector {
  void injectUploadKycActivity(UploadKycActivity activity);
}
