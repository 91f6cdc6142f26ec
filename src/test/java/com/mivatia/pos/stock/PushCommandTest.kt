/*
 * Robolectric tests that feed server push payloads into the app as broadcasts and check what
 * follows. Lead and order pushes end up in the Room database, and an approval push posts a
 * notification whose content intent opens OrderApprovalActivity for that order. push() builds the
 * JSON envelope, sends it to the app's own package and idles the main looper so the receiver has
 * run before the test looks. close() shuts the screens started through Phone and the session's
 * database after every test.
 */
package com.mivatia.pos.stock

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.mivatia.pos.Phone
import com.mivatia.pos.StubServerRule
import com.mivatia.pos.ui.screens.approval.OrderApprovalActivity
import com.mivatia.pos.utils.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Server push commands reach PushyMessageReceiver as the push SDK's broadcast. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.SIZE)
class PushCommandTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val phone = Phone(compose)
    private val session = StockSession()

    @After
    fun close() {
        phone.closeAll()
        session.db.close()
    }

    private fun push(action: String, data: String, title: String? = null) {
        // A null title becomes the JSON literal null, and any other title is quoted without
        // escaping, so "Order waiting for approval" gives "title":"Order waiting for approval";
        // data goes in raw and must already be valid JSON.
        val json = """{"action":"$action","title":${title?.let { "\"$it\"" }},"message":"Sent by the server","data":$data}"""
        session.app.sendBroadcast(Intent("pushy.me").setPackage(session.app.packageName).putExtra("__json", json))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pushedLeadAndOrderAreSavedAndTheApprovalNotificationOpensTheOrder() {
        session.logIn("manager1", "manager1pass")
        push("leadCreated", """{"id":2,"first_name":"Ama","last_name":"Owusu","ph_number":"+233201112233","kyc_completed":true,
            "created":"2024-06-01T00:00:00Z","updated":"2024-06-01T00:00:00Z","latest_unique_updated_at":1717200000}""")
        push("orderCreated", """{"id":1001,"order_id":"SO101001","order_sr_id":"KSI-001001","pending_activation":true,
            "prospect_id":{"id":2,"first_name":"Ama","last_name":"Owusu"},"device":{"id":1,"model_name":"Nokora A5","oem":{"id":1,"oem_name":"Nokora"}},
            "phone_sale":[{"id":1001,"imei":"353456090000016","controller":[]}],"phone_device_model":[],"store_manager":[],"latest_order_created_at":1717200000}""")
        // The stores are polled instead of read at once, with both lookups on the IO dispatcher
        // for up to ten seconds.
        compose.waitUntil(10_000) {
            runBlocking(Dispatchers.IO) { session.db.leadsDao.getLeadById(2) != null && session.db.getOrderListDao().getOrderById("1001") != null }
        }
        assertEquals("353456090000016", runBlocking(Dispatchers.IO) { session.db.getOrderListDao().getOrderById("1001")!!.phoneSale!!.single().imei })

        push("approveOrder", """{"prospect_id":2,"order_id":1001,"order_sr_id":"KSI-001001"}""", "Order waiting for approval")
        // single() fails unless exactly one notification exists, so the lead and order pushes
        // above must post none.
        val notification = shadowOf(session.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the Intent the PendingIntent was built from, read without sending it.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OrderApprovalActivity::class.java.name, opened.component?.className)
        phone.start(opened)
        phone.waitFor("KSI-001001")
        compose.onNodeWithText("Ama", substring = true).assertExists()
        compose.onNodeWithText("Approve").assertExists()
    }

    @Test
    fun eachApprovalNotificationOpensItsOwnOrder() {
        push("approveOrder", """{"prospect_id":2,"order_id":1001}""", "Order waiting for approval")
        push("approveOrder", """{"prospect_id":1,"order_id":1002}""", "Order waiting for approval")
        val opened = shadowOf(session.app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { shadowOf(it.contentIntent).savedIntent.extras!!.get(Constants.ARG_ORDER_ID) }
        // Extras come back untyped, so the ids must be stored as Int: a Long 1001L or the string
        // "1001" would not equal 1001. Two distinct ids also show that neither notification
        // replaced the other.
        assertEquals(setOf(1001, 1002), opened.toSet())
    }
}
