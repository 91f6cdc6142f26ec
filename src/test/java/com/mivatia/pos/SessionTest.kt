/*
 * Runs session flows end to end: the activities run under Robolectric, and the app's network calls
 * reach the StubServer started by the rule. Phone starts the activities, takes the intents they
 * send, and reads or seeds the shared preferences. The compose rule is the empty kind because
 * Phone, not the rule, launches the activities. Each test either types a login into LoginActivity
 * or seeds a session with phone.login. It then changes preferences, biometric shadows or the
 * server's token table before driving the screens.
 */
package com.mivatia.pos

import android.app.Activity
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.gson.JsonObject
import com.mivatia.pos.ui.screens.dashboard.DashboardActivity
import com.mivatia.pos.ui.screens.login.LoginActivity
import me.pushy.sdk.Pushy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import android.hardware.biometrics.BiometricManager as PlatformBiometricManager

/** Login, the biometric gate of a returning agent, token refresh and the expired session, from LoginActivity and the dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.SIZE)
class SessionTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * JUnit builds a new test instance for each test, so each test gets a new Phone whose init
     * resets the Compose dispatcher first.
     */
    private val phone = Phone(compose)

    @After
    fun close() = phone.closeAll()

    private fun typeLogin(user: String, password: String) {
        phone.start(LoginActivity::class)
        // The first text field takes the user name and the second the password.
        phone.field(0).performTextInput(user)
        phone.field(1).performTextInput(password)
        phone.tap("Log in")
    }

    @Test
    fun agentLogsInAndMasterDataIsFetchedIntoRoom() {
        typeLogin("agent1", "agent1pass")
        // started() waits for the intent and consumes it, so the dashboard itself is never
        // launched; only the intent's target is checked.
        assertEquals(DashboardActivity::class.java.name, phone.started().component?.className)
        assertEquals("agent1", phone.prefs.agentData?.username)
        // agentToken is the stored access token with the "Bearer " prefix.
        assertTrue(phone.prefs.agentToken!!.startsWith("Bearer "))
        val agent = stub.server.data.getAsJsonArray("agents")[0] as JsonObject
        // The push token registered on this device must be the one the login sent to the server
        // for the first agent.
        assertEquals(Pushy.register(phone.app), agent["_pushy_token"].asString)
        // Read from the app's own database file, which the login flow filled from the server; any
        // empty list fails.
        phone.db {
            val choices = it.choiceDao()
            assertTrue(choices.getAllGenders().isNotEmpty() && choices.getAllCities().isNotEmpty())
            assertTrue(choices.getAllBusinessSector().isNotEmpty())
            assertTrue(choices.getAllEmployers().isNotEmpty() && choices.getAllOccupations().isNotEmpty())
        }
    }

    /** Issue 6: the shared error dialog and input fields, through the login screen. */
    @Test
    fun wrongPasswordShowsTheServersErrorAndKeepsWhatWasTyped() {
        typeLogin("agent1", "wrong")
        phone.waitFor("Error")
        // The message appears twice, in the dialog and on the login screen, which is why one copy
        // remains after the dialog closes.
        assertEquals(2, compose.onAllNodes(hasText("Unable to log in with provided credentials.")).fetchSemanticsNodes().size)
        phone.tap("Ok")
        phone.waitGone("Error")
        assertTrue(phone.shows("Unable to log in with provided credentials."))
        assertTrue(phone.shows("agent1"))
        // A failed login starts no activity and stores no tokens.
        assertTrue(phone.nothingStarted())
        assertNull(phone.prefs.tokenData)

        // The text is replaced, not appended, so the wrong password does not stay in front of the
        // right one.
        phone.field(1).performTextReplacement("agent1pass")
        phone.tap("Log in")
        assertEquals(DashboardActivity::class.java.name, phone.started().component?.className)
    }

    /** A returning agent with biometrics on opens the app; the prompt is cancelled once, then passed on Retry. */
    @Test
    fun returningAgentUnlocksWithTheBiometricPromptAndCanRetry() {
        phone.login()
        phone.prefs.biometricPreferences = true
        // The launcher activity does not show the prompt itself; the test follows the intent it
        // sends.
        phone.launchApp()
        assertEquals(LoginActivity::class.java, phone.follow().javaClass)
        // The prompt appears asynchronously, so the test polls for it.
        phone.until { ShadowBiometricPrompt.getCurrentPrompt() != null }
        assertEquals("Authenticate yourself", ShadowBiometricPrompt.getCurrentPrompt()!!.title)
        // While the prompt is up, the password form is not offered.
        assertFalse(phone.shows("Log in"))

        ShadowBiometricPrompt.authenticateCurrentSessionWithError(10, "Cancelled")
        phone.waitFor("Authentication failed. Retry to verify yourself again.")
        phone.tap("Retry")
        // Retry opens a new prompt, and the success is delivered to that one.
        phone.until { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals(DashboardActivity::class.java.name, phone.started().component?.className)
    }

    @Test
    fun withoutAScreenLockTheAgentMayProceedWithoutAuthentication() {
        phone.login()
        phone.prefs.biometricPreferences = true
        // The biometric manager now reports nothing enrolled, which sends LoginActivity to the
        // system's enrolment settings.
        Shadow.extract<ShadowBiometricManager>(phone.app.getSystemService(PlatformBiometricManager::class.java))
            .setAuthenticatorType(PlatformBiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        val login = phone.start(LoginActivity::class)
        val enrol = phone.started()
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, enrol.action)
        // The cancelled result goes back to the activity that asked for it, as if the agent had
        // left the settings screen.
        shadowOf(login).receiveResult(enrol, Activity.RESULT_CANCELED, null)
        phone.tap("Proceed")
        assertEquals(DashboardActivity::class.java.name, phone.started().component?.className)
        // Proceeding without authentication also turns the biometric preference off.
        assertFalse(phone.prefs.biometricPreferences)
    }

    /** The token refresh as the screens see it: an expired access token is renewed on the way and the dashboard loads. */
    @Test
    fun expiredAccessTokenIsRenewedWhileTheDashboardLoads() {
        phone.login()
        // The expiry is in epoch seconds, so 0 is long past. The app must refresh the token before
        // its first call.
        phone.prefs.tokenData = phone.prefs.tokenData!!.copy(access = "expired", accessExpiresAt = 0)
        phone.start(DashboardActivity::class)
        // This name only appears once the dashboard's calls have succeeded.
        phone.waitFor("Kwame Mensah")
        assertNotEquals("expired", phone.prefs.tokenData?.access)
        assertFalse(phone.shows("Your session has expired. Please log in again."))
    }

    @Test
    fun revokedSessionShowsTheDialogClearsTheDataAndReturnsToLogin() {
        phone.login()
        phone.start(DashboardActivity::class)
        phone.waitFor("Kwame Mensah")
        // The tokens are emptied after the dashboard has loaded, so only the next call, made from
        // Settings, meets the revoked session.
        stub.server.tokens.clear()
        phone.tap("Settings")
        phone.tap("Log in again")
        assertEquals(LoginActivity::class.java.name, phone.started().component?.className)
        assertNull(phone.prefs.tokenData)
        assertNull(phone.prefs.agentData)
        // The local leads are wiped along with the preferences.
        phone.db { assertNull(it.leadsDao.getLeadById(1)) }
    }
}
