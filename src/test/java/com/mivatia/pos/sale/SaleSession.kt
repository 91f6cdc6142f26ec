/*
 * Gives every sale test a logged-in agent, the app's own singletons, and helpers that work the
 * Compose screen the way a user does. The rules start the stub server (order 0) and then the empty
 * Compose rule (order 1). Next, login signs in through the app's AuthRepository and stores the
 * tokens and agent data in prefs. Retrofit, the helper, the database and the repositories are
 * pulled from the app's Dagger component by reflection on its private fields and methods. The
 * screen helpers find nodes through onScreen and wait through waitFor, which idles the main looper
 * on each poll so posted results reach the UI.
 */
package com.mivatia.pos.sale

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import com.mivatia.pos.models.otp.VerifyOTPRequest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.mivatia.pos.MyApp
import com.mivatia.pos.Phone
import com.mivatia.pos.StubServerRule
import com.mivatia.pos.data
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.hilt.ViewModelModule
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.room.MyRoomDataBase
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import javax.inject.Provider

/**
 * A logged-in agent (through the app's own AuthRepository against the stand-in, storing what the
 * login screen stores) and the app's own singletons, taken from its committed Dagger component.
 */
abstract class SaleSession(private val user: String = "agent1") {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    val app: MyApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent()

    /**
     * Reads the component's private Provider field of that name and calls get on it. A renamed
     * binding fails at run time with NoSuchFieldException, not at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> provided(field: String): T =
        (component.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(component) as Provider<T>).get()

    /**
     * Invokes the component's private no-argument accessor of that name and casts the result
     * unchecked. A wrong type surfaces only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> bound(method: String): T = component.javaClass.getDeclaredMethod(method).apply { isAccessible = true }.invoke(component) as T

    /**
     * Each of these getters asks the component again on every read; none of them keeps its own
     * copy.
     */
    val prefs get() = app.sharedPrefHelper
    val retrofit: Retrofit get() = provided("provideRetrofitProvider")
    val helper: RepositoryHelper get() = provided("provideRepositoryHelperProvider")
    val db: MyRoomDataBase get() = provided("provideMyRoomDataBaseProvider")
    val leads: LeadRepository get() = bound("leadRepository")
    val devices: DeviceRepository get() = bound("deviceRepository")
    val orders: OrderRepository get() = bound("orderRepository")

    @Before
    fun login() = runBlocking {
        Phone(compose) // schedules afresh Compose work that an earlier test class left stuck (see Phone)
        // The password is the user name with pass appended, e.g. agent1 logs in with agent1pass. A
        // failed login fails the cast to Resources.Success.
        val result = ViewModelModule.provideAuthRepository(retrofit, helper).loginAgent(user, "${user}pass", "")
        (result as Resources.Success).response.data.let { prefs.tokenData = it.toCommonLoginRefreshModel(); prefs.agentData = it.agent }
    }

    /** A credit lead created through the app's LeadRepository, as the lead form leaves it. */
    fun newLead(phone: String = "+233240001234", first: String = "Kofi") = runBlocking {
        val lead = LeadModel(title = "Mr", firstName = first, lastName = "Mensah", phNumber = phone, dateOfBirth = "12 Apr 1990", gender = "male",
            highestEducation = "tertiary", maritalStatus = "single", currentEmployer = 2, employedSince = "01 Feb 2018", occupationType = 3,
            employeeType = "salaried", monthlyIncome = "3000", totalDependents = "1", existingLoan = "0", monthlyInstallments = "0",
            monthlySaving = "400", customerAddress = "4 Ring Rd", customerLocality = "Osu", city = 1)
        (leads.createProspectLead(lead, null) as Resources.Success).response.data!!.id!!
    }

    fun intent(cls: Class<*>) = Intent(app, cls)

    /** The stand-in's in-memory state, where it keeps the codes it "sends" by SMS. */
    val serverState get() = stub.server.data

    /** The session key and recipient that registration leaves: an OTP requested and verified through the app's OTPRepository. */
    fun verifiedSession(phone: String) = runBlocking {
        val otp = ViewModelModule.provideOTPRepository(retrofit, helper, prefs)
        otp.generateOTP(phone, "M")
        // Codes are keyed by the last nine characters of the phone number, e.g. +233240001234 is
        // looked up as 240001234.
        val code = serverState.getAsJsonObject("_otps").getAsJsonObject(phone.takeLast(9))["code"].asString
        (otp.verifyOTP(VerifyOTPRequest(code, phone, "M")) as Resources.Success).response.data.sessionKey
    }

