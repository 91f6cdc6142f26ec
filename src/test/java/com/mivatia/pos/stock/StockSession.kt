/*
 * Builds the app's HTTP client, repositories and Room database straight from the Hilt modules'
 * provider functions, so a test can log in and seed data through the code the screens use. It also
 * adds Compose test helpers for waiting, filling fields and picking from drop-downs, and one that
 * answers a camera request. The same SharedPrefHelper goes to the repository helper and the HTTP
 * client, and logIn writes the token and agent into it.
 */
package com.mivatia.pos.stock

import android.app.Activity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mivatia.pos.MyApp
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.hilt.AppModule
import com.mivatia.pos.hilt.NetworkModule
import com.mivatia.pos.hilt.ViewModelModule
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.StringProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The app's own client and repositories against the web service stand-in, for setting up a job. */
class StockSession {
    val app: MyApp = ApplicationProvider.getApplicationContext()
    val prefs = SharedPrefHelper(app)
    val helper = NetworkModule.provideRepositoryHelper(StringProvider(app), prefs)
    val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(app, prefs))
    /**
     * Lazy, so the database is built only when a test first uses db or inventory, which needs it.
     */
    val db by lazy { AppModule.provideMyRoomDataBase(app) }
    val inventory by lazy { ViewModelModule.inventoryRepository(retrofit, helper, db) }

    /** Logs in through AuthRepository and stores the session as AgentLoginViewModel does on success. */
    fun logIn(user: String, password: String) = runBlocking {
        // The cast throws ClassCastException on a failed login, so the test stops at the login and
        // not at some later request.
        val data = (ViewModelModule.provideAuthRepository(retrofit, helper).loginAgent(user, password, "") as Resources.Success).response.data
        prefs.tokenData = data.toCommonLoginRefreshModel()
        prefs.agentData = data.agent
    }

    /** A photo file; the stand-in reads IMEIs and serials from the bytes of what it is sent. */
    fun photo(name: String, text: String = "photo") = File(app.cacheDir, name).apply { writeText(text) }
}

/**
 * Matches exactly unless substring is set; waitUntil throws ComposeTimeoutException after 20
 * seconds without a match.
 */
fun ComposeTestRule.waitFor(text: String, substring: Boolean = false) =
    waitUntil(20_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/** The text field labelled [label]. */
fun ComposeTestRule.field(label: String): SemanticsNodeInteraction =
    onNode(hasSetTextAction() and (hasText(label, true) or hasAnyDescendant(hasText(label, true))), useUnmergedTree = true)

/** Types into an autocomplete drop-down and picks [item] from its menu. */
fun ComposeTestRule.pick(label: String, typed: String, item: String) {
    // field() matches the label as a case-sensitive substring, so a label found inside another
    // field's label, such as "Model" in "Model name", matches two nodes and the input fails.
    field(label).performTextInput(typed)
    waitFor(item)
    // onNodeWithText also matches the field's own text, so typing the whole item text gives two
    // matches and the click fails.
    onNodeWithText(item).performClick()
}

/** Waits until no loading spinner is shown. */
fun ComposeTestRule.settle() =
    waitUntil(20_000) { onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }

/** Opens a pick-only drop-down, once the data it lists has loaded, and picks [item]. */
fun ComposeTestRule.choose(label: String, item: String) {
    // Waiting out the spinners first keeps the menu from opening before its list has loaded.
    settle()
    onNodeWithText(label, substring = true).performScrollTo().performClick()
    waitFor(item)
    onNodeWithText(item).performClick()
}

/** Answers the activity the screen started for a result (the camera), as CaptureActivity does with its photo. */
fun <A : Activity> ActivityScenario<A>.answerCapture(file: File) = onActivity {
    // Takes the latest activity started for a result; it is null, and the next line throws, if the
    // screen has started none.
    val started = shadowOf(it).nextStartedActivityForResult
    // Robolectric delivers the result with the request code it recorded for that intent, and the
    // extra holds a file path, not a content URI.
    shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK, android.content.Intent().putExtra("ARG_IMAGE_URI", file.path))
}

