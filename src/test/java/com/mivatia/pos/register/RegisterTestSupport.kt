package com.mivatia.pos.register

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.hilt.NetworkModule
import com.mivatia.pos.hilt.ViewModelModule
import com.mivatia.pos.models.otp.VerifyOTPRequest
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.StringProvider
import kotlinx.coroutines.runBlocking
import mivatia.stub.StubServer
import org.robolectric.Shadows.shadowOf

val app: Application get() = ApplicationProvider.getApplicationContext()

private val prefs get() = SharedPrefHelper(app)
private val retrofit get() = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(app, prefs))
private val helper get() = NetworkModule.provideRepositoryHelper(StringProvider(app), prefs)

/** Logs in through the app's own AuthRepository against the stand-in and stores what AgentLoginViewModel stores. */
fun logIn(user: String = "agent1", password: String = "agent1pass") = runBlocking {
    val data = (ViewModelModule.provideAuthRepository(retrofit, helper).loginAgent(user, password, "") as Resources.Success).response.data
    prefs.tokenData = data.toCommonLoginRefreshModel()
    prefs.agentData = data.agent
}

/** Verifies the number by OTP through the app's own OTPRepository, as RegisterActivity does; returns the session key. */
fun StubServer.openSession(phone: String): String = runBlocking {
    val otp = ViewModelModule.provideOTPRepository(retrofit, helper, prefs)
    otp.generateOTP(phone, "M")
    (otp.verifyOTP(VerifyOTPRequest(otpFor(phone)!!, phone, "M")) as Resources.Success).response.data.sessionKey
}

/** The stand-in's in-memory state (what it "sent" by SMS, the sessions it opened). */
val StubServer.state: JsonObject
    get() = StubServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(this) as JsonObject

/** The OTP the stand-in printed for this number (it keys numbers by their last 9 digits). */
fun StubServer.otpFor(phone: String): String? =
    state.getAsJsonObject("_otps")?.getAsJsonObject(phone.filter(Char::isDigit).takeLast(9))?.get("code")?.asString

/** Scrolls the node into view when it sits in a scrolling screen, then clicks it. */
fun SemanticsNodeInteraction.tap() {
    runCatching { performScrollTo() }
    performClick()
}

fun ComposeTestRule.waitForText(text: String, timeout: Long = 15_000) =
    waitUntil(timeout) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

/** Waits, running the main looper, until the condition holds (network answers arrive on other threads). */
fun ComposeTestRule.await(timeout: Long = 15_000, condition: () -> Boolean) =
    waitUntil(timeout) { shadowOf(Looper.getMainLooper()).idle(); condition() }

/** Waits until the app starts an activity of this class and returns its intent. */
fun ComposeTestRule.waitForStarted(activity: Class<*>): Intent {
    var next: Intent? = null
    await { next = shadowOf(app).nextStartedActivity; next?.component?.className == activity.name }
    return next!!
}
