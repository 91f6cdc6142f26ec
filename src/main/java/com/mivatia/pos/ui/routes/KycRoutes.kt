/*
 * Route strings for the KYC home and success screens, both under "kyc/".
 */
package com.mivatia.pos.ui.routes

sealed class KycRoutes(val route: String) {

    data object KycHome : KycRoutes("kyc/home")

    data object KycSuccess: KycRoutes("kyc/success")
}