    // ---- the screen, as a person uses it
    fun shown(text: String, timeout: Long = 10_000) = waitFor("\"$text\"", timeout) {
        // Matching is by substring, so a longer text that contains [text] also counts as shown.
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }
    /** The last node that matches and lies across the screen (not on a pager page beside it). */
    fun onScreen(m: SemanticsMatcher): SemanticsNodeInteraction = compose.onAllNodes(m).let { all ->
        val width = compose.onAllNodes(androidx.compose.ui.test.isRoot()).onFirst().fetchSemanticsNode().size.width
        // Keeps the last node whose left edge lies in [0, width). For example, with a width of
        // 1080 and nodes at left -1080, 0 and 1080, the node at 0 is chosen. If none qualifies,
        // indexOfLast gives -1 and coerceAtLeast(0) falls back to the first match.
        all[all.fetchSemanticsNodes().indexOfLast { it.boundsInRoot.left >= 0 && it.boundsInRoot.left < width }.coerceAtLeast(0)]
    }
    /**
     * Waiting for idle after the click lets the recompositions it triggers run before the next
     * lookup.
     */
    fun tap(text: String) = onScreen(hasText(text)).scrolled().performClick().also { compose.waitForIdle() }
    fun fill(label: String, text: String) =
        onScreen(hasSetTextAction() and hasText(label, substring = true)).scrolled().performTextReplacement(text)
    /** Opens a pick-only dropdown by its label and picks an entry. */
    fun choose(label: String, item: String) {
        // The dropdown's icon is matched by its content description under the labelled field. It
        // is clicked through the OnClick semantics action directly.
        onScreen(hasContentDescription("contentDescription") and hasParent(hasText(label, substring = true)))
            .scrolled().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        shown(item, 3000)
        compose.onAllNodesWithText(item).onLast().performClick(); compose.waitForIdle()
    }
    /** Types into a search dropdown and picks what the app found. */
    fun search(label: String, query: String, item: String) {
        onScreen(hasSetTextAction() and hasText(label, substring = true)).scrolled().performTextReplacement(query)
        // Excluding nodes with a SetText action keeps the text field, which may hold the same
        // text, from being taken for a found entry.
        val entry = hasText(item) and SemanticsMatcher.keyNotDefined(androidx.compose.ui.semantics.SemanticsActions.SetText)
        waitFor(item) { compose.onAllNodes(entry).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(entry).onLast().performClick(); compose.waitForIdle()
    }
    /** A date field: the picker dialog in its text-input mode, then Ok. */
    fun date(label: String, mmddyyyy: String) {
        compose.onNodeWithText(label, substring = true).scrolled().performClick()
        // Switching the picker to text input mode lets the date be typed instead of picked on the
        // calendar.
        compose.onNodeWithContentDescription("text input mode", substring = true).performClick()
        // The digits are typed as month, day and year, as the parameter name gives them.
        compose.onNode(hasSetTextAction() and hasText("Date", substring = true)).performTextInput(mmddyyyy)
        tap("Ok")
    }
    /**
     * PayCard Wallet on the open payment form (credit or cash): the vendor's sheet sends an OTP to the wallet's phone,
     * and [otp] makes of the code sent the one entered.
     */
    fun payByPayCard(otp: (String) -> String = { it }) {
        // Vendor tiles are the clickable children of a list that carries the scroll-to-index
        // action.
        val vendors = hasClickAction() and hasParent(hasScrollToIndexAction())
        // When no vendor tile is present, the Expand control is opened first.
        if (compose.onAllNodes(vendors).fetchSemanticsNodes().isEmpty()) onScreen(hasContentDescription("Expand", substring = true)).performClick()
        // Exactly two vendors must be listed, and the second one is chosen.
        waitFor("the vendors") { compose.onAllNodes(vendors).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(vendors)[1].performClick()
        fill("Wallet phone number", "0241234567"); tap("Send OTP")
        shown("An OTP was sent to 0241234567"); tap("Ok")
        // The code is read from the newest vendor request the server recorded, so after a repeated
        // Send OTP it is the replacement code.
        val sent = serverState.getAsJsonArray("vendor_requests").last().asJsonObject["_otp"].asString
        // The OTP field is the text field that sits beside the Verify text.
        onScreen(hasSetTextAction() and hasAnySibling(hasText("Verify"))).performTextReplacement(otp(sent))
        tap("Verify")
    }
    /**
     * performScrollTo throws AssertionError when the node cannot be scrolled to, and the node is
     * then used as it is.
     */
    private fun SemanticsNodeInteraction.scrolled() = try { performScrollTo() } catch (e: AssertionError) { this }
    /**
     * Prints every root's semantics tree 40 levels deep. waitFor calls this before it fails on a
     * timeout.
     */
    fun dump() = println(compose.onAllNodes(androidx.compose.ui.test.isRoot()).let { r -> (0 until r.fetchSemanticsNodes().size).joinToString("\n") { r[it].printToString(40) } })

    /** Lets network calls on background threads finish, running what they post to the main thread meanwhile. */
    fun waitFor(what: String, timeout: Long = 10_000, cond: () -> Boolean) =
        try { compose.waitUntil(timeout) { shadowOf(Looper.getMainLooper()).idle(); cond() } } catch (e: Throwable) { dump(); throw AssertionError("timed out waiting for $what", e) }
}
