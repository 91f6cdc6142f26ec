/*
 * Runs the stock screens of ManageInventoryActivity for agent1: adding stock from a box photo,
 * transferring, cancelling and collecting. open logs in through StockSession, launches the screen,
 * waits for its title and can switch to a tab. Every scenario is kept and closed after the test.
 * The cancel and collect tests need a transfer in flight, which sendToStore creates through the
 * app's InventoryRepository without the UI. Forms are filled with the Compose helpers pick, choose
 * and field, and a capture screen is answered with answerCapture instead of being run.
 */
package com.mivatia.pos.stock

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.mivatia.pos.StubServerRule
import com.mivatia.pos.data.resource.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.ui.screens.inventory.ManageInventoryActivity
import com.mivatia.pos.ui.screens.inventory.ManageInventoryViewModel
import com.mivatia.pos.utils.FileUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** ManageInventoryActivity (opened from Settings) for agent1, who manages store 1 and warehouse 10. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InventoryJobsTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val session = StockSession()
    private val opened = mutableListOf<ActivityScenario<*>>()

    /**
     * Idling the main looper after closing runs the work that the closed screens posted.
     */
    @After fun close() { opened.forEach { it.close() }; shadowOf(Looper.getMainLooper()).idle() }

    private fun open(tab: String? = null): ActivityScenario<ManageInventoryActivity> {
        // The login is stored before launch, so the screen starts with a session already in place.
        session.logIn("agent1", "agent1pass")
        return ActivityScenario.launch(ManageInventoryActivity::class.java).also {
            opened += it
            compose.waitFor("Manage inventory")
            // The tab is the first node with its label. A button with the same label, as on Cancel
            // transfer, comes after it and is reached with onLast.
            tab?.let { compose.onAllNodesWithText(it).onFirst().performClick() }
        }
    }

    /** Sends [imei] from warehouse 10 to store 1 through the app's own InventoryRepository. */
    private fun sendToStore(imei: String) = runBlocking {
        // The photo's path is sent as proof, and 1 is the destination. Anything other than
        // Resources.Success fails the test.
        assertTrue(session.inventory.deviceStockTransfer(imei, session.photo("pod.jpg").path, 1) is Resources.Success)
    }

    @Test
    fun addStockFromAPhotoOfTheBox() {
        val screen = open()
        compose.pick("Warehouse", "Accra", "Accra Main Warehouse")
        compose.pick("Supplier", "Bright", "Bright Devices Distribution")
        compose.choose("Invoice ID", "PO-2024-001")
        compose.choose("Model number", "NK-A5-64")
        compose.choose("Device specifications", "Nokora A5 4 GB / 64 GB Black")
        compose.onNodeWithText("Capture device details").performScrollTo().performClick()
        // The box photo is made from text that holds two IMEIs and a serial number. The form must
        // then show the first IMEI and the serial.
        screen.answerCapture(session.photo("box.jpg", "IMEI1 353456090000099 IMEI2 353456090000107 S/N: SNNK00099"))
        compose.waitFor("353456090000099")
        compose.onNodeWithText("SNNK00099").assertExists()
        compose.onNodeWithText("Add").performScrollTo().performClick()
        compose.waitFor("Add more")
        compose.onAllNodesWithText("Stock added").onFirst().assertExists()
        sendToStore("353456090000099") // the new unit is in warehouse 10, so it can be sent on
    }

    /** The specifications fetched for the chosen model reach the screen: a collector of the drop-down lists receives them. */
    @Test
    fun fetchedSpecificationsArePublishedToTheScreen() {
        session.logIn("agent1", "agent1pass")
        // The view model is built directly with the session's repository, without the activity.
        val viewModel = ManageInventoryViewModel(SavedStateHandle(), session.inventory, FileUtils(session.app))
        val received = mutableListOf<Set<String>>()
        // The collector runs in viewModelScope and records each emission's key set, so a key
        // counts once any emission has held it.
        viewModel.viewModelScope.launch { viewModel.dropDownLists.collect { received += it.keys.toSet() } }
        // Polls for up to 20 s and idles the main looper each time, so the work launched in the
        // scope can run.
        fun receives(key: String) = compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); received.any { key in it } }
        // Waiting for the suppliers confirms the initial load has emitted before the
        // specifications are requested.
        receives("KEY_SUPPLIERS")
        viewModel.getDeviceSpecifications("PO-2024-001", "NK-A5-64")
        receives("KEY_DEVICE_SPECIFICATIONS")
    }

    @Test
    fun transferStockWithAProofPhoto() {
        val screen = open("Transfer")
        compose.pick("Store", "Accra", "Accra Central Store")
        compose.field("IMEI 1").performTextInput("860123450000012")
        compose.onNodeWithText("Add").performClick()
        compose.onNodeWithContentDescription("Capture").performClick()
        screen.answerCapture(session.photo("proof.jpg"))
        // The last Transfer node is the submit button; the first is the tab that open switched to.
        compose.onAllNodesWithText("Transfer").onLast().performClick()
        compose.waitFor("1 device(s) sent to Accra Central Store")
    }

    @Test
    fun cancelATransfer() {
        open("Cancel transfer")
        // The transfer is made after the screen is open and before its IMEI is entered.
        sendToStore("860123450000020")
        compose.field("IMEI 1").performTextInput("860123450000020")
        compose.onAllNodesWithText("Cancel transfer").onLast().performClick()
        compose.waitFor("Transfer cancelled for 1 device(s)")
    }

    @Test
    fun collectIncomingStock() {
        open("Collect")
        sendToStore("860123450000012")
        compose.pick("Store", "Accra", "Accra Central Store")
        compose.field("IMEI 1").performTextInput("860123450000012")
        compose.onNodeWithText("Add").performClick()
        compose.onNodeWithText("Collect all").performClick()
        compose.waitFor("1 device(s) received")
    }
}
