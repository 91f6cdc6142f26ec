/*
 * Exercises the dashboard against the stub server after @Before has logged agent1 in through
 * Phone. Tests edit stub.server.data (agents, leads) before a screen opens or while one is
 * stopped, then wait for the text the app should show. Some build repositories from AppModule,
 * NetworkModule and ViewModelModule to call the server outside the UI and watch its side effects.
 * onTopAgainAfter drives a second DashboardActivity through pause, stop, restart and resume, so
 * the server's copy changes while it is covered.
 */
package com.mivatia.pos

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.hilt.AppModule
import com.mivatia.pos.hilt.NetworkModule
import com.mivatia.pos.hilt.ViewModelModule
import com.mivatia.pos.models.devices.PlaceOrderPayload
import com.mivatia.pos.room.POSLogsDatabase
import com.mivatia.pos.ui.screens.dashboard.DashboardActivity
import com.mivatia.pos.ui.screens.inventory.ManageInventoryActivity
import com.mivatia.pos.ui.screens.lead.LeadFormActivity
import com.mivatia.pos.ui.screens.login.LoginActivity
import com.mivatia.pos.ui.screens.order.DeviceListActivity
import com.mivatia.pos.ui.screens.register.RegisterActivity
import com.mivatia.pos.utils.StringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The dashboard's tabs for an agent whose session a login left (agent1: inventory and cash sale on). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.SIZE)
class DashboardTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val phone = Phone(compose)

    @After
    fun close() = phone.closeAll()

    /**
     * Every test starts with the session that login leaves.
     */
    @Before
    fun login() = phone.login()

    /** The stand-in's copy of the lead. */
    private fun serverLead(id: Int) = stub.server.data.getAsJsonArray("leads").map { it as JsonObject }.single { it["id"].asInt == id }

    /**
     * Waits for a lead the stub server has, so the list has loaded before the test acts.
     */
    private fun dashboard() = phone.start(DashboardActivity::class).also { phone.waitFor("Kwame Mensah") }

    private fun settings() {
        dashboard()
        phone.tap("Settings")
        phone.waitFor("Debug logs")
    }

    @Test
    fun settingsTabShowsTheAgentProfileFromTheServer() {
        (stub.server.data.getAsJsonArray("agents")[0] as JsonObject).addProperty("full_name", "Kofi A. Adjei")
        // Opened after the rename, so the profile that is fetched already has it.
        settings()
        phone.waitFor("Kofi A. Adjei")
        assertTrue(phone.shows("+233244000101") && phone.shows("kofi.adjei@example.com"))
        // The fetched profile is also kept in the preferences.
        assertEquals("Kofi A. Adjei", phone.prefs.agentData?.fullName)
        // This agent gets no order-approval entry.
        assertFalse(phone.shows("Order approval"))
        phone.tap("Manage inventory")
        assertEquals(ManageInventoryActivity::class.java.name, phone.started().component?.className)
    }

    @Test
    fun agentLogsOutAndTheServerEndsTheSession() {
        // Read before logging out, so the test can check afterwards that the server dropped this
        // token.
        val refresh = phone.prefs.tokenData!!.refresh!!
        settings()
        phone.tap("Log out")
        phone.tap("Yes")
        assertEquals(LoginActivity::class.java.name, phone.started().component?.className)
        assertFalse(stub.server.tokens.containsKey(refresh))
        assertNull(phone.prefs.tokenData)
        // The cached lead 1 goes with the session.
        phone.db { assertNull(it.leadsDao.getLeadById(1)) }
    }

    @Test
    fun debugLogSoundAndBiometricSwitchesPersistAndTakeEffect() {
        settings()
        val logs = POSLogsDatabase.createInstance(phone.app).logsDao()
        // Built from the app's own modules, so its requests pass through the same logging and
        // sound code as the screens' requests.
        val profile = ViewModelModule.provideAgentRepository(phone.retrofit(), NetworkModule.provideRepositoryHelper(StringProvider(phone.app), phone.prefs), phone.prefs)
        fun logged() = runBlocking { logs.getAllLogs() }
        // Network threads add tones at once; the shadow's list then may hold a null slot, which copying refuses.
        fun tonesPlayed() = runCatching { ShadowToneGenerator.getPlayedTones().isNotEmpty() }.getOrDefault(true)
        // Login has already logged and sounded, so both start on.
        assertTrue(logged().isNotEmpty() && tonesPlayed())
        phone.tap("Debug logs")
        phone.tap("Enable sound alert")
        phone.tap("Enable biometric")
        // Each tap flips its switch: logs and sound off, biometric on.
        assertFalse(phone.prefs.debugLogsEnabled || phone.prefs.soundAlertsEnabled)
        assertTrue(phone.prefs.biometricPreferences)
        // Cleared so only the next request counts.
        runBlocking { logs.clearAllLogs() }
        ShadowToneGenerator.reset()
        assertTrue(runBlocking { profile.getAgentData() } is Resources.Success)
        // With both off, a successful request leaves no log and no tone.
        assertTrue(logged().isEmpty() && !tonesPlayed())
        phone.tap("Debug logs")
        runBlocking { profile.getAgentData() }
        // With logs back on, the next request logs an entry naming agent-profile.
        assertTrue(logged().any { it.message.contains("agent-profile") })
    }

    @Test
    fun leadsTabSearchesTheCacheAndTheServerWithTheSwitch() {
        dashboard()
        phone.waitFor("Adjoa Quaye")
        val adjoa = serverLead(3)
        adjoa.addProperty("full_name", "Adjoa Quaye-Mensah")
        // A newer timestamp marks the server's copy as changed, while the cache keeps the old
        // name.
        adjoa.addProperty("latest_unique_updated_at", adjoa["latest_unique_updated_at"].asLong + 1)
        phone.field(0).performTextInput("Adjoa")
        // Local search filters the cached leads: lead 1 drops out, and lead 3 stays under its old
        // name.
        phone.waitGone("Kwame Mensah")
        assertTrue(phone.shows("Adjoa Quaye"))
        // The switch beside "Remote" moves the search to the server, which has the new name.
        compose.onNode(isToggleable() and hasAnySibling(hasText("Remote"))).performClick()
        phone.waitFor("Adjoa Quaye-Mensah")
    }

    @Test
    fun tappingALeadShowsItsDetails() {
        dashboard()
        phone.tap("Kwame Mensah")
        // The birth date shows only in the details.
        phone.waitFor("12 Apr 1988")
        assertTrue(phone.shows("kwame.mensah@example.com") && phone.shows("Address") && phone.shows("5 Palm St"))
        compose.onNodeWithContentDescription("Back button").performClick()
        phone.waitFor("Adjoa Quaye")
    }

    /** Kwame's details are open on the dashboard, which is paused and stopped while the server's copy changes, then is on top again. */
    private fun onTopAgainAfter(change: JsonObject.() -> Unit, then: (ActivityController<DashboardActivity>) -> Unit) {
        // Built with its own controller, so the test can pause, stop and restart it; the finally
        // block destroys it even when a check fails.
        val screen = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        try {
            phone.tap("Kwame Mensah")
            // Waits for the details to load before the screen is paused.
            phone.waitFor("kwame.mensah@example.com")
            screen.pause().stop()
            serverLead(1).change()
            screen.restart().resume()
            then(screen)
        } finally {
            screen.pause().stop().destroy()
        }
    }

    /** Back on the dashboard from another screen (an edit, a photo, an order), the open lead is fetched again. */
    @Test
    fun openLeadIsShownAsTheServerHasItWhenTheDashboardIsBackOnTop() = onTopAgainAfter({
        // Edited elsewhere: the server's copy is newer.
        addProperty("email", "kwame@example.org"); addProperty("latest_unique_updated_at", this["latest_unique_updated_at"].asLong + 1)
    }) { phone.waitFor("kwame@example.org") }

    /** A refresh of the open lead that the server refuses leaves the lead's details on screen. */
    @Test
    fun openLeadStaysShownWhenItsRefreshFails() = onTopAgainAfter({ addProperty("_agent_id", 0) }) { screen ->
        phone.until { screen.get().viewModel.commonErrorMessageState.value != null }
        // The failed lead is followed by the documents and order from Room, then one update.
        Thread.sleep(1000)
        // Waited for after the error, so a refresh that cleared the details would fail here.
        phone.waitFor("kwame.mensah@example.com")
    }

    /** The photo picked from the gallery (a file uri, as `result data=` gives it) becomes the lead photo; credit analysis is next. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded for real
    fun galleryPhotoIsUploadedAsTheLeadPhoto() {
        val dashboard = dashboard()
        phone.tap("Kwame Mensah"); phone.tap("Upload the photo"); phone.tap("Capture image")
        // The picker request is taken from the dashboard's shadow, so the test answers it.
        val pick = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val file = File(phone.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pick.png")
        // A real 8×8 PNG in the app's pictures folder, passed as a file uri.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file)
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        phone.waitFor("Process credit analysis")
        // No toast: the upload reported no error.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(phone.shows("Upload the photo") || phone.shows("Capture image"))
        val kwame = serverLead(1)
        // The stub server stored the photo under /media/leads/.
        assertTrue(kwame["photo"].asString.startsWith("/media/leads/"))
    }

    /** From the lead, "Upload the photo" offers the face capture, which opens the lead form's face step. */
    @Test
    fun uploadThePhotoOffersTheFaceCapture() {
        dashboard()
        phone.tap("Kwame Mensah"); phone.tap("Upload the photo"); phone.tap("Capture new image")
        val face = phone.started()
        assertEquals(LeadFormActivity::class.java.name, face.component?.className)
        // The lead form is told to open at its face step.
        assertEquals("LEAD_FACE_KYC", face.getStringExtra("ARG_DESTINATION"))
    }

    /**
     * The wide qualifiers replace Phone.SIZE for this test only.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun onAWideScreenTheDetailsShowBesideTheList() {
        dashboard()
        phone.tap("Kwame Mensah")
        phone.waitFor("12 Apr 1988")
        // The list and the details are on screen together.
        assertTrue(phone.shows("Adjoa Quaye") && phone.shows("5 Palm St"))
    }

    @Test
    fun createButtonAsksCreditOrCashSaleAndStartsRegistration() {
        dashboard()
        // The button has no text, so it is found by its description.
        compose.onNodeWithContentDescription("Create or edit lead").performClick()
        phone.tap("Cash sale")
        val register = phone.started()
        assertEquals(RegisterActivity::class.java.name, register.component?.className)
        // Cash sale is passed to registration as ARG_IS_CASH_SALE_ORDER.
        assertTrue(register.getBooleanExtra("ARG_IS_CASH_SALE_ORDER", false))
    }

    @Test
    fun ordersTabListsSearchesAndOpensAnOrder() {
        val helper = NetworkModule.provideRepositoryHelper(StringProvider(phone.app), phone.prefs)
        val db = AppModule.provideMyRoomDataBase(phone.app)
        val devices = AppModule.deviceListRepository(phone.retrofit(), helper, db, phone.prefs, WorkManager.getInstance(phone.app))
        // An order is placed through the repository before the dashboard opens, so the Orders tab
        // has one.
        assertTrue(runBlocking { devices.placeOrderDevice(PlaceOrderPayload(1, 1, 1), false, null) } is Resources.Success)
        dashboard()
        phone.tap("Orders")
        phone.waitFor("Kwame Mensah")
        assertTrue(runBlocking(Dispatchers.IO) { db.getOrderListDao().getOrderByLeadId(1) } != null) // paged into Room by OrdersRemoteMediator
        // field(0) is the search box; typing filters lead 1 out.
        phone.field(0).performTextInput("Adjoa")
        phone.waitGone("Kwame Mensah")
        // Replaces the text instead of appending to "Adjoa".
        phone.field(0).performTextReplacement("Kwame")
        phone.tap("Kwame Mensah")
        val details = phone.started()
        assertEquals(DeviceListActivity::class.java.name, details.component?.className)
        // The order opens the device list for lead 1.
        assertEquals(1, details.getIntExtra("ARG_LEAD_ID", -1))
        // Closes the database instance this test opened.
        db.close()
    }
}
