/*
 * Robolectric tests for agent2's order steps once a lead exists: enrolling a device with a scanned
 * IMEI, locking and unlocking it, and signing and downloading the agreement. Orders are placed
 * directly through the devices repository. Then the enrol screen or AgreementActivity is launched
 * and driven through Compose, and progress is read from the server's order records through
 * controllerState. The QR scanner is answered by hand with a fixed IMEI. The signed copy's
 * download is carried out by HostDownloads so its request line can be checked.
 */
package com.mivatia.pos.sale

import android.os.Looper
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.devices.PlaceOrderPayload
import com.mivatia.pos.ui.screens.order.PaymentActivity
import com.mivatia.pos.ui.screens.barcode.QRScannerActivity
import com.mivatia.pos.ui.screens.order.agreement.AgreementActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.mivatia.pos.Phone
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.HostDownloads
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf

/** Enrolment, lock/unlock and the agreement for agent2 (inventory off, so the IMEI is scanned). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.SIZE)
class EnrollAgreementTest : SaleSession("agent2") {
    /**
     * Placed through the repository rather than the UI, so each test starts at its own step. A
     * call that does not succeed ends the test with a failed cast.
     */
    private fun order(lead: Int) = runBlocking {
        (devices.placeOrderDevice(PlaceOrderPayload(lead, 1, 1), false, null) as Resources.Success).response.data
    }
    /**
     * Reads device_status of the order's first controller entry. It is null while no controller
     * exists, so waits simply keep polling.
     */
    private fun controllerState(orderId: String) = serverState.getAsJsonArray("orders").map { it.asJsonObject }
        .single { it["order_id"].asString == orderId }["controller_data"].asJsonArray.firstOrNull()?.asJsonObject?.get("device_status")?.asString

    private val opened = mutableListOf<ActivityScenario<*>>()
    /**
     * The looper is idled after closing so work posted by the closes finishes inside this test.
     */
    @After fun closeAll() { opened.forEach { it.close() }; shadowOf(Looper.getMainLooper()).idle() }

    /** Enrols through the order's enrol screen with the IMEI that QRScannerActivity hands back. */
    private fun enrol(lead: Int, orderId: String): ActivityScenario<PaymentActivity> {
        val screen = ActivityScenario.launch<PaymentActivity>(PaymentActivity.getLaunchIntent(app, lead, orderId, "Detail")).also { opened += it }
        shown("Order ID"); shown("IMEI 1")
        tap("Select Model"); tap("NK-A5-64")
        // The IMEI field's clickable node, found through an ancestor carrying the "IMEI 1" label,
        // opens the scanner.
        onScreen(hasClickAction() and hasAnyAncestor(hasText("IMEI 1", substring = true))).performScrollTo().performClick()
        // The scanner request is answered at once with a fixed IMEI, the way QRScannerActivity
        // hands its result back.
        screen.onActivity { val scan = shadowOf(it).nextStartedActivityForResult
            assertEquals(QRScannerActivity::class.java.name, scan.intent.component?.className)
            shadowOf(it).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("ARG_QR_SCAN_RESULT", "353456090000024")) }
        tap("Enroll device")
        // The server records enrolment after the call, so the test waits for that status instead
        // of a screen change.
        waitFor("enrolment") { controllerState(orderId) == "ENROLLED" }
        return screen
    }

    /** The chosen model and the scanned IMEI enrol the device; the controllers land in Room. */
    @Test
    fun scannedImeiEnrolsTheDeviceAndStoresItsControllers() {
        val lead = newLead(phone = "+233240008881")
        val placed = order(lead)
        enrol(lead, placed.orderId)
        shown("Lock")
        // The chosen model is what the server stored on the order.
        assertEquals("NK-A5-64", serverState.getAsJsonArray("orders").map { it.asJsonObject }.single { it["order_id"].asString == placed.orderId }["_device_model"].asString)
        // Controllers are written to Room after the response arrives, so the DAO is polled until
        // the rows appear.
        waitFor("controllers in Room") { runBlocking { devices.getControllers(placed.orderPk.toInt()) }.isNotEmpty() }
    }

    /** Lock, unlock and status of the enrolled device. */
    @Test
    fun enrolledDeviceIsLockedAndUnlocked() {
        val lead = newLead(phone = "+233240008882")
        val orderId = order(lead).orderId
        enrol(lead, orderId)
        shown("Lock"); tap("Lock")
        // Each action is confirmed by the status the server records, not by the screen.
        waitFor("the lock") { controllerState(orderId) == "LOCKED" }
        tap("Unlock")
        waitFor("the unlock") { controllerState(orderId) == "UNLOCKED" }
        tap("Check Status")
    }

    /**
     * The validation points are accepted and the agreement signed; the upload stores the signed copy, whose download
     * (by the phone's download service, HostDownloads) reaches the stand-in under BASE_DOMAIN, and the app says it started.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the signature is drawn into a bitmap
    fun agreementIsSignedUploadedAndItsSignedCopyDownloaded() {
        val lead = newLead(phone = "+233240008883")
        val orderId = order(lead).orderId
        opened += ActivityScenario.launch<AgreementActivity>(intent(AgreementActivity::class.java)
            .putExtra("ARG_ORDER_ID", orderId).putExtra("ARG_LEAD_ID", lead).putExtra("ARG_DEVICE_NAME", "Nokora A5"))
        // Waits for an enabled Sign node, not just any node with that text.
        waitFor("the agreement") { compose.onAllNodes(hasText("Sign") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        tap("Sign")
        shown("The device stays the lender's property", 15_000)
        // The number of toggleable validation points is read once, then each is scrolled to and
        // checked by index.
        compose.onAllNodes(isToggleable()).let { boxes -> (0 until boxes.fetchSemanticsNodes().size).forEach { boxes[it].performScrollTo().performClick() } }
        tap("Sign")
        shown("Sign inside the box below")
        // A swipe from the root's centre, 150 px right and 60 px down, draws a stroke as the
        // signature.
        compose.onRoot().performTouchInput { swipe(center, center + Offset(150f, 60f)) }
        // onNode needs exactly one toggleable on the signing page.
        compose.onNode(isToggleable()).performClick()
        tap("Upload")
        // The toast is the app's signal that the signed copy's download was handed off.
        waitFor("the download") { ShadowToast.getTextOfLatestToast() == "Download started" }
        // perform runs the queued downloads and returns their request lines. single requires
        // exactly one.
        val done = HostDownloads.perform(app).single()
        assert("GET ${BuildConfig.BASE_DOMAIN}/media/agreements/signed_$orderId.pdf -> 200 application/pdf" in done) { done }
    }
}
