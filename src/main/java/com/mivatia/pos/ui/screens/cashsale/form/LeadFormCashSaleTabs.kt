/*
 * Two tabs of the cash sale lead form: personal and address.
 */
package com.mivatia.pos.ui.screens.cashsale.form

enum class LeadFormCashSaleTabs {
    PERSONAL,
    ADDRESS
}
