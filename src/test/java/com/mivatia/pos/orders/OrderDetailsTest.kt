package com.mivatia.pos.orders

import android.app.Application
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.HostDownloads
import com.mivatia.pos.Phone
import com.mivatia.pos.StubServerRule
import com.mivatia.pos.data
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import com.mivatia.pos.ui.screens.dashboard.DashboardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/** The order details screen (DeviceListActivity's detail route) and its after-sale actions. */
@RunWith(RobolectricTestRunner::class)
// Tall enough for the device tab: on a shorter screen its Lock/Check Status/Unlock row floats over the page's end.
@Config(qualifiers = "w360dp-h1000dp")
class OrderDetailsTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val sale = OrderFixture(app)
    private val phone = Phone(compose)

    @After
    fun close() {
        phone.closeAll()
        sale.db.close()
    }

    /** Waits while the main looper runs what the app posts to it (continuations, toasts) and its clock moves on. */
    private fun waitFor(timeout: Long = 10_000, condition: () -> Boolean) =
        compose.waitUntil(timeout) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun show(text: String) = waitFor { shown(text) }
    private fun tap(text: String) = show(text).also { compose.onAllNodesWithText(text, substring = true).onLast().click() }
    private fun SemanticsNodeInteraction.click() = apply { runCatching { performScrollTo() } }.performClick()
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    /** Opens the order as a click on it in the Orders tab does. */
    private fun open() = phone.start(sale.detailIntent()).also { show("Summary") }

    private val simRefresh = hasClickAction() and hasContentDescription("") and hasAnySibling(hasText("SIM details"))
    private val simMenu = hasClickAction() and hasContentDescription("") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    @Test
    fun ordersTabOpensTheOrderWithSummaryInstallmentsPaymentsAndDevice() {
        sale.order().pay("300").enrolAndSign().activate()
        val dashboard = phone.start(DashboardActivity::class)
        tap("Orders")
        tap("Nokora A5")
        dashboard.finish() // its Orders tab would show the order's texts too
        phone.follow()

        show("Summary")
        assertTrue(shown("ACC-001001") && shown("Paid") && shown("1860.00"))
        assertTrue(compose.onAllNodesWithText("GHS60.00").fetchSemanticsNodes().isNotEmpty())
        tap("Payments")
        // the Orders tab stores no payment history; pulling the page down loads it
        compose.onAllNodes(hasScrollAction())[0].performTouchInput { swipeDown() }
        tap("Payment history")
        show("Cash GHS300.00")
        assertFalse(shown("Refund amount") || shown("All amounts paid"))
        tap("Device")
        show("353456090000016")
        assertTrue(shown("LockGuard") && shown("Check Status"))
    }

    @Test
    fun activateNowActivatesThePaidEnrolledSignedOrder() {
        sale.order().pay("300").enrolAndSign()
        open()
        tap("Activate now")
        toast("Device activated.")
        waitFor { !shown("Activate now") }
        tap("Device")
        show("Check Status")
    }

    @Test
    fun refundingTheUpfrontPaymentLeavesTheUpfrontUnpaid() {
        sale.order().pay("300")
        val id = sale.stored().id
        open()
        tap("Payments")
        tap("Payment history")
        tap("Refund amount")
        show("Upfront not paid")
        assertEquals("Payment of 300.00 refunded", ShadowToast.getTextOfLatestToast())
        val history = runBlocking { sale.db.getDevicesDao().getPaymentHistoryByOrderId(id) }
        assertEquals("300.00", history.single().paymentRefunded)
    }

    /** With the server out of reach, a refresh of the lead's order gives the stored copy, which the order screens keep showing. */
    @Test
    fun orderRefreshWithTheServerOutOfReachGivesTheStoredOrder() {
        val stored = sale.order().stored()
        stub.server.stop()
        assertEquals(stored, sale.stored())
    }

    @Test
    fun deletingAnUnpaidOrderRemovesItsRowAndClosesTheScreen() {
        sale.order()
        val id = sale.stored().id.toString()
        val screen = open()
        delete()
        waitFor { runBlocking(Dispatchers.IO) { sale.db.getOrderListDao().getOrderById(id) } == null }
        waitFor { screen.isFinishing }
    }

    /** The cash instalment pays what is still to pay (its amount is the server's); then the device is released. */
    @Test
    fun releaseAfterFullRepaymentReleasesTheDevice() {
        sale.order().pay("300").enrolAndSign().activate()
        val screen = open()
        tap("Payments")
        show("GHS1560.00")
        compose.onNode(hasSetTextAction() and hasText("Receipt")).performTextInput("RCPT-9")
        compose.onNode(hasClickAction() and hasAnyAncestor(hasText("Upload payment"))).click()
        val capture = shadowOf(screen).nextStartedActivityForResult
        val proof = File(app.cacheDir, "proof.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("ARG_IMAGE_URI", proof.path))
        tap("Add payment")
        // The success dialog sits in the unpaid order's branch: the refresh that the payment starts can replace it first.
        waitFor { shown("Okay") || shown("All amounts paid") }
        if (shown("Okay")) tap("Okay") // back on the Summary tab
        compose.onAllNodes(hasScrollAction())[0].performTouchInput { swipeDown() }
        tap("Payments")
        show("All amounts paid")
        tap("Release")
        toast("The device is now released")
        tap("Device")
        show("RELEASED")
    }

    /** The bin icon beside the device's name on the Summary tab, then the dialog's Delete. */
    private fun delete() {
        compose.onNode(hasText("Nokora A5", substring = true) and hasClickAction()).onChildren().filterToOne(hasClickAction()).performClick()
        show("Do you want to delete this order?")
        compose.onNodeWithText("Delete").performClick()
    }

    /**
     * The SIM card's menu stays open after an action (SimMenu's actionDone is never passed), so it is opened only when
     * closed; an open menu shows the new item once the refreshed SIM arrives, and a tap on its icon would close it.
     */
    private fun simAction(item: String) {
        waitFor { shown(item) || !shown("Remove Lock and Remove Sim Details") }
        if (!shown(item)) compose.onNode(simMenu).click()
        tap(item)
    }

    @Test
    fun simCardsAreShownApprovedRejectedAndRemoved() {
        sale.order().pay("300").enrolAndSign().activate()
        open()
        tap("Device")
        show("No SIM card available")
        compose.onAllNodes(simRefresh).onLast().click()
        show("8923301000000000001")
        simAction("Approve")
        toast("SIM approved")
        compose.onAllNodes(simRefresh).onLast().click()
        simAction("Reject")
        toast("SIM rejected")
        compose.onAllNodes(simRefresh).onLast().click()
        show("No SIM card available")
        stub.server.data.getAsJsonArray("sims")[0].asJsonObject.addProperty("is_deleted", false) // the SIM is put back
        compose.onAllNodes(simRefresh).onLast().click()
        show("8923301000000000001")
        simAction("Remove Lock and Remove Sim Details")
        toast("SIM removed")
        compose.onAllNodes(simRefresh).onLast().click()
        show("No SIM card available")
    }

    /** "Apply changes" has the controller take the order's pending SIM change; with none pending there is nothing to apply. */
    @Test
    fun applyChangesSendsTheControllerSettings() {
        sale.order().pay("300").enrolAndSign().activate()
        val id = sale.stored().id
        val before = runBlocking { sale.db.getDevicesDao().getAllControllersFromOrderId(id).single().updatedAt }
        open()
        tap("Device")
        compose.onAllNodes(simRefresh).onLast().click()
        tap("Apply changes")
        show("There are no changes to apply.")
        compose.onNodeWithText("Ok").performClick()
        simAction("Approve")
        toast("SIM approved")
        tap("Apply changes")
        // Polls the server's copy; a poll that meets the screen's own refresh (its controllers being rewritten) is retried.
        waitFor {
            runCatching { sale.stored() }
            runBlocking { sale.db.getDevicesDao().getAllControllersFromOrderId(id).singleOrNull()?.updatedAt ?: before } > before
        }
        val logs = stub.server.data.getAsJsonArray("orders")[0].asJsonObject["logs"].asJsonArray.map { it.asJsonObject["action"].asString }
        assertEquals("Controller settings applied: SIM approved 8923301000000000001", logs.last())
    }

    /**
     * Enrolment of a stock phone, from the order's "Enroll device": the screen shows the enrolment code, the phone is not
     * enrolled until the customer's phone scans it, then Check Status finds it enrolled and the agreement follows.
     */
    @Test
    fun stockPhoneIsEnrolledOnceTheCustomersPhoneScansTheCode() {
        sale.order(stock = 2).pay("300")
        val details = open()
        tap("Enroll device")
        details.finish()
        phone.follow()
        tap("Enroll device")
        show("Enrollment code: ")
        val code = compose.onAllNodesWithText("Enrollment code: ", substring = true).onFirst().fetchSemanticsNode()
            .config[SemanticsProperties.Text].single().text.substringAfter(": ")
        tap("Check Status")
        show("The device is not enrolled yet.")
        compose.onNodeWithText("Ok").performClick()
        stub.server.phoneScans(code)
        tap("Check Status")
        show("ENROLLED")
        show("Download")
        assertEquals("353456090000024", sale.stored().phoneSale?.single()?.imei)
    }

    @Test
    fun paymentReceiptOpensFromTheStandInsMediaAddress() {
        val asked = mutableListOf<Any>()
        Coil.setImageLoader(ImageLoader.Builder(app).eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) { asked += request.data }
        }).build())
        sale.order().pay("300")
        open()
        tap("Payments")
        tap("Payment history")
        tap("Cash GHS300.00")
        waitFor { asked.any { "/payments/" in it.toString() } }
        val url = asked.single { "/payments/" in it.toString() } as String
        assertTrue(url, url.startsWith(BuildConfig.BASE_DOMAIN + "/media/payments/"))
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(url).readBytes())
        assertNotNull(compose.onAllNodes(hasContentDescription("Close")).fetchSemanticsNodes().singleOrNull())
    }

    /**
     * Cash sale: the paid order's receipt goes to DownloadManager at the web service's address, with the agent's
     * token; the phone's download service (HostDownloads) fetches the PDF from the stand-in and the app says it started.
     */
    @Test
    fun paidCashSaleReceiptIsDownloadedFromTheWebService() {
        sale.cashOrder().pay("1400")
        val order = sale.stored()
        phone.start(CashSaleActivity.newIntent(app, CashSaleRoutes.OrderDetails(order.prospectId!!.id!!)))
        tap("Download receipt")
        waitFor { ShadowToast.getTextOfLatestToast() == "Download started" }
        val done = HostDownloads.perform(app).single()
        assertTrue(done, done.startsWith("Download receipt: GET ${BuildConfig.BASE_DOMAIN}/en/webservices/v3/download-receipt/${order.orderId}/ -> 200 application/pdf"))
        assertTrue(File(done.substringAfter("saved to ")).readText().startsWith("%PDF"))
    }

    @Test
    fun deleteIsRefusedWhileAPaymentIsNotRefunded() {
        sale.order().pay("100")
        val id = sale.stored().id.toString()
        open()
        delete()
        show("Refund the payments on this order before deleting it.")
        assertNotNull(runBlocking(Dispatchers.IO) { sale.db.getOrderListDao().getOrderById(id) })
    }

    @Test
    fun activationByAnAgentWithManualActivationWaitsForApproval() {
        sale.order("agent2").pay("300").enrolAndSign()
        open()
        tap("Activate now")
        toast("Activation request sent for approval.")
        show("This order is waiting for approval.")
        assertFalse(shown("Activate now"))
    }
}
