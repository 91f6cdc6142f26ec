package com.mivatia.pos.sale

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.JsonObject
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.devices.PaymentVendor
import com.mivatia.pos.models.devices.PlaceOrderPayload
import com.mivatia.pos.orders.OrderFixture
import com.mivatia.pos.ui.screens.order.DeviceListActivity
import com.mivatia.pos.ui.screens.order.PaymentActivity
import com.mivatia.pos.workers.VerifyPaymentStatusWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.mivatia.pos.Phone
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate

/** Choosing a device, ordering it and taking its upfront payment (agent1: inventory on). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.SIZE)
class OrderPaymentTest : SaleSession() {
    private fun order(lead: Int) = runBlocking {
        (devices.placeOrderDevice(PlaceOrderPayload(lead, 1, 1), false, null) as Resources.Success).response.data.orderId
    }
    private fun orders() = serverState.getAsJsonArray("orders").map { it.asJsonObject }
    private val opened = mutableListOf<ActivityScenario<*>>()

    /**
     * A new lead's plan ordered through the device list with an IMEI from stock: the detail screen shows [detail],
     * the order summary [summary]; returns the order as the stand-in holds it.
     */
    private fun orderFromTheList(phone: String, plan: String, detail: String, vararg summary: String): JsonObject {
        val lead = newLead(phone = phone)
        toPlaceOrder(lead, plan, detail)
        summary.forEach { shown(it) }; tap("Place order")
        waitFor("the order") { orders().any { it["_lead_id"].asInt == lead } }
        return orders().single { it["_lead_id"].asInt == lead }
    }
    /** The lead's device list, the plan, an IMEI from stock, then the order summary with its "Place order". */
    private fun toPlaceOrder(lead: Int, plan: String, detail: String) {
        open(ActivityScenario.launch<DeviceListActivity>(intent(DeviceListActivity::class.java).putExtra("ARG_LEAD_ID", lead)))
        shown(plan); tap(plan)
        shown("Choose IMEI"); fill("IMEI", "353456090000016"); tap("Verify")
        shown(detail); tap("Proceed")
        shown("Place order")
    }
    private fun <A : Activity> open(scenario: ActivityScenario<A>) = scenario.also { opened += it }
    @After fun closeAll() { opened.forEach { it.close() }; shadowOf(Looper.getMainLooper()).idle() }

    /** The lead's eligible devices are listed with their packages, and the search narrows them. */
    @Test
    fun eligibleDevicesAreListedAndSearched() {
        open(ActivityScenario.launch<DeviceListActivity>(intent(DeviceListActivity::class.java).putExtra("ARG_LEAD_ID", newLead())))
        shown("Nokora A5"); shown("Validity: December 31 2030")
        fill("Search", "Zen"); onScreen(hasSetTextAction() and hasText("Search", substring = true)).performImeAction()
        // The list empties while the search loads, so both conditions are awaited together.
        waitFor("the search") { compose.onAllNodesWithText("Nokora A5").fetchSemanticsNodes().isEmpty() &&
            compose.onAllNodesWithText("Zent", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * A fixed package (the one tapped, not the device's first), an IMEI from the store's stock, then the
     * order is placed on that package and payment opens.
     */
    @Test
    fun chosenPackageWithStockImeiIsOrderedAndPaymentOpens() {
        val placed = orderFromTheList("+233240007771", "6monthly", "GHS 250.00 x 6 Months Installment (fixed)")
        assertEquals("353456090000016", placed["device_stock"].asJsonObject["imei1"].asString)
        assertEquals("450.00", placed["upfront_amount"].asString)
        waitFor("payment to open") { shadowOf(app).peekNextStartedActivity()?.component?.className == PaymentActivity::class.java.name }
    }

    /** The order summary's customer card marks the credit analysis as the lead has it, apart from the KYC (here: analysed, KYC not done). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the status icons are drawn
    fun orderSummaryShowsTheCreditAnalysisApartFromTheKyc() {
        val lead = newLead(phone = "+233240007776")
        serverState.getAsJsonArray("leads").map { it.asJsonObject }.single { it["id"].asInt == lead }
            .apply { addProperty("requried_cerdit_analysis", true); addProperty("kyc_completed", false) }
        toPlaceOrder(lead, "26weekly", "GHS 60.00 x 26")
        onScreen(hasContentDescription("Expand Arrow")).performClick(); shown("Credit Analysis")
        lateinit var drawn: Bitmap
        opened.last().onActivity { val decor = it.window.decorView
            drawn = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { b -> decor.draw(Canvas(b)) } }
        // The last two "customer" images are the KYC's and the credit analysis's status icons: red marks a step not done.
        val (kycRed, analysisRed) = compose.onAllNodes(hasContentDescription("customer")).fetchSemanticsNodes().takeLast(2).map { icon ->
            val r = icon.boundsInWindow
            (r.left.toInt() until r.right.toInt()).any { x -> (r.top.toInt() until r.bottom.toInt()).any { y ->
                drawn.getPixel(x, y).let { Color.red(it) > 150 && Color.green(it) < 100 } } } }
        assertTrue(kycRed); assertFalse(analysisRed)
    }

    /** An order with a custom plan: the upfront, repayment mode and first date the detail screen set are ordered. */
    @Test
    fun customPlanIsOrderedAsTheDetailScreenSetIt() {
        val placed = orderFromTheList("+233240007775", "Flexible monthly", "GHS 275 * 6", "GHS 150")
        assertEquals(listOf("150.00", "275.00", "6"), listOf("upfront_amount", "installment", "total_tenure").map { placed[it].asString })
        val started = LocalDate.parse(placed["order_started_on"].asString.take(10))
        assertEquals(started.plusDays(30).toString(), placed["first_installment_date"].asString.take(10))
    }

    /** The proof photo comes back from CaptureActivity; the cash payment is POSTed and enrolment follows. */
    @Test
    fun cashUpfrontWithProofPhotoIsRecorded() {
        val lead = newLead(phone = "+233240007772")
        val orderId = order(lead)
        val screen = open(ActivityScenario.launch<PaymentActivity>(PaymentActivity.getLaunchIntent(app, lead, orderId)))
        shown("GHS300.00")
        fill("Receipt", "RCPT-1001")
        onScreen(hasClickAction() and androidx.compose.ui.test.hasAnyAncestor(hasText("Upload payment", substring = true))).performScrollTo().performClick()
        val proof = File(app.cacheDir, "proof.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32) + ByteArray(64)) }
        screen.onActivity { val capture = shadowOf(it).nextStartedActivityForResult
            assertEquals("Payment Receipt", capture.intent.getStringExtra("ARG_DOC_NAME"))
            shadowOf(it).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("ARG_IMAGE_URI", proof.path)) }
        tap("Place order")
        shown("Enroll device", 15_000)
        val paid = orders().single { it["order_id"].asString == orderId }
        assertEquals(true, paid["upfront_amount_paid"].asBoolean)
    }

    /**
     * A wrong OTP closes the sheet and a new request replaces the pending one with a new OTP; the right one pays
     * the upfront and enrolment follows, as after a cash payment.
     */
    @Test
    fun vendorPaymentWithOtpPaysTheUpfrontAndEnrolmentFollows() {
        val lead = newLead(phone = "+233240007774")
        val orderId = order(lead)
        open(ActivityScenario.launch<PaymentActivity>(PaymentActivity.getLaunchIntent(app, lead, orderId)))
        shown("GHS300.00")
        payByPayCard { sent -> sent.map { '0' + (it - '0' + 1) % 10 }.joinToString("") }
        shown("Invalid OTP."); tap("Ok")
        payByPayCard()
        shown("Enroll device", 15_000)
        assertEquals(true, orders().single { it["order_id"].asString == orderId }["upfront_amount_paid"].asBoolean)
    }

    /** A vendor payment on the order's Payments tab: after the last instalment is paid online, the order is shown anew, all paid. */
    @Test
    fun vendorPaymentOfTheLastInstalmentRefreshesTheOrder() {
        val sale = OrderFixture(app).order().pay("1800").enrolAndSign().activate()
        open(ActivityScenario.launch<DeviceListActivity>(sale.detailIntent()))
        sale.db.close()
        shown("Summary"); tap("Payments")
        shown("Add payment")
        payByPayCard()
        shown("All amounts paid")
    }

    /** A pending mobile-money payment handed to VerifyPaymentStatusWorker ends in the "successful" notification; a later one waits its turn. */
    @Test
    fun backgroundWorkerConfirmsThePendingPaymentAndNotifies() {
        val lead = newLead(phone = "+233240007773")
        val orderId = order(lead)
        val pending = runBlocking { devices.paymentVendor(PaymentVendor(orderId, lead, "momo", "1", "sender_msisdn", "0241234567"), false, false, orderId) }
        assertEquals(402, (pending as Resources.Error).errorCode)
        val txn = pending.error!!.data!!.transactionId!!
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setWorkerFactory(app.hiltWorkerFactory).setExecutor(SynchronousExecutor()).build())
        val work = WorkManager.getInstance(app)
        val id = VerifyPaymentStatusWorker.scheduleVerifyPaymentStatusWorker(work, PaymentVendor(orderId, lead, "momo", "1", "transaction_id", txn), false, orderId)
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
        // A second payment handed over meanwhile waits for this check instead of cancelling it.
        val next = VerifyPaymentStatusWorker.scheduleVerifyPaymentStatusWorker(work, PaymentVendor(orderId, lead, "momo", "1", "transaction_id", txn), false, orderId)
        assertEquals(WorkInfo.State.BLOCKED, work.getWorkInfoById(next).get()?.state)
        // A plain poll (no screen here): the worker's first check comes after its 30 s delay; its toasts run on the main looper.
        val end = System.currentTimeMillis() + 60_000
        while (work.getWorkInfoById(id).get()?.state != WorkInfo.State.SUCCEEDED) {
            assertTrue("timed out waiting for the worker", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(200)
        }
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.last()
        assertEquals("Payment Successful", shown.extras.getString("android.title"))
        assertEquals(true, orders().single { it["order_id"].asString == orderId }["upfront_amount_paid"].asBoolean)
    }
}
