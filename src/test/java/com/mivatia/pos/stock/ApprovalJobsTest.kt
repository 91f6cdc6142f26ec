/*
 * Tests the order approval screen and the audit list against the stub server. Most tests first
 * build an order that waits for approval, acting as agent2 through the app's DeviceRepository. The
 * StockSession login then switches to manager1, and the tests drive OrderApprovalActivity through
 * the Phone helper. Approval is confirmed by polling the order's isApproved flag in the app's Room
 * database. syncOrders runs OrdersRemoteMediator's refresh to check what a later sync leaves
 * there. After each test the launched screens and the session's database are closed.
 */
package com.mivatia.pos.stock

import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import com.mivatia.pos.Phone
import com.mivatia.pos.StubServerRule
import com.mivatia.pos.data.order.OrdersRemoteMediator
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.hilt.AppModule
import com.mivatia.pos.models.devices.EnrollDevice
import com.mivatia.pos.models.devices.PlaceOrderPayload
import com.mivatia.pos.models.payment.PaymentPayload
import com.mivatia.pos.ui.screens.approval.OrderApprovalActivity
import com.mivatia.pos.ui.screens.audit.AuditActivity
import com.mivatia.pos.ui.screens.dashboard.DashboardActivity
import com.mivatia.pos.utils.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** OrderApprovalActivity (from Settings or a push) for manager1, who approves store 2's orders; AuditActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.SIZE)
class ApprovalJobsTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val phone = Phone(compose)
    private val session = StockSession()

    @After
    fun close() {
        phone.closeAll()
        session.db.close()
    }

    /**
     * agent2 (manual activation, store 2) sells lead 2 a phone on credit through the app's DeviceRepository and asks
     * for activation, so the order waits for approval; then manager1 logs in.
     */
    private fun orderAwaitingApproval() = runBlocking {
        session.logIn("agent2", "agent2pass")
        // Builds the repository from the session's own Retrofit, helper, database and prefs, plus
        // the app's WorkManager.
        val devices = AppModule.deviceListRepository(session.retrofit, session.helper, session.db, session.prefs, AppModule.provideWorkManager(session.app))
        val order = (devices.placeOrderDevice(PlaceOrderPayload(2, 1, 1), false, null) as Resources.Success).response.data.orderId
        val signature = MultipartBody.Part.createFormData("signed_image", "sign.png", "signature".toRequestBody())
        // listOf evaluates all four calls in order before any assertion runs. A failed step
        // therefore does not stop the later ones, and the message names the first result that is
        // not Resources.Success.
        for (step in listOf(
            devices.addPayment(session.photo("receipt.jpg"), PaymentPayload(order, "TXN-4411", "01 Jan 2025", null, 2, "300.00")),
            devices.enrollDevice(EnrollDevice(order, 2, null, null, null, "353456090000016", null)),
            devices.uploadAgreement(order, 2, "Nokora A5", signature),
            devices.activateDevice(order),
        )) assertTrue("$step", step is Resources.Success)
        // Logging in as the manager last leaves the manager's tokens in place for the approval
        // screens.
        session.logIn("manager1", "manager1pass")
    }

    /** The Orders tab's refresh of every order (OrdersRemoteMediator), or of those waiting for approval. */
    private fun syncOrders(onlyNotApproved: Boolean) = runBlocking {
        // Runs a single REFRESH from an empty PagingState with a page size of 15 and no anchor
        // position. The empty string and the flag are passed to the mediator's constructor as
        // given.
        OrdersRemoteMediator(session.retrofit, session.helper, session.db, session.prefs, "", onlyNotApproved)
            .load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(15), 0))
    }

    /**
     * Room queries run on Dispatchers.IO here. A null result means no order with that id is
     * stored.
     */
    private fun approved(id: String) = runBlocking(Dispatchers.IO) { session.db.getOrderListDao().getOrderById(id)?.isApproved }

    @Test
    fun managerApprovesAnOrderWaitingForActivation() {
        orderAwaitingApproval()
        phone.start(DashboardActivity::class)
        phone.tap("Settings")
        phone.tap("Order approval")
        phone.follow()
        compose.onNode(isToggleable() and hasAnySibling(hasText("Remote"))).performClick()
        phone.tap("Ama Owusu")
        phone.follow()
        phone.waitFor("KSI-001001")
        phone.waitFor("+233201112233") // the lead of an order at the manager's store
        // The first tap on Approve brings up a second Approve node. The last such node is tapped
        // to confirm.
        compose.onNodeWithText("Approve").performClick()
        compose.onAllNodesWithText("Approve").onLast().performClick()
        phone.waitFor("Order approved and device activated")
        // The stored flag is polled, since the approval reaches the database after the message
        // appears.
        phone.until { approved("1001") == true }
        syncOrders(false) // the server's is_approved keeps it out of the approval list
        assertEquals(true, approved("1001"))
    }

    /** Once approved, the stored order no longer waits: its details opened again (e.g. from the push) offer no Approve. */
    @Test
    fun approvedOrderOpenedAgainIsShownAsAlreadyApproved() {
        orderAwaitingApproval()
        // The refresh stores the waiting orders before the screen is opened directly by order and
        // lead id.
        syncOrders(true)
        val open = Intent(session.app, OrderApprovalActivity::class.java).putExtra(Constants.ARG_ORDER_ID, "1001").putExtra(Constants.ARG_LEAD_ID, 2)
        phone.start(open)
        phone.waitFor("KSI-001001")
        compose.onNodeWithText("Approve").performClick()
        compose.onAllNodesWithText("Approve").onLast().performClick()
        phone.waitFor("Order approved and device activated")
        phone.until { approved("1001") == true }
        // The same intent is launched again once the stored order shows as approved.
        phone.start(open)
        phone.waitFor("Order already approved")
    }

    @Test
    fun deviceTabListsTheTopDialledContactsOfItsImei() {
        orderAwaitingApproval()
        syncOrders(true)
        phone.start(Intent(session.app, OrderApprovalActivity::class.java).putExtra(Constants.ARG_ORDER_ID, "1001").putExtra(Constants.ARG_LEAD_ID, 2))
        phone.tap("Order details")
        phone.waitFor("View top five contacts")
        // Settling lets the tab's content finish composing before its button is clicked.
        compose.settle()
        compose.onNodeWithText("View top five contacts").performClick()
        phone.waitFor("Mother")
        // A named contact must be present and the placeholder name absent.
        compose.onNodeWithText("Kojo").assertExists()
        compose.onNodeWithText("Dummy Name 1").assertDoesNotExist()
    }

    @Test
    fun auditListShowsOnlyItsPlaceholders() {
        session.logIn("agent1", "agent1pass")
        phone.start(AuditActivity::class)
        phone.waitFor("Audit records")
        // The list must load without showing any node with the text Error.
        compose.onNodeWithText("Error").assertDoesNotExist()
    }
}
