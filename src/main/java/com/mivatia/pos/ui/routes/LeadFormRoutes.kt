/*
 * Route strings for the lead flow under "lead/": the lead form, the psychometric form and the face
 * KYC screens.
 */
package com.mivatia.pos.ui.routes

sealed class LeadFormRoutes(val route: String) {
    data object LeadForm : LeadFormRoutes("lead/form")
    data object PsychometricForm : LeadFormRoutes("lead/psychometric")
    data object FaceKyc : LeadFormRoutes("lead/faceKyc")
    /**
     * Nests under the FaceKyc route, sharing its "lead/faceKyc" prefix.
     */
    data object FaceKycPreview : LeadFormRoutes("lead/faceKyc/preview")
}
