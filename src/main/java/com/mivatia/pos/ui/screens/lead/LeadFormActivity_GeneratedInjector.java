/*
 * Declares the method the dependency graph calls to inject fields into a LeadFormActivity.
 */
package com.mivatia.pos.ui.screens.lead;

public interface LeadFormActivity_GeneratedInjector {
  void injectLeadFormActivity(LeadFormActivity leadFormActivity);
}
