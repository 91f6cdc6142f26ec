/*
 * Robolectric tests of UploadKycActivity as it is opened for a newly verified number. A real login
 * and OTP session are made against the StubServer, then the activity is launched with the
 * recipient and session key. Photo capture is simulated: the test catches the request for
 * CaptureActivity and answers it with a temporary file whose text lines hold the fields extraction
 * should return. open() stops Compose's clock, so every wait steps frames through await. One test
 * walks two documents through review to the lead form; the other checks that captured pages
 * survive recreation.
 */
package com.mivatia.pos.register

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.mivatia.pos.StubServerRule
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.screens.capture.CaptureActivity
import com.mivatia.pos.ui.screens.kyc.UploadKycActivity
import com.mivatia.pos.ui.screens.lead.LeadFormActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** UploadKycActivity as RegisterActivity opens it for a new credit customer, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class UploadKycTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val opened = Opened(compose)

    @After fun close() = opened.close()

    /**
     * Set in open(). scenario is needed for recreate, and kyc for the shadow calls in capture.
     */
    private lateinit var scenario: ActivityScenario<UploadKycActivity>
    private lateinit var kyc: UploadKycActivity

    /** Taps a capture card and answers CaptureActivity's request the way it answers: the cropped photo's path. */
    private fun capture(card: String, doc: String, docName: String, text: String) {
        compose.onNodeWithText(card).tap()
        // Takes the request the tap produced. If the tap started nothing, this is null and .intent
        // throws.
        val request = shadowOf(kyc).nextStartedActivityForResult.intent
        assertEquals(CaptureActivity::class.java.name, request.component!!.className)
        assertEquals(doc, request.getStringExtra("ARG_DOC_TYPE"))
        assertEquals(docName, request.getStringExtra("ARG_DOC_NAME"))
        val photo = File.createTempFile("kyc", ".jpg").apply { writeText(text) }
        // Answers using the same request intent, so the result is matched to the pending request.
        // The scan type is copied across unchanged and the doc type echoed back.
        shadowOf(kyc).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("ARG_IMAGE_URI", photo.path)
            .putExtra("ARG_DOC_TYPE", doc).putExtra("ARG_SCAN_TYPE", request.getStringExtra("ARG_SCAN_TYPE")))
        // Runs frames until every window is laid out, so the next lookup sees the updated card.
        compose.settle()
    }

    /**
     * Opens UploadKycActivity as RegisterActivity does after a new number's OTP is verified; returns the session key.
     * The test drives the frames: with Compose's own idling, the verify dialog, opened inside a pager page, is never laid out.
     */
    private fun open(): String {
        // Must be set before launching. Otherwise Compose's own idling drives the first frames,
        // and the verify dialog case described above is hit.
        compose.mainClock.autoAdvance = false
        // Login runs first so the prefs already hold a token when the OTP calls go out.
        logIn()
        val session = stub.server.openSession("+12025550143")
        // Launched directly with the two extras RegisterActivity passes. onActivity keeps the
        // instance for shadowOf in capture.
        scenario = opened.add(ActivityScenario.launch<UploadKycActivity>(Intent(app, UploadKycActivity::class.java)
            .putExtra("ARG_RECIPIENT", "+12025550143").putExtra("ARG_SESSION_KEY", session))).onActivity { kyc = it }
        return session
    }

    /** The Continue button of the document on screen (the pager keeps the page left behind). */
    private fun continueFor(title: String) = compose.onNode(hasText("Continue") and hasAnySibling(hasText(title)))

    @Test
    fun documentsAreCapturedExtractedAndVerifiedAndADifferingBirthDateIsFlaggedBeforeTheLeadForm() {
        val session = open()
        compose.waitForText("Upload National ID card")
        compose.onNodeWithText("Passport").assertExists()
        // Nothing has been captured yet, so Continue must still be disabled.
        continueFor("Upload National ID card").assertIsNotEnabled()

        // Each "key: value" line in the photo text becomes one extracted field. The front and back
        // captures feed the same document.
        capture("Front", "national-id", "National ID card", "first_name: Ama\nlast_name: Owusu\ndate_of_birth: 1990-04-12\n")
        capture("Back", "national-id", "National ID card", "document_number: GHA-712345\n")
        continueFor("Upload National ID card").tap()
        compose.waitForText("Verify your info")
        // The ISO date from the photo text appears here reformatted for display.
        compose.onNodeWithText("12 Apr 1990").assertExists()
        compose.onNodeWithText("Verify").tap()
        // Verify stores the reviewed fields in SharedPrefHelper.extractedData. single fails if
        // date_of_birth is missing or appears twice.
        assertEquals("12 Apr 1990", SharedPrefHelper(app).extractedData.single { it.key == "date_of_birth" }.value)

        compose.waitForText("Upload Utility bill")
        // The bill's birth date differs from the ID's by one year, so after Verify a conflict
        // message lists the new value first and the stored one second.
        capture("Front", "utility-bill", "Utility bill", "first_name: Ama\ndate_of_birth: 1991-04-12\n")
        continueFor("Upload Utility bill").tap()
        compose.waitForText("Verify your info")
        compose.onNodeWithText("Verify").tap()
        compose.waitForText("date_of_birth = [12 Apr 1991 | 12 Apr 1990]")
        compose.onNodeWithText("Ok").tap()

        // Skip leaves any further document uncaptured, and Proceed then starts the lead form.
        compose.onNodeWithText("Skip").tap()
        compose.waitForText("Proceed")
        compose.onNodeWithText("Proceed").tap()
        val form = compose.waitForStarted(LeadFormActivity::class.java)
        assertEquals("+12025550143", form.getStringExtra("ARG_RECIPIENT"))
        assertEquals(session, form.getStringExtra("ARG_SESSION_KEY"))
        // The server keeps uploads from every session, so filtering by session key leaves only
        // this test's uploads, one per verified document, in upload order.
        val uploads = stub.server.state.getAsJsonArray("pre_kyc_uploads").map { it.asJsonObject }.filter { it.get("session_key")?.asString == session }
        assertEquals(listOf("National ID card", "Utility bill"), uploads.map { it.getAsJsonObject("kyc_type").get("document_type").asString })
    }

    @Test
    fun recreatingTheActivityWhileExtractedDataIsUnderReviewKeepsTheCapturedDocument() {
        open()
        compose.waitForText("Upload National ID card")
        capture("Front", "national-id", "National ID card", "first_name: Ama\n")
        capture("Back", "national-id", "National ID card", "document_number: GHA-712345\n")
        continueFor("Upload National ID card").tap()
        compose.waitForText("Verify your info")
        // Recreated while the review dialog is open. The captured pages must survive, so Continue
        // is enabled again without retaking the photos.
        scenario.recreate()
        compose.waitForText("Upload National ID card")
        continueFor("Upload National ID card").assertIsEnabled()
    }
}
