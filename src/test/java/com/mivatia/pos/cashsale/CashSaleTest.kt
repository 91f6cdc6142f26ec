package com.mivatia.pos.cashsale

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.models.payment.PaymentPayload
import com.mivatia.pos.sale.SaleSession
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity
import com.mivatia.pos.stock.answerCapture
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.mivatia.pos.Phone
import androidx.compose.ui.test.hasParent
import java.io.File
import java.time.LocalDate

/** The cash sale in CashSaleActivity, agent1 (cash sale and inventory on) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.SIZE)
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
    /** The order paid in full in cash, through the app's DeviceRepository. */
    private fun paid(lead: Int, order: Int) = runBlocking {
        val proof = File(app.cacheDir, "proof.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        assert(devices.addPayment(proof, PaymentPayload(order.toString(), "RC-$order", LocalDate.now().toString(), null, lead, "1400.00")) is Resources.Success)
    }
    private fun deviceStatus(order: Int) = serverState.getAsJsonArray("orders").map { it.asJsonObject }
        .single { it["id"].asInt == order }["controller_data"].asJsonArray.single().asJsonObject["device_status"].asString
    private val opened = mutableListOf<ActivityScenario<CashSaleActivity>>()
    private fun open(route: CashSaleRoutes) = ActivityScenario.launch<CashSaleActivity>(CashSaleActivity.newIntent(app, route)).also { opened += it }
    @After fun closeAll() { opened.forEach { it.close() }; shadowOf(Looper.getMainLooper()).idle() }

    /** A lead's edit opens the form filled in; the changed name is PUT and the device list follows. */
    @Test
    fun editedCashLeadIsSavedAndTheDeviceChoiceFollows() {
        val id = cashLead()
        open(CashSaleRoutes.CreateLead(isEditable = true, leadId = id))
        shown("Personal info"); shown("Asante")
        fill("Last name", "Owusu")
        fill("Email", "ama@example.com") // optional for this agent, and taken
        tap("Next")
        shown("Current address")
        tap("Submit")
        shown("Nokora A5")
        assertEquals("Owusu", lead(id)["last_name"].asString)
        assertEquals("ama@example.com", lead(id)["email"].asString)
    }

    private fun lead(id: Int) = serverState.getAsJsonArray("leads").map { it.asJsonObject }.single { it["id"].asInt == id }

    /** With inventory on, a package opens the store's stock; an IMEI from it is verified and the device details follow. */
    @Test
    fun choosingDeviceAndPackageWithAnInventoryImeiShowsItsDetails() {
        open(CashSaleRoutes.ChooseDevice(cashLead()))
        tap2("Device only")
        shown("devices available in your store")
        fill("IMEI", "353456090000016")
        tap2("Verify")
        shown("Device details"); shown("Proceed")
    }

    /**
     * The seeded agent without inventory (cashier1) types IMEI 1 and scans IMEI 2; "Enroll device" places the order,
     * its phone enrolled with the lock controller, and the payment page follows.
     */
    @Test
    fun enrollingTheImeiPlacesTheOrderAndOpensPayment() {
        Phone(compose).login("cashier1")
        val screen = open(CashSaleRoutes.ChooseDevice(cashLead()))
        tap2("Device only"); tap2("Proceed")
        shown("IMEI 1")
        fill("IMEI 1", "353456090000917")
        onScreen(hasClickAction() and hasAnyAncestor(hasText("IMEI 2", substring = true))).performClick()
        screen.onActivity { val scan = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("ARG_QR_SCAN_RESULT", "353456090005940")) }
        tap2("Enroll device")
        shown("Upload payment"); shown("1400")
        val order = serverState.getAsJsonArray("orders").map { it.asJsonObject }.single { "353456090000917" in it.toString() }
        assert("CASH-SALE" in order.toString() && "353456090005940" in order.toString())
        assertEquals("ENROLLED", deviceStatus(order["id"].asInt))
    }

    /** Cash with a receipt number and the proof photo CaptureActivity returns; the payment is recorded. */
    @Test
    fun cashPaymentWithProofIsRecorded() {
        val id = cashLead()
        val order = cashOrder(id)
        val screen = open(CashSaleRoutes.PaymentPage(id, order))
        shown("Upload payment")
        fill("Receipt", "RC-4411")
        compose.onAllNodes(hasClickAction() and hasParent(hasText("Upload payment", substring = true))).onFirst().performClick()
        val proof = File(app.cacheDir, "proof.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        screen.answerCapture(proof)
        tap2("Submit")
        shown("Payment Successful")
        assert(serverState.getAsJsonArray("payments").any { "RC-4411" in it.toString() })
    }

    /** PayCard sends an OTP to the wallet; the right code pays the order and its details show it paid. */
    @Test
    fun vendorPaymentWithTheRightOtpPaysTheOrder() {
        val id = cashLead()
        val order = cashOrder(id)
        open(CashSaleRoutes.PaymentPage(id, order))
        shown("Online payment")
        payByPayCard()
        shown("Payment of 1400.00 received.")
        // The payment page reloads the order into Room, from where the details read it.
        waitFor("the order reloaded") { runBlocking { orders.getOrderByLeadId(id, false) }?.upfrontAmountPaid == true }
        open(CashSaleRoutes.OrderDetails(id))
        waitFor("Paid") { compose.onAllNodesWithText("Paid").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The device of a paid cash order is checked and released; the stand-in then reports it released. */
    @Test
    fun paidCashOrdersDeviceIsCheckedAndReleased() {
        val id = cashLead()
        val order = cashOrder(id)
        paid(id, order)
        open(CashSaleRoutes.OrderDetails(id))
        shown("Paid"); tap2("Check status")
        waitFor("the status") { ShadowToast.getTextOfLatestToast() == "Details fetched" }
        tap2("Release"); tap2("Yes")
        shown("The device is now released")
        assertEquals("RELEASED", deviceStatus(order))
    }

    /** The order details of an unpaid cash sale show it; its device is not released unpaid; deleting it removes the order from the server. */
    @Test
    fun unpaidCashOrderIsShownAndDeleted() {
        val id = cashLead()
        cashOrder(id)
        open(CashSaleRoutes.OrderDetails(id))
        shown("Order details"); shown("Unpaid"); shown("GHS1400")
        tap2("Release"); tap2("Yes")
        shown("The device can be released only after the full amount is repaid"); tap2("Ok")
        compose.onNode(hasContentDescription("Delete order")).performClick()
        shown("Are you sure you want to delete this order?")
        compose.onNode(hasText("Delete") and hasClickAction()).performClick()
        shown("Order deleted")
        assert(serverState.getAsJsonArray("orders").none { "353456090000909" in it.toString() })
    }

    /** The lead details route shows the stored lead; a pull down shows the server's newer copy. */
    @Test
    fun leadDetailsShowTheLead() {
        val id = cashLead()
        cashOrder(id)
        open(CashSaleRoutes.LeadDetails(id))
        shown("Asante")
        lead(id).apply { addProperty("email", "ama@example.org"); addProperty("latest_unique_updated_at", this["latest_unique_updated_at"].asLong + 1) }
        compose.onAllNodes(hasScrollAction())[0].performTouchInput { swipeDown() }
        shown("ama@example.org")
    }

    private fun tap2(text: String) { shown(text); compose.onAllNodes(hasText(text, substring = true)).onFirst().performClick(); compose.waitForIdle() }
}
