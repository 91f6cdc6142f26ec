/*
 * Starts Firebase and the app logger, then sets the stored agent's id as the user id for crash and
 * analytics reports. It also gives WorkManager a Hilt worker factory, so workers can receive
 * injected dependencies.
 */
package com.mivatia.pos

import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.POSLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class MyApp : Hilt_MyApp(), Configuration.Provider {
    @Inject
    lateinit var hiltWorkerFactory: HiltWorkerFactory

    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper
    override fun onCreate() {
        // This call must come first, because the generated Hilt base class injects the fields
        // here. sharedPrefHelper is only usable after this call.
        super.onCreate()
        FirebaseApp.initializeApp(applicationContext)
        POSLogger.initialise(applicationContext)
        // If reading the agent data fails, the error is logged and startup goes on.
        try {
            val agentData = sharedPrefHelper.getAgentData()
            if (agentData != null) {
                val id = agentData.id
                Firebase.crashlytics.setUserId(id.toString())
                Firebase.analytics.setUserId(id.toString())
            }
        } catch (ex: Exception) {
            Log.e("Firebase", "onCreate: ${ex.message}", ex)
        }
    }
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(hiltWorkerFactory)
            .build()
}
