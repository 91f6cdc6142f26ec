/*
 * Checks start-up on the Phone helper with the stub server. MyApp must hand WorkManager the Hilt
 * worker factory, and the splash must lead to Login. The pos_app_version entry of the stub
 * server's global_settings decides whether an update dialog comes first. versions() edits that
 * data, so a test calls it before launchApp().
 */
package com.mivatia.pos

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.gson.JsonObject
import com.mivatia.pos.ui.screens.login.LoginActivity
import com.mivatia.pos.ui.screens.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's start: MyApp (Hilt graph, WorkManager configuration) → SplashActivity's version check → Login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.SIZE)
class AppStartTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val phone = Phone(compose)

    @After
    fun close() = phone.closeAll()

    private fun versions(min: Int, latest: Int) =
        stub.server.data.getAsJsonObject("global_settings").add("pos_app_version", JsonObject().apply {
            addProperty("min_version", min); addProperty("latest_version", latest)
        })

    @Test
    fun appStartsFromMyAppThroughSplashToLogin() {
        // Identity, not equality: the same factory instance.
        assertTrue(phone.app.workManagerConfiguration.workerFactory === phone.app.hiltWorkerFactory)
        val splash = phone.launchApp()
        assertTrue(splash is SplashActivity)
        assertEquals(LoginActivity::class.java, phone.follow().javaClass)
        phone.waitFor("Welcome back")
        phone.waitFor("Log in")
        assertTrue(splash.isFinishing)
    }

    @Test
    fun forcedUpdateShowsTheUpdateDialogInsteadOfLogin() {
        // Minimum and latest are both 87: the update can't be put off.
        versions(min = 87, latest = 87)
        val splash = phone.launchApp()
        phone.waitFor("Update available")
        phone.tap("Update")
        val store = phone.started()
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Update opens a view intent to the store's host.
        assertEquals("play.google.com", store.data?.host)
        phone.tap("Exit")
        assertTrue(splash.isFinishing)
        // Exit finishes the splash, and Login never starts.
        assertTrue(phone.nothingStarted())
    }

    @Test
    fun optionalUpdateCanBePutOffAndLoginFollows() {
        // Minimum below latest: the dialog offers Cancel.
        versions(min = 80, latest = 87)
        phone.launchApp()
        phone.waitFor("Update available")
        phone.tap("Cancel")
        // Only the started intent is checked; Login isn't run.
        assertEquals(LoginActivity::class.java.name, phone.started().component?.className)
    }
}
