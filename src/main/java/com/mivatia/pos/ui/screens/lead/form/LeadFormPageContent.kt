/*
 * Shows one of three lead form pages inside a pager, chosen by the page index passed to Content.
 * Every page gets the same lead data, extracted data and dropdown lookup. The first two pages save
 * through updateLeadInfo with false and then scroll forward one page. The last page saves with
 * true and does not scroll. Back actions scroll to the previous page, and each scroll runs on the
 * supplied coroutine scope because animateScrollToPage suspends. All lists and flags are the
 * values captured when the instance was built.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.models.lead.Employer
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.models.lead.LocalBusinessSector
import com.mivatia.pos.models.lead.Occupation
import com.mivatia.pos.shared.SharedPrefHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the lead form's horizontal pager, one screen per page
 */
class LeadFormPageContent(
    private val sharedPrefHelper: SharedPrefHelper,
    private val leadData: LeadModel,
    private val recipient: String,
    private val extractedData: List<ExtractedDataResponse.ExtractedData>,
    private val getDropDownList: (DropDownCategory) -> List<DropDownList.DropDownItem>,
    private val currency: String,
    private val filterEmployers: (String) -> Unit,
    private val filterOccupations: (String) -> Unit,
    private val businessSector: List<LocalBusinessSector>,
    private val employers: List<Employer>,
    private val occupations: List<Occupation>,
    private val isNewEmployerAdded: Boolean,
    private val isNewDesignationAdded: Boolean,
    private val onAddNewEmployer: (String, String, Int, String, String, String, Int) -> Unit,
    private val onAddDesignation: (String, Int) -> Unit,
    private val filterBusinessSector: (String) -> Unit,
    private val updateLeadInfo: (LeadModel, Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) {
    /**
     * Must be called from inside a pager's page lambda, since it extends PagerScope. The parameter
     * is the page index, despite its name, and valid indices are 0 to 2, matching
     * LeadFormPageCount of 3.
     */
    @Composable
    fun PagerScope.Content(leadinfoPageCount: Int) {
        // There is no else branch, so any index outside 0 to 2 renders nothing.
        when (leadinfoPageCount) {
            // Email is compulsory only when agent data exists and mandatoryEmailAddress is exactly
            // true; null agent data or a null flag leaves it optional. Saving scrolls to page 1.
            0 -> PersonalInformationScreen(
                SharedPrefHelper = sharedPrefHelper,
                modifier = Modifier,
                leadData = leadData,
                recipient = recipient,
                isEmailCompulsory = sharedPrefHelper.getAgentData()?.mandatoryEmailAddress == true,
                extractedData = extractedData,
                getDropDownList = getDropDownList,
                updateLeadInfo = { lead: LeadModel ->
                    updateLeadInfo(lead, false)
                    coroutineScope.launch { pagerState.animateScrollToPage(1) }
                }
            )

            // Filtering and add-new callbacks pass straight through to the screen. Saving moves to
            // page 2 and back returns to page 0.
            1 -> EmployerInfoScreen(
                modifier = Modifier,
                leadData = leadData,
                currency = currency,
                extractedData = extractedData,
                getDropDownList = getDropDownList,
                filterEmployers = filterEmployers,
                filterOccupations = filterOccupations,
                businessSector = businessSector,
                employers = employers,
                occupations = occupations,
                isNewEmployerAdded = isNewEmployerAdded,
                isNewDesignationAdded = isNewDesignationAdded,
                updateLeadInfo = { lead: LeadModel ->
                    updateLeadInfo(lead, false)
                    coroutineScope.launch { pagerState.animateScrollToPage(2) }
                },
                onAddNewEmployer = onAddNewEmployer,
                onAddDesignation = onAddDesignation,
                filterBusinessSector = filterBusinessSector,
                onBack = {
                    coroutineScope.launch { pagerState.animateScrollToPage(0) }
                }
            )

            // This is the only page that calls updateLeadInfo with true, and it has no forward
            // scroll. remember keeps one lambda instance across recompositions while
            // updateLeadInfo stays the same reference.
            2 -> AddressProofScreen(
                modifier = Modifier,
                leadData = leadData,
                extractedData = extractedData,
                getDropDownList = getDropDownList,
                updateLeadInfo = remember(updateLeadInfo) {
                    { lead: LeadModel -> updateLeadInfo(lead, true) }
                },
                onBack = {
                    coroutineScope.launch { pagerState.animateScrollToPage(1) }
                }
            )
        }
    }
}
