/*
 * Declares two navigation route strings, one for an audit list and one for audit details.
 */
package com.mivatia.pos.ui.screens.audit

sealed class AuditRoutes(val routes: String) {
    data object AuditList : AuditRoutes("audit/list")
    data object AuditDetail : AuditRoutes("audit/details")
}
