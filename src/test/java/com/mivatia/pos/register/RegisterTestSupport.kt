/*
 * Shared helpers for Robolectric tests that drive the app's screens against a StubServer. They log
 * in and verify a number through the app's own repositories, read the server's private in-memory
 * state by reflection, and wait for every Compose window, dialogs included, to show text. All
 * waiting goes through await, which pumps the main looper on each poll because network answers are
 * posted from other threads. When a test has stopped Compose's clock, each poll also steps one
 * Compose frame. composeRoots finds each window's Compose view, and settle, waitForText and
 * shownTexts all build on it.
 */
package com.mivatia.pos.register

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.mivatia.pos.Phone
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.hilt.NetworkModule
import com.mivatia.pos.hilt.ViewModelModule
import com.mivatia.pos.models.otp.VerifyOTPRequest
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.StringProvider
import kotlinx.coroutines.runBlocking
import java.time.Duration
import mivatia.stub.StubServer
import org.robolectric.Shadows.shadowOf

/**
 * Read on every access rather than stored, so it is never held over from an earlier test's
 * application.
 */
val app: Application get() = ApplicationProvider.getApplicationContext()

/**
 * The activities a test opens. Made with the test, it has Phone schedule Compose's main dispatcher afresh if an earlier
 * test left work queued; close() closes every activity and runs what that posts, so this test leaves none queued.
 */
class Opened(compose: ComposeTestRule) {
    // Runs while the test instance is being built, so it comes before any activity the test
    // launches.
    init { Phone(compose) }
    private val scenarios = mutableListOf<ActivityScenario<out Activity>>()
    // Returns the same scenario, so a launch can be registered and used in one expression.
    fun <A : Activity> add(scenario: ActivityScenario<A>) = scenario.also { scenarios += it }
    fun close() {
        // Closes newest first, so an activity opened over another goes before the one beneath it.
        // A close that throws is swallowed so the remaining ones still close.
        scenarios.reversed().forEach { runCatching { it.close() } }
        // Gives 100 ms of looper time so callbacks posted by the closes, including short delays,
        // run inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/**
 * These are getters, not stored values: each use builds a fresh SharedPrefHelper, Retrofit and
 * repository helper from the current application, wired through the same NetworkModule providers
 * the app uses.
 */
private val prefs get() = SharedPrefHelper(app)
private val retrofit get() = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(app, prefs))
private val helper get() = NetworkModule.provideRepositoryHelper(StringProvider(app), prefs)

/** Logs in through the app's own AuthRepository against the stand-in and stores what AgentLoginViewModel stores. */
fun logIn(user: String = "agent1", password: String = "agent1pass") = runBlocking {
    // If login does not return Resources.Success, the cast throws, so a failed login stops the
    // test here.
    val data = (ViewModelModule.provideAuthRepository(retrofit, helper).loginAgent(user, password, "") as Resources.Success).response.data
    // Both prefs are written so later screens find a token and an agent, as they would after a
    // real login.
    prefs.tokenData = data.toCommonLoginRefreshModel()
    prefs.agentData = data.agent
}

/** Verifies the number by OTP through the app's own OTPRepository, as RegisterActivity does; returns the session key. */
fun StubServer.openSession(phone: String): String = runBlocking {
    // generateOTP has to run before verifyOTP, because it makes the server record the code that
    // otpFor then reads back from its state.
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
    // performScrollTo throws when the node has no scrollable ancestor; runCatching absorbs that,
    // and the click then happens where the node already is.
    runCatching { performScrollTo() }
    performClick()
}

/** Waits until some window shows the text, laid out (Compose's own idling never lays out a dialog opened inside a pager page). */
fun ComposeTestRule.waitForText(text: String) = await {
    // With the clock auto-advancing, Compose idling runs first. With it stopped, only await's own
    // frame stepping moves things on.
    if (mainClock.autoAdvance) waitForIdle()
    // Both checks are needed because text can already be in the semantics tree while its window
    // still waits for measure or layout. A node found this way is acted on only once it is laid
    // out.
    composeRoots().none { it.hasPendingMeasureOrLayout } && shownTexts().any { it.contains(text) }
}

/** Runs frames until every window is laid out. */
fun ComposeTestRule.settle() = await { composeRoots().none { it.hasPendingMeasureOrLayout } }

/**
 * Waits until the condition holds, running the main looper (network answers arrive on other threads). A test
 * that drives the Compose clock itself gets a Compose frame and a looper frame each time instead.
 */
fun ComposeTestRule.await(timeout: Long = 15_000, condition: () -> Boolean) = waitUntil(timeout) {
    // In auto mode, idle() runs everything due on the main looper. In manual mode, each poll steps
    // one Compose frame plus 16 ms of looper time, so animations and posted results advance
    // together.
    if (mainClock.autoAdvance) shadowOf(Looper.getMainLooper()).idle()
    else { mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    // Evaluated after stepping, so it sees that step's effects. waitUntil fails once timeout
    // milliseconds pass (15 000 by default).
    condition()
}

/** The Compose views of every window (activity and dialogs). */
@Suppress("UNCHECKED_CAST")
fun composeRoots(): List<ViewRootForTest> {
    // WindowManagerGlobal is hidden API reached by reflection. Its mViews list holds the root view
    // of every added window, so dialogs are found as well as the activity.
    val global = Class.forName("android.view.WindowManagerGlobal")
    val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
    // Depth-first search that stops at the first ViewRootForTest on each branch and never looks
    // inside a Compose view.
    fun inView(v: View): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { inView(g.getChildAt(it)) } }.orEmpty()
    return roots.flatMap { inView(it) }
}

/** The texts every window shows, read without waiting for Compose to be idle. */
fun shownTexts(): List<String> {
    // Walks the unmerged tree, so text merged into a parent such as a button still appears as its
    // own entry. Editable text is included so typed field values match too.
    fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) + n.children.flatMap { texts(it) }
    return composeRoots().flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** Waits until the app starts an activity of this class and returns its intent. */
fun ComposeTestRule.waitForStarted(activity: Class<*>): Intent {
    // nextStartedActivity removes each intent it returns, so intents for other activities are used
    // up while waiting. The last one read is the match once the condition holds.
    var next: Intent? = null
    await { next = shadowOf(app).nextStartedActivity; next?.component?.className == activity.name }
    return next!!
}
