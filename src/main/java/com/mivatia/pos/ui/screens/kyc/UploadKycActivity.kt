package com.mivatia.pos.ui.screens.kyc

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.mivatia.pos.ui.screens.register.RegisterActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lets Hilt inject dependencies into this activity and the screens it hosts.
 */
@AndroidEntryPoint
class UploadKycActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve args from Intent
        val recipientJson = intent.getStringExtra("ARG_RECIPIENT")
        val sessionKey = intent.getStringExtra("ARG_SESSION_KEY")

        setContent {
            CreditHivePOSV3Theme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // If either extra is missing, the surface stays empty and nothing finishes the
                    // activity, so the user sees a blank screen.
                    if (recipientJson != null && sessionKey != null) {
                        // Register is started before finish(), so this activity leaves the back
                        // stack and Back from Register does not return here.
                        UploadKycNavigation(
                            activity = this,
                            recipientJson = recipientJson,
                            sessionKey = sessionKey,
                            onFinish = {
                                // 🔥 Navigate to Register and close this screen
                                val intent = Intent(this, RegisterActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                        )
                    }
                }
            }
        }
    }
}
