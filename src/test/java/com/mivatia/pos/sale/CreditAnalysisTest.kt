/*
 * Robolectric tests of two LeadFormActivity steps for a lead created through SaleSession: the
 * psychometric questionnaire and the face photo. Each test launches the activity straight at its
 * start destination with the lead id. It drives the screen through the shared shown/tap/waitFor
 * helpers, then checks the lead record in the server's state. The face test installs the
 * HostCamera shadows and native graphics, so the camera pipeline receives bitmaps drawn by face().
 * Scenarios are collected in opened and closed after each test.
 */
package com.mivatia.pos.sale

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.mivatia.pos.HostCamera
import com.mivatia.pos.ui.screens.lead.LeadFormActivity
import com.mivatia.pos.ui.screens.lead.LeadFormActivity.Companion.StartDestination
import com.mivatia.pos.ui.screens.order.DeviceListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The face photo and the credit-analysis questionnaire of a created lead, in LeadFormActivity. */
@RunWith(RobolectricTestRunner::class)
class CreditAnalysisTest : SaleSession() {

    private val opened = mutableListOf<ActivityScenario<*>>()
    /**
     * The looper is idled after closing so work posted by the closes runs before the next test.
     */
    @After fun closeScreens() { opened.forEach { it.close() }; shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Launched for a result so screen.result can be read once the activity finishes.
     */
    private fun open(destination: StartDestination, id: Int) =
        ActivityScenario.launchActivityForResult<LeadFormActivity>(LeadFormActivity.getLaunchIntent(app, destination, leadId = id)).also { opened += it }

    /**
     * single fails if the id is missing or appears more than once.
     */
    private fun lead(id: Int) = serverState.getAsJsonArray("leads").map { it.asJsonObject }.single { it["id"].asInt == id }

    /** The question sets are fetched, one answer per question, submitted, then the device list opens. */
    @Test
    fun answeredQuestionnaireIsSubmittedAndOpensTheDeviceList() {
        val id = newLead(phone = "+233240006661")
        val screen = open(StartDestination.LEAD_CREDIT_ANALYSIS, id)
        // Four questions with one answer each. The last answer ends the set, so its button is
        // Submit; the others are followed by Next.
        for (answer in listOf("Save part of it", "Every month", "On the agreed day", "No")) {
            shown(answer); tap(answer)
            tap(if (answer == "No") "Submit" else "Next")
        }
        shown("devices eligible"); tap("Okay")
        // The server stores the score it computed from the submitted answers; 12 is the value
        // expected for this set.
        assertEquals(12, lead(id)["_psychometric_score"].asInt)
        assertEquals(true, lead(id)["requried_cerdit_analysis"].asBoolean)
        // Read after the dialog's Okay, the point where the device list is expected to have been
        // started for the same lead id.
        screen.onActivity { val next = shadowOf(it).nextStartedActivity
            assertEquals(DeviceListActivity::class.java.name, next.component?.className); assertEquals(id, next.getIntExtra("ARG_LEAD_ID", -1)) }
    }

    /**
     * The face screen opens for the lead and the phone's camera (HostCamera) sees a face; it blinks (one frame with
     * closed eyes), the screen counts down and takes the photo, the preview's Done uploads it as the lead photo and the
     * activity ends with RESULT_OK.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [HostCamera.Session::class, HostCamera.Reader::class, HostCamera.Screen::class, HostCamera.Yuv::class])
    fun capturedFacePhotoIsConfirmedAndBecomesTheLeadPhoto() {
        // Installed before the activity opens, so the camera the screen binds to is HostCamera's.
        HostCamera.install(app)
        val id = newLead(phone = "+233240006662")
        val screen = open(StartDestination.LEAD_FACE_KYC, id)
        HostCamera.see(face(eyesOpen = true))
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        var ticks = 0
        // The clock runs (the countdown is 4 s); a blink the screen missed (the frame went unanalysed) is blinked again.
        waitFor("the photo preview", 60_000) {
            // Each poll gives 100 ms of looper time plus 20 ms of real sleep, so camera analysis
            // on other threads can keep up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
            // ticks % 20 == 10 fires on polls 10, 30, 50 and so on, about every 2 s of looper
            // time. A single closed-eye frame is sent only while the blink prompt is still
            // showing.
            if (ticks++ % 20 == 10 && compose.onAllNodesWithText("Blink your eyes").fetchSemanticsNodes().isNotEmpty())
                HostCamera.see(face(eyesOpen = false), frames = 1)
            compose.onAllNodes(button).fetchSemanticsNodes().size == 1 // the preview's Done; the face screen has two
        }
        compose.onNode(button).performClick() // Done
        // Robolectric keeps a finished activity in place, so finishing is detected through
        // isFinishing.
        waitFor("the activity to finish") { var done = false; screen.onActivity { done = it.isFinishing }; done }
        assertEquals(Activity.RESULT_OK, screen.result.resultCode)
        // The uploaded photo is stored under the server's lead media path.
        assertTrue(lead(id)["photo"].asString.contains("/media/leads/"))
    }

    /** A face on a plain background, as HostCamera's lens sees it: a skin oval, two eyes (or closed lids) and a mouth. */
    private fun face(eyesOpen: Boolean) = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).also { b ->
        val canvas = Canvas(b)
        // Coordinates are on a 640×480 frame: the 170×220 skin oval is centred at (320, 235), the
        // eyes sit at x 285 and 355 on y 205, and the mouth band spans y 288–293.
        fun paint(rgb: Int) = Paint().apply { color = rgb }
        canvas.drawColor(Color.rgb(70, 90, 120))
        canvas.drawOval(235f, 125f, 405f, 345f, paint(Color.rgb(224, 172, 140)))
        for (x in listOf(285f, 355f)) if (eyesOpen) {
            canvas.drawOval(x - 18, 196f, x + 18, 214f, paint(Color.rgb(245, 245, 245)))
            canvas.drawCircle(x, 205f, 6f, paint(Color.rgb(30, 25, 20)))
        } else canvas.drawRect(x - 18, 204f, x + 18, 207f, paint(Color.rgb(196, 146, 116)))
        canvas.drawRect(295f, 288f, 346f, 293f, paint(Color.rgb(150, 60, 60)))
    }
}
