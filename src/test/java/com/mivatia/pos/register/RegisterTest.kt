/*
 * Drives RegisterActivity's phone-verification flow against the server. register() logs in and
 * launches the screen, and sendOtp types a number and waits for the verification step. The
 * server's state exposes every OTP it issued and every session it opened, so tests type the right
 * code and check the next screen's session. A credit customer goes on to UploadKycActivity. A
 * cash-sale customer goes on to CashSaleActivity, whose route arrives as JSON in the intent and is
 * decoded by createLeadRoute.
 */
package com.mivatia.pos.register

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.mivatia.pos.StubServerRule
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import com.mivatia.pos.ui.screens.kyc.UploadKycActivity
import com.mivatia.pos.ui.screens.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import kotlinx.serialization.json.Json

/** RegisterActivity, as the dashboard's create button opens it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val opened = Opened(compose)

    @After fun close() = opened.close()

    private fun register(cashSale: Boolean): ActivityScenario<RegisterActivity> {
        logIn()
        return opened.add(ActivityScenario.launch(Intent(app, RegisterActivity::class.java).putExtra("ARG_IS_CASH_SALE_ORDER", cashSale)))
    }

    private fun sendOtp(number: String) {
        // onNode requires exactly one text field on the screen.
        compose.onNode(hasSetTextAction()).performTextInput(number)
        compose.onNodeWithText("Send OTP").tap()
        compose.waitForText("Verify OTP")
    }

    @Test
    fun newCreditCustomerVerifiesOtpAfterAResendAndGoesOnToKycUpload() {
        register(cashSale = false)
        sendOtp("2025550143")
        // Under the default locale, the typed number 2025550143 reaches the server as
        // +12025550143.
        val first = stub.server.otpFor("+12025550143")!!
        compose.onNodeWithText("Resend").tap()
        compose.await { ShadowToast.getTextOfLatestToast() == "OTP resent" }
        val code = stub.server.otpFor("+12025550143")!!
        // A resend must issue a different code.
        assertNotEquals(first, code)

        compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNodeWithText("Verify OTP").tap()
        // Waits for the KYC screen's start and returns its intent.
        val kyc = compose.waitForStarted(UploadKycActivity::class.java)
        assertEquals("+12025550143", kyc.getStringExtra("ARG_RECIPIENT"))
        // The server must hold a session under the key passed to the KYC screen, for the same
        // recipient.
        val session = stub.server.state.getAsJsonObject("_sessions").getAsJsonObject(kyc.getStringExtra("ARG_SESSION_KEY"))
        assertEquals("+12025550143", session.get("recipient").asString)
    }

    private fun verifyOtp(phone: String) {
        compose.onNode(hasSetTextAction()).performTextInput(stub.server.otpFor(phone)!!)
        compose.onNodeWithText("Verify OTP").tap()
    }

    /**
     * ARG_ROUTE holds a CashSaleRoutes as JSON; the cast throws if it is any route other than
     * CreateLead.
     */
    private fun createLeadRoute(intent: Intent) =
        Json.decodeFromString(CashSaleRoutes.serializer(), intent.getStringExtra("ARG_ROUTE")!!) as CashSaleRoutes.CreateLead

    @Test
    fun newCashSaleCustomerGoesOnToCreateLeadWithTheVerifiedSession() {
        register(cashSale = true)
        sendOtp("2025550143")
        verifyOtp("+12025550143")
        val route = createLeadRoute(compose.waitForStarted(CashSaleActivity::class.java))
        assertEquals(false, route.isEditable)
        assertEquals(null, route.leadId)
        assertEquals("+12025550143", route.recipient)
        assertTrue(stub.server.state.getAsJsonObject("_sessions").has(route.sessionKey))
    }

    @Test
    fun onlyACashSaleMaySkipOtp() {
        val credit = register(cashSale = false)
        compose.waitForText("Send OTP")
        // A credit order offers no way to skip verification.
        compose.onNodeWithText("Proceed").assertDoesNotExist()
        // The first screen is closed before the cash-sale one is opened.
        credit.close()

        register(cashSale = true)
        compose.onNodeWithText("Proceed").tap()
        val route = createLeadRoute(compose.waitForStarted(CashSaleActivity::class.java))
        // Skipping leaves the recipient empty and the session null.
        assertEquals(CashSaleRoutes.CreateLead(isEditable = false, leadId = null, recipient = "", sessionKey = null), route)
        // No OTP was ever requested from the server.
        assertFalse(stub.server.state.has("_otps"))
    }

    @Test
    fun anInvalidPhoneNumberIsRefusedBeforeAnyOtpIsSent() {
        register(cashSale = false)
        // Five digits are refused on the device, before any request is made.
        compose.onNode(hasSetTextAction()).performTextInput("55501")
        compose.onNodeWithText("Send OTP").tap()
        compose.waitForText("Invalid phone number")
        compose.onNodeWithText("Verify OTP").assertDoesNotExist()
        assertFalse(stub.server.state.has("_otps"))
    }

    @Test
    fun verifyNeedsAllSixDigitsAndAWrongCodeIsRefused() {
        register(cashSale = false)
        sendOtp("2025550143")
        val code = stub.server.otpFor("+12025550143")!!
        // Five digits keep the verify button disabled.
        compose.onNode(hasSetTextAction()).performTextInput("12345")
        compose.onNodeWithText("Verify OTP").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextClearance()
        // Picks a six-digit code that cannot equal the real one.
        compose.onNode(hasSetTextAction()).performTextInput(if (code == "000000") "111111" else "000000")
        compose.onNodeWithText("Verify OTP").assertIsEnabled().tap()
        compose.waitForText("Invalid OTP.")
        // A wrong code starts no activity.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** The number belongs to agent1's seeded lead (id 1, born 12 Apr 1988); Ghana is the device's country. */
    @Test
    @Config(qualifiers = "en-rGH")
    fun returningCustomerVerifiesTheDateOfBirthAndTheExistingLeadLoads() {
        register(cashSale = true)
        // With the en-rGH locale, the typed nine digits reach the server as +233241234567.
        sendOtp("241234567")
        verifyOtp("+233241234567")
        compose.waitForText("Enter date of birth")
        // A date one day off the seeded lead's is refused.
        compose.onNode(hasSetTextAction()).performTextInput("13 Apr 1988")
        compose.onNodeWithText("Proceed").tap()
        compose.waitForText("Date of birth does not match our records.")
        compose.onNodeWithText("Ok").tap()

        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("12 Apr 1988")
        compose.onNodeWithText("Proceed").tap()
        val route = createLeadRoute(compose.waitForStarted(CashSaleActivity::class.java))
        // A returning customer's route is editable and carries the existing lead's id.
        assertEquals(true, route.isEditable)
        assertEquals(1, route.leadId)
        assertEquals("+233241234567", route.recipient)
        assertTrue(stub.server.state.getAsJsonObject("_sessions").has(route.sessionKey))
    }
}
