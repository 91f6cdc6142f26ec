/*
 * Shows the KYC success screen, and its click handler opens LeadFormActivity with the recipient
 * and session key under ARG_RECIPIENT and ARG_SESSION_KEY, then finishes the hosting
 * UploadKycActivity.
 */
package com.mivatia.pos.ui.screens.kyc

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.mivatia.pos.ui.screens.lead.LeadFormActivity

class KycSuccessComposable(private val activity: UploadKycActivity,
                           private val recipient:String,
                           private val sessionKey:String){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry,


    ) {
        // finish() runs after startActivity, so pressing back from the lead form does not return
        // to the KYC upload activity.
        KycSuccessScreen(modifier = Modifier, onClick = {
            val intent = Intent(activity, LeadFormActivity::class.java)
            intent.putExtra("ARG_RECIPIENT", recipient)
            intent.putExtra("ARG_SESSION_KEY", sessionKey)
            activity.startActivity(intent)
            activity.finish()
        }
        )
    }
}
