package com.mivatia.pos.cashsale

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.gson.Gson
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.sale.SaleSession
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J39–J44: the cash sale in CashSaleActivity, agent1 (cash sale and inventory on) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CashSaleTest : SaleSession() {

    private fun cashLead(phone: String = "+233240006601") = runBlocking {
        val lead = LeadModel(title = "mr", firstName = "Ama", lastName = "Asante", phNumber = phone, dateOfBirth = "12 Apr 1990",
            gender = "female", customerAddress = "4 Ring Rd", customerLocality = "Osu", city = 1)
        (leads.createProspectLeadCashSale(lead, null) as Resources.Success).response.data!!.id!!
    }
    /** An order as "Enroll device" places it: Nokora A5, package "Device only", price entry 1. */
    private fun cashOrder(lead: Int) = runBlocking {
        (devices.placeOrderCashSale(lead, 1, 1, 1, "353456090000909", null, null) as Resources.Success).response.data!!.saleOrder!!
    }
    private fun open(route: CashSaleRoutes) = ActivityScenario.launch<CashSaleActivity>(CashSaleActivity.newIntent(app, route))
    private fun lead(id: Int) = serverState.getAsJsonArray("leads").map { it.asJsonObject }.single { it["id"].asInt == id }

    /** J43: the order details of an unpaid cash sale show it; deleting it removes the order from the server. */
    @Test
    fun unpaidCashOrderIsShownAndDeleted() {
        val id = cashLead()
        cashOrder(id)
        open(CashSaleRoutes.OrderDetails(id))
        shown("Order details"); shown("Unpaid"); shown("GHS1400")
        compose.onNode(hasContentDescription("Delete order")).performClick()
        shown("Are you sure you want to delete this order?")
        compose.onNode(hasText("Delete") and hasClickAction()).performClick()
        shown("Order deleted")
        assert(serverState.getAsJsonArray("orders").none { "353456090000909" in it.toString() })
    }

    private fun tap2(text: String) { shown(text); compose.onAllNodes(hasText(text, substring = true)).onFirst().performClick(); compose.waitForIdle() }
}
