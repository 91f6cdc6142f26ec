/*
 * Route strings for sending an OTP, verifying it and verifying the date of birth.
 */
package com.mivatia.pos.ui.routes

sealed class RegisterRoutes(val route: String) {
    data object SendOTP : RegisterRoutes("sendOtp")
    data object VerifyOTP : RegisterRoutes("verifyOtp")
    /**
     * The route is "verifyDob", not a string matching the object name.
     */
    data object DateOfBirth: RegisterRoutes("verifyDob")
    }
