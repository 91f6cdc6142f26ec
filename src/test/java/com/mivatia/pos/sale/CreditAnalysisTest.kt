package com.mivatia.pos.sale

import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.ui.screens.lead.LeadFormActivity
import com.mivatia.pos.ui.screens.lead.LeadFormActivity.Companion.StartDestination
import com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel
import com.mivatia.pos.ui.screens.order.DeviceListActivity
import kotlinx.coroutines.runBlocking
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

    /** J19: the question sets are fetched, one answer per question, submitted, then the device list opens. */
    @Test
    fun answeredQuestionnaireIsSubmittedAndOpensTheDeviceList() {
        val id = newLead(phone = "+233240006661")
        val screen = ActivityScenario.launch<LeadFormActivity>(LeadFormActivity.getLaunchIntent(app, StartDestination.LEAD_CREDIT_ANALYSIS, leadId = id))
        for (answer in listOf("Save part of it", "Every month", "On the agreed day", "No")) {
            shown(answer); tap(answer)
            tap(if (answer == "No") "Submit" else "Next")
        }
        shown("devices eligible"); tap("Okay")
        val lead = serverState.getAsJsonArray("leads").map { it.asJsonObject }.single { it["id"].asInt == id }
        assertEquals(12, lead["_psychometric_score"].asInt)
        assertEquals(false, lead["requried_cerdit_analysis"].asBoolean)
        screen.onActivity { val next = shadowOf(it).nextStartedActivity
            assertEquals(DeviceListActivity::class.java.name, next.component?.className); assertEquals(id, next.getIntExtra("ARG_LEAD_ID", -1)) }
    }

}
