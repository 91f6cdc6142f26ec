package com.mivatia.pos.sale

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import com.mivatia.pos.ui.routes.LeadFormRoutes
import com.mivatia.pos.ui.screens.lead.LeadFormActivity
import com.mivatia.pos.ui.screens.lead.LeadFormActivity.Companion.StartDestination
import com.mivatia.pos.ui.screens.order.DeviceListActivity
import com.mivatia.pos.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J18–J19: the face photo and the credit-analysis questionnaire of a created lead, in LeadFormActivity. */
@RunWith(RobolectricTestRunner::class)
class CreditAnalysisTest : SaleSession() {

    private val opened = mutableListOf<ActivityScenario<*>>()
    @After fun closeScreens() { opened.forEach { it.close() }; shadowOf(Looper.getMainLooper()).idle() }

    private fun open(destination: StartDestination, id: Int) =
        ActivityScenario.launchActivityForResult<LeadFormActivity>(LeadFormActivity.getLaunchIntent(app, destination, leadId = id)).also { opened += it }

    private fun lead(id: Int) = serverState.getAsJsonArray("leads").map { it.asJsonObject }.single { it["id"].asInt == id }

    /** J19: the question sets are fetched, one answer per question, submitted, then the device list opens. */
    @Test
    fun answeredQuestionnaireIsSubmittedAndOpensTheDeviceList() {
        val id = newLead(phone = "+233240006661")
        val screen = open(StartDestination.LEAD_CREDIT_ANALYSIS, id)
        for (answer in listOf("Save part of it", "Every month", "On the agreed day", "No")) {
            shown(answer); tap(answer)
            tap(if (answer == "No") "Submit" else "Next")
        }
        shown("devices eligible"); tap("Okay")
        assertEquals(12, lead(id)["_psychometric_score"].asInt)
        assertEquals(true, lead(id)["requried_cerdit_analysis"].asBoolean)
        screen.onActivity { val next = shadowOf(it).nextStartedActivity
            assertEquals(DeviceListActivity::class.java.name, next.component?.className); assertEquals(id, next.getIntExtra("ARG_LEAD_ID", -1)) }
    }

    /** The NavHost's controller, as LeadFormUI remembers it in the activity's composition. */
    private fun navController(activity: Activity): NavController {
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)!!
        val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val composition = AbstractComposeView::class.java.getDeclaredField("composition").apply { isAccessible = true }.get(view)!!
        fun find(g: CompositionGroup): NavController? =
            g.data.firstNotNullOfOrNull { it as? NavController } ?: g.compositionGroups.firstNotNullOfOrNull { find(it) }
        return (composition.field("original").field("slotTable") as CompositionData).compositionGroups.firstNotNullOf { find(it) }
    }

    /**
     * J18: the face screen opens for the lead. CameraX has no camera here (and the face stand-in gives no eye
     * probabilities), so the photo is handed on as the screen's capture callback hands it; the preview's Done
     * uploads it as the lead photo and the activity ends with RESULT_OK.
     */
    @Test
    fun capturedFacePhotoIsConfirmedAndBecomesTheLeadPhoto() {
        val id = newLead(phone = "+233240006662")
        val screen = open(StartDestination.LEAD_FACE_KYC, id)
        shown("Please put your face inside the red oval")
        val photo = File(app.cacheDir, "face.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16) + ByteArray(64)) }
        screen.onActivity { navController(it).navigate(
            "${LeadFormRoutes.FaceKycPreview.route}?ARG_LEAD_ID=$id&ARG_FACE_KYC_FILE_PATH=${Utils.encode(photo.path)}") }
        compose.waitForIdle()
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick() // Done
        waitFor("the activity to finish") { var done = false; screen.onActivity { done = it.isFinishing }; done }
        assertEquals(Activity.RESULT_OK, screen.result.resultCode)
        assertTrue(lead(id)["photo"].asString.contains("/media/leads/"))
    }
}
