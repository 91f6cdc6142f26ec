/*
 * Sealed route objects give the agreement view, terms and signing screens each a fixed route
 * string.
 */
package com.mivatia.pos.ui.screens.order.agreement

sealed class AgreementRoutes(val route: String) {
    data object AgreementScreen : AgreementRoutes(route = "agreement/view")
    data object AgreementTermsScreen : AgreementRoutes(route = "agreement/terms")
    data object SignAgreementScreen : AgreementRoutes(route = "agreement/sign")
}
