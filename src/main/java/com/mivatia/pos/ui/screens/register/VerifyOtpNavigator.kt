/*
 * Runs once an OTP has been sent. It encodes the current recipient with Utils.encode and navigates
 * to the verify-OTP route with that value as the ARG_RECIPIENT query argument.
 */
package com.mivatia.pos.ui.screens.register

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.mivatia.pos.ui.routes.RegisterRoutes
import com.mivatia.pos.utils.Utils

    internal class VerifyOtpNavigator(
        private val navController: NavHostController?,

            private val recipientState: MutableState<String>,
    ) : () -> Unit {

        override fun invoke() {
            val encoded =
                Utils.encode(recipientState.value)
            Log.e("TAG", "Encoded Number: $encoded")
            // With a null navController the call is skipped and no navigation happens.
            navController?.navigate(RegisterRoutes.VerifyOTP.route + "?ARG_RECIPIENT=$encoded" )
        }
    }
