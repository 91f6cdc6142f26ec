/*
 * Hosts the lead form screen flow and builds the Intent that starts it. getLaunchIntent packs the
 * start destination, form type, lead id, session key and recipient as extras. onCreate reads them
 * back with defaults and passes them to LeadFormUI inside the app theme. The UI can leave in two
 * ways: one callback opens DeviceListActivity for a lead, and the other returns a result to the
 * caller. Both callbacks finish this activity.
 */
package com.mivatia.pos.ui.screens.lead

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.screens.order.DeviceListActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LeadFormActivity : Hilt_LeadFormActivity() {
    lateinit var sharedPrefHelper: SharedPrefHelper

    companion object {
        enum class StartDestination {
            LEAD_FORM,
            LEAD_FACE_KYC,
            LEAD_CREDIT_ANALYSIS
        }

        enum class LeadFormType {
            CREATE,
            EDIT
        }

        /**
         * Enum extras are stored by name so that onCreate can rebuild them with valueOf, and the
         * keys here must match the ones read there.
         */
        fun getLaunchIntent(
            context: Context,
            startDestination: StartDestination,
            leadId: Int? = null,
            sessionKey: String? = null,
            recipient: String? = null,
            leadFormType: LeadFormType = LeadFormType.CREATE,
        ): Intent {
            return Intent(context, LeadFormActivity::class.java).apply {
                putExtra("ARG_DESTINATION", startDestination.name)
                putExtra("ARG_SESSION_KEY", sessionKey)
                putExtra("ARG_RECIPIENT", recipient)
                putExtra("ARG_LEAD_ID", leadId)
                putExtra("ARG_TYPE", leadFormType.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type falls back to CREATE, but a string that names no constant makes valueOf
        // throw IllegalArgumentException.
        val leadFormType: LeadFormType =
            intent.getStringExtra("ARG_TYPE")?.let { LeadFormType.valueOf(it) }
                ?: LeadFormType.CREATE

        val startDestination: StartDestination =
            intent.getStringExtra("ARG_DESTINATION")
                ?.let { StartDestination.valueOf(it) }
                ?: StartDestination.LEAD_FORM

        val sessionKey = intent.getStringExtra("ARG_SESSION_KEY")

        val recipient = intent.getStringExtra("ARG_RECIPIENT")
        // A lead id that is left out or passed as null reads back as -1, so getLaunchIntent(ctx,
        // LEAD_FORM) yields a leadId of -1.
        val leadId = intent.getIntExtra("ARG_LEAD_ID", -1)
        setContent {
            CreditHivePOSV3Theme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The lateinit field is assigned during composition, so it stays unset until
                    // setContent has run this content.
                    sharedPrefHelper = SharedPrefHelper(this)
                    LeadFormUI(
                        context = this@LeadFormActivity,
                        sharedPrefHelper = sharedPrefHelper,
                        sessionKey = sessionKey ?: "",
                        recipient = recipient ?: "",
                        leadId = leadId,
                        startDestination = startDestination,
                        leadFormType = leadFormType,
                        onClickOrder = { leadId ->
                            val intent = Intent(
                                this@LeadFormActivity,
                                DeviceListActivity::class.java
                            ).apply {
                                // This forwards the id that the UI reports, not the one read from
                                // the launch Intent, and finishing afterwards removes this screen
                                // from the back stack.
                                putExtra("ARG_LEAD_ID", leadId)

                            }
                            startActivity(intent)
                            this.finish()
                        },
                        onClickBack = { resultCode, data ->

                            setResult(resultCode, data)
                            this.finish()
                        }
                    )
                }
            }
        }
    }

}
