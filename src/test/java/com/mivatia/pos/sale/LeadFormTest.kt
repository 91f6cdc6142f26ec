/*
 * Robolectric tests of LeadFormActivity's credit-sale lead form against the StubServer through
 * SaleSession: creating a lead, editing one, reusing a stored employer and adding a designation.
 * Each test launches the activity at LEAD_FORM, either with a verified session key and number for
 * a new lead or with a lead id for editing. It fills the pages through the shared
 * fill/choose/date/search helpers, then checks the server's lead record or Room. Scenarios are
 * collected in opened and closed in @After.
 */
package com.mivatia.pos.sale

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.mivatia.pos.ui.screens.lead.LeadFormActivity
import com.mivatia.pos.ui.screens.lead.LeadFormActivity.Companion.StartDestination
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The credit-sale lead form in LeadFormActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeadFormTest : SaleSession() {

    private val opened = mutableListOf<ActivityScenario<*>>()
    /**
     * The looper is idled after closing so work posted by the closes runs before the next test.
     */
    @After fun closeScreens() { opened.forEach { it.close() }; shadowOf(Looper.getMainLooper()).idle() }

    /**
     * single fails if the id is missing or appears more than once.
     */
    private fun lead(id: Int) = serverState.getAsJsonArray("leads").map { it.asJsonObject }.single { it["id"].asInt == id }

    /** Registration left a verified number; the three pages are filled, POSTed, and the face photo step follows. */
    @Test
    fun newLeadIsCreatedFromTheFormAndGoesOnToTheFacePhoto() {
        val phone = "+233240005551"
        // Leaves the number verified by OTP, as registration would. The key is passed to the form
        // as the session key.
        val key = verifiedSession(phone)
        opened += ActivityScenario.launch<LeadFormActivity>(LeadFormActivity.getLaunchIntent(app, StartDestination.LEAD_FORM, sessionKey = key, recipient = phone))
        shown("Personal info")
        // The Title text is matched in the unmerged tree, where it exists as its own node, to open
        // its dropdown.
        compose.onNode(androidx.compose.ui.test.hasText("Title"), useUnmergedTree = true).performClick()
        tap("Mr")
        fill("Username", "Yaw"); fill("Last name", "Boateng")
        choose("Gender", "Male"); date("Date of Birth", "03151988")
        choose("Highest qualification", "Secondary"); choose("Marital status", "Married")
        tap("Next")
        shown("Employment info")
        // search types a prefix and then picks the full suggestion it should offer.
        search("Current employer", "Golden", "Golden Harvest Farms")
        date("Employed since", "01102015")
        search("Designation", "Far", "Farmer")
        choose("Employment type", "Salaried")
        fill("Monthly income", "2500"); fill("Total dependents", "2"); fill("Existing loan", "300"); fill("Monthly saving", "200")
        tap("Next")
        shown("Address proof")
        fill("Current address", "12 Palm St"); fill("Customer locality", "Osu"); choose("City", "Accra")
        tap("Next")
        // The face-photo prompt only appears after the new lead has been POSTed.
        shown("Please put your face inside the red oval")

        // Looked up by phone number, because the server assigns the new lead's id.
        val saved = serverState.getAsJsonArray("leads").map { it.asJsonObject }.single { it["ph_number"]?.asString == phone }
        assertEquals("Boateng", saved["last_name"].asString)
        assertEquals(true, saved["is_ph_number_verified"].asBoolean)
        assertEquals("Golden Harvest Farms", saved["current_employer"].asJsonObject["business_name"].asString)
        assertEquals("Accra", saved["city_name"].asString)
    }

    /**
     * Launched for a result in EDIT mode, so the finish code can be checked.
     */
    private fun edit(id: Int) = ActivityScenario.launchActivityForResult<LeadFormActivity>(
        LeadFormActivity.getLaunchIntent(app, StartDestination.LEAD_FORM, leadId = id, leadFormType = LeadFormActivity.Companion.LeadFormType.EDIT)).also { opened += it }

    /** The lead's details come prefilled; a changed name is PUT and the activity closes with RESULT_OK. */
    @Test
    fun editedLeadIsPrefilledAndSaved() {
        val id = newLead(phone = "+233240005552")
        val screen = edit(id)
        shown("Mensah")
        // The field's text includes its label, so it is found by label substring and its value
        // checked in the same node.
        compose.onNode(hasSetTextAction() and hasText("Username", substring = true)).assertTextContains("Kofi")
        compose.onNode(hasText("Gender", substring = true) and hasText("Male")).assertExists()
        fill("Last name", "Mensah-Owusu")
        tap("Next")
        shown("Employment info")
        search("Current employer", "City", "City Movers Transport"); search("Designation", "Dri", "Driver")
        // substring is needed because the node's text holds the label as well as the prefilled
        // amount.
        compose.onNode(hasSetTextAction() and hasText("Monthly income", substring = true)).assertTextContains("3000", substring = true)
        tap("Next")
        // City is chosen again before the final Next, which sends the PUT.
        shown("Address proof"); choose("City", "Accra"); tap("Next")
        // Robolectric leaves a finished activity where it is: the finish is seen as isFinishing
        waitFor("the activity to finish") { var done = false; screen.onActivity { done = it.isFinishing }; done }
        assertEquals(Activity.RESULT_OK, screen.result.resultCode)
        assertEquals("Mensah-Owusu", lead(id)["last_name"].asString)
        // First name was not touched, so it must keep its stored value after the PUT.
        assertEquals("Kofi", lead(id)["first_name"].asString)
    }

    /** The employer already on the lead counts as chosen; Next goes on without picking it again. */
    @Test
    fun employerOnTheLeadNeedsNoNewPick() {
        edit(newLead(phone = "+233240005554"))
        shown("Mensah"); tap("Next"); shown("Employment info")
        // Next goes on with only the designation picked; the employer shown comes from the lead.
        shown("City Movers Transport"); search("Designation", "Dri", "Driver"); tap("Next")
        shown("Address proof")
    }

    /** A designation added from its bottom sheet is POSTed, kept in Room and offered at once. */
    @Test
    fun designationAddedFromTheSheetIsOfferedAtOnce() {
        edit(newLead(phone = "+233240005553"))
        shown("Mensah"); tap("Next"); shown("Employment info")
        tap("Add designation")
        fill("Designation", "Beekeeper"); search("Employer sector", "Agri", "Agriculture")
        tap("Add")
        // The sheet counts as closed once no Cancel text is left in any window.
        waitFor("the sheet to close") { compose.onAllNodesWithText("Cancel").fetchSemanticsNodes().isEmpty() }
        // Looks up the new occupation in Room by name; single requires exactly one row.
        assertEquals("Agriculture", runBlocking { db.choiceDao().getOccupations("Beekeeper") }.single().selectedText)
        // The new designation is already offered in the search, without reopening the screen.
        search("Designation", "Bee", "Beekeeper")
    }
}
