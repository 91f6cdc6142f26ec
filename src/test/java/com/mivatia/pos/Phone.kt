/*
 * Drives activities and Compose screens for the app-level tests through Robolectric. Each Phone
 * keeps the ActivityControllers it built. start sets up an activity from an intent and waits for
 * Compose to settle, while started and follow take the intents the app sent through the shadow
 * application. closeAll tears down whatever is left, newest first. The screen queries all poll
 * through until, which idles the main looper on every check so posted work runs. login, retrofit
 * and db reach the server and the database through NetworkModule, ViewModelModule and AppModule
 * provider functions rather than an injected graph.
 */
package com.mivatia.pos

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.hilt.AppModule
import com.mivatia.pos.hilt.NetworkModule
import com.mivatia.pos.hilt.ViewModelModule
import com.mivatia.pos.utils.StringProvider
import kotlinx.coroutines.runBlocking
import mivatia.stub.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/**
 * Plays the phone's part for the app-level tests: starts activities as Android does (the application is the
 * manifest's MyApp, with its Hilt graph), follows the activities the app starts, and finds texts on the screens.
 */
class Phone(private val compose: ComposeTestRule) {
    val app: MyApp = ApplicationProvider.getApplicationContext()
    val prefs get() = app.sharedPrefHelper
    /**
     * Kept oldest first: start appends to it and returns the last entry, and closeAll walks it
     * backwards.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        // A test that ended with work queued on Compose's main dispatcher (the looper reset drops it) leaves the
        // dispatcher waiting for it for good, and no screen of a later test would update: schedule it afresh.
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // These are private fields reached by reflection. If a name is absent from the Compose
        // version in use, getDeclaredField throws and every test fails while building its Phone.
        val flags = listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")
            .map { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true } }
        if (flags.any { it.getBoolean(main) }) {
            flags.forEach { it.setBoolean(main, false) }
            // With both flags cleared, this empty dispatch makes the dispatcher schedule itself
            // again on the current main looper.
            main.dispatch(EmptyCoroutineContext, Runnable {})
        }
    }

    fun start(intent: Intent): Activity {
        // An activity that finished itself goes away, as Android would destroy it.
        controllers.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); controllers -= it }
        // Only the component's class name is used. An intent without an explicit component throws
        // a NullPointerException here, and extras still reach the activity through the intent
        // given to buildActivity.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() takes the activity through create, start, post-create, resume and visible, so it
        // is resumed before Compose is awaited.
        controllers += Robolectric.buildActivity(type, intent).setup()
        compose.waitForIdle()
        return controllers.last().get()
    }

    fun start(type: KClass<out Activity>) = start(Intent(app, type.java))

    /**
     * Closes the activities the test left open and runs what that posts: work still queued when a test ends is
     * dropped with the main looper, and Compose's main dispatcher would then wait for it in every later test.
     */
    fun closeAll() {
        // The newest activity closes first, as a back stack unwinds. runCatching keeps one failing
        // teardown from leaving the others open.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Advancing 100 ms of looper time also runs delayed posts made during teardown, not only
        // those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * The launcher intent names the manifest's launcher activity, so this starts the app as the
     * home screen would.
     */
    fun launchApp() = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Waits until the condition holds, running what the app has posted to the main thread meanwhile. */
    fun until(condition: () -> Boolean) = compose.waitUntil(TIMEOUT) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** The next intent the app starts an activity with (waits for it). */
    fun started(): Intent {
        // peek leaves the intent queued and the next call takes it off, so each intent is returned
        // by started() exactly once.
        until { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Looks without consuming, at the same queue that started() drains.
     */
    fun nothingStarted() = shadowOf(app).peekNextStartedActivity() == null

    /** Follows the app into the activity it starts next. */
    fun follow(): Activity = start(started())

    /**
     * Checks once, without waiting. With substring false the whole text must match. The merged
     * tree is searched, so text inside a button counts.
     */
    fun shows(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /**
     * Turns a timeout into an AssertionError whose message holds every root's semantics tree, so a
     * failure shows what was on screen.
     */
    fun waitFor(text: String, substring: Boolean = false) = try {
        until { shows(text, substring) }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("\"$text\" not shown; the screens show:\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE), e)
    }

    /**
     * Always matches the whole text.
     */
    fun waitGone(text: String) = until { !shows(text) }

    /**
     * Waiting first lets late text be found. With several matches, the first node is clicked.
     */
    fun tap(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text)[0].performClick()
        compose.waitForIdle()
    }

    /** The screen's n-th text field. */
    fun field(n: Int): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction())[n]

    /** The session a login leaves (tokens and agent in the preferences), through the app's own auth repository. */
    fun login(user: String = "agent1") = runBlocking {
        // The auth repository is built from the module provider functions with the app's own
        // preference helper. The session therefore lands in the preferences the activities read.
        val auth = ViewModelModule.provideAuthRepository(retrofit(), NetworkModule.provideRepositoryHelper(StringProvider(app), prefs))
        // The password is the user name followed by "pass". A refused login fails this cast with
        // ClassCastException.
        val data = (auth.loginAgent(user, "${user}pass", "") as Resources.Success).response.data
        prefs.tokenData = data.toCommonLoginRefreshModel()
        prefs.agentData = data.agent
    }

    /**
     * Builds a new OkHttp client and Retrofit on every call, from NetworkModule's providers with
     * the app context and prefs.
     */
    fun retrofit() = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(app, prefs))

    /** The app's Room database file, opened as the app opens it. */
    fun <T> db(read: suspend (com.mivatia.pos.room.MyRoomDataBase) -> T): T =
        AppModule.provideMyRoomDataBase(app).let { db -> try { runBlocking { read(db) } } finally { db.close() } }

    companion object {
        /**
         * In milliseconds, and used by every until wait.
         */
        const val TIMEOUT = 20_000L
        /** A common phone's screen (Robolectric's default, 320x470 dp, leaves buttons and lists off screen). */
        const val SIZE = "w411dp-h891dp"
    }
}

/** The stand-in's in-memory data (its data file's content), to set up a case. */
val StubServer.data: JsonObject
    get() = StubServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(this) as JsonObject

/** The stand-in's live tokens (clearing them revokes every session). */
@Suppress("UNCHECKED_CAST")
val StubServer.tokens: MutableMap<String, Any>
    get() = StubServer::class.java.getDeclaredField("tokens").apply { isAccessible = true }.get(this) as MutableMap<String, Any>
