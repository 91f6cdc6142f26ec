/*
 * Builds the lead entry screen in Compose. LeadFormScreen collects the view model's flows (lead
 * model, extracted data, create-lead response, employers, business sectors, occupations) and
 * passes them, with callbacks into the view model, to LeadForm. LeadForm draws a header whose back
 * action finishes the activity, above a non-swipeable horizontal pager whose pages come from
 * LeadFormPageContent. Edits go back to the view model through the callbacks and return through
 * the collected flows, which recomposes the form. SkipSubmitButtonsCard and
 * PositiveNegativeButtons each draw an outline button beside a filled button.
 */
package com.mivatia.pos.ui.screens.lead.form

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.mivatia.pos.R
import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.models.lead.Employer
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.models.lead.LocalBusinessSector
import com.mivatia.pos.models.lead.Occupation
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSOutLineButton
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlinx.coroutines.launch

/**
 * Binds the view model to the stateless LeadForm; all the callbacks passed down forward straight
 * to view model methods, and updateLeadData also gets sessionKey so each save carries the session.
 */
@Composable
fun LeadFormScreen(
    context1: Activity,
    SharedPrefHelper: SharedPrefHelper,
    sessionKey: String,
    recipient: String,
    viewModel: LeadFormViewModel,
    onLeadCreated: (Int) -> Unit,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    val context = LocalContext.current
    // Nothing is drawn while this is null, because the form is only composed inside the leadModel
    // let block further down.
    val leadModel by viewModel.leadModel.collectAsState()
    val extractedData by viewModel.extractedData.collectAsState()
    val createLeadResponse by viewModel.createLeadResponse.collectAsState()

    // Hand the created lead's id on once the response carries one
    LaunchedEffect(createLeadResponse) {
        // The effect restarts on every change of createLeadResponse, so this log also fires for a
        // null response or one without an id.
        Log.d(">>", "LeadFormScreen: Create Lead response - ${createLeadResponse?.data?.id}")
        // A response without data or id does nothing. Otherwise onLeadCreated runs first, and only
        // then is the response cleared in the view model.
        createLeadResponse?.data?.id?.let { id ->
            onLeadCreated(id)
            // Reset the response once it has been handled
            viewModel.clearCreateLeadResponse()
        }
    }

    // Remembered only while this composable stays in composition. The only code that writes these
    // flags sets them to true, inside the view model's completion callbacks.
    var isNewEmployerAdded = remember { mutableStateOf(false) }
    var isNewDesignationAdded = remember { mutableStateOf(false) }

    // Every filter callback below only calls the view model, so these lists are where filtered
    // results come back to the form.
    val employers by viewModel.employerList.collectAsState()
    val businessSectors by viewModel.businessSectors.collectAsState()
    val occupations by viewModel.occupationList.collectAsState()

    // The lambda parameter shadows the delegated leadModel, so inside the block it is the non-null
    // value.
    leadModel?.let { leadModel ->
        LeadForm(
            activity = context1,
            helper = SharedPrefHelper,
            modifier = modifier,
            recipient = recipient,
            currency = viewModel.getCurrency(),
            model = leadModel,
            businessSector = businessSectors,
            extractedData = extractedData,
            updateLeadInfo = { model, boolean ->
                viewModel.updateLeadData(model, sessionKey, boolean)
            },
            getDropDownList = { category ->
                viewModel.getDropDownList(category)
            },
            filterEmployers = {
                viewModel.getEmployers(it)
            },
            filterOccupations = {
                viewModel.getOccupations(it)
            },
            onAddNewEmployer = { businessName, email, rt, whatsappNumber, phNumber, address, employerId ->
                viewModel.addNewEmployer(businessName, email, rt, whatsappNumber, phNumber, address, employerId) {
                    // Runs when the view model invokes the completion callback of addNewEmployer.
                    // The flipped state recomposes the screen and passes true down to the pages.
                    isNewEmployerAdded.value = true
                }
            },
            onAddDesignation = { designationName, occupationId ->
                viewModel.addOccupation(designationName, occupationId) {
                    // Same pattern as the employer flag, for a newly added occupation.
                    isNewDesignationAdded.value = true
                }
            },
            isNewEmployerAdded = isNewEmployerAdded.value,
            isNewDesignationAdded = isNewDesignationAdded.value,
            employers = employers,
            occupations = occupations,
            filterBusinessSector = {
                viewModel.getBusinessSector(it)
            }
        )
    }
}

/**
 * Holds no view model and keeps only pager state of its own. Everything else comes in as
 * parameters, and every user action leaves through a callback.
 */
@Composable
private fun LeadForm(
    activity: Activity,
    helper: SharedPrefHelper,
    modifier: Modifier,
    recipient: String,
    currency: String,
    model: LeadModel = LeadModel(),
    businessSector: List<LocalBusinessSector>,
    extractedData: List<ExtractedDataResponse.ExtractedData> = emptyList(),
    updateLeadInfo: (LeadModel, Boolean) -> Unit,
    getDropDownList: (DropDownCategory) -> List<DropDownList.DropDownItem>,
    filterEmployers: (String) -> Unit,
    filterOccupations: (String) -> Unit,
    onAddNewEmployer: (
        businessName: String, email: String, rt: Int, whatsappNumber: String, phNumber: String,
        address: String, employerId: Int
    ) -> Unit,
    onAddDesignation: (String, Int) -> Unit,
    isNewEmployerAdded: Boolean,
    isNewDesignationAdded: Boolean,
    employers: List<Employer>,
    occupations: List<Occupation>,
    filterBusinessSector: (String) -> Unit,
) {
    // One page per LeadFormPageContent case.
    val pagerState = rememberPagerState(
        pageCount = { LeadFormPageCount }
    )
    // Two children: the header pinned to the top, and the pager column linked under it.
    ConstraintLayout(
        modifier = modifier
    ) {
        val (topCard, cardSlider, spacer) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.tertiary)
                .constrainAs(topCard) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            // The back arrow finishes the whole activity on any page; it does not step the pager
            // back.
            BackCardWithTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.sdp, start = 12.sdp, end = 0.dp, bottom = 12.sdp),
                title = stringResource(id = R.string.leads),
                onBackClick = {
                    activity.finish()
                }
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(cardSlider) {
                    // Linking to the header's bottom keeps the pager below the header whatever
                    // height the header takes.
                    top.linkTo(topCard.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        ) {
            // This scope belongs to the composition and is cancelled when it leaves. It goes to
            // the page content together with pagerState, so page code can launch page changes.
            val scope = rememberCoroutineScope()
            // Each page's next action saves the edited lead and then moves to the next page: 0
            // personal information, 1 employment information, 2 address. Only the address page
            // submits the lead.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxHeight(),
                pageSpacing = 8.dp,
                userScrollEnabled = false
            ) { index: Int ->
                with(
                    LeadFormPageContent(
                        helper, model, recipient, extractedData, getDropDownList, currency,
                        filterEmployers, filterOccupations, businessSector, employers, occupations,
                        isNewEmployerAdded, isNewDesignationAdded, onAddNewEmployer, onAddDesignation,
                        filterBusinessSector, updateLeadInfo, scope, pagerState
                    )
                ) {
                    // A new LeadFormPageContent is built each time a page is composed, and Content
                    // picks what to draw from the page index. With user scrolling off, pages
                    // change only through code that uses the scope and pagerState.
                    Content(index)
                }
            }
        }
    }
}

/**
 * Card fixed at 110.sdp high. Both buttons are disabled unless the caller enables them. When
 * isSubmit is true the submit text replaces submitButtonTitle.
 */
@Composable
fun SkipSubmitButtonsCard(
    modifier: Modifier,
    skipButtonTitle: String = stringResource(id = R.string.prev),
    submitButtonTitle: String = stringResource(id = R.string.next),
    enableSkipButton: Boolean = false,
    enableSubmitButton: Boolean = false,
    isSubmit: Boolean = false,
    onSkipButtonClicked: () -> Unit,
    onSubmitButtonClicked: () -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(110.sdp),
        shape = RoundedCornerShape(0.sdp),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.sdp
        ),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .fillMaxHeight()
                .padding(POSDimens.spacingMedium),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Takes half the row's width and the filled button fills what is left. For a
            // 300dp-wide row that is 150dp each, less the 5.sdp and 8.sdp paddings.
            POSOutLineButton(
                title = skipButtonTitle,
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f)
                    .padding(end = 5.sdp),
                isEnabled = enableSkipButton,
                onButtonClicked = {
                    onSkipButtonClicked()
                }
            )
            // Tapping calls onSubmitButtonClicked whatever isSubmit is; the flag changes only the
            // title.
            POSButton(
                title = if (isSubmit) stringResource(id = R.string.submit) else submitButtonTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.sdp),
                isEnabled = enableSubmitButton,
                fontSize = 11.ssp,
                onButtonClicked = {
                    onSubmitButtonClicked()
                }
            )

        }
    }
}

/**
 * The same button pair as SkipSubmitButtonsCard without the card. Its height wraps the buttons
 * instead of being fixed, and placement comes from the caller's modifier.
 */
@Composable
fun PositiveNegativeButtons(
    modifier: Modifier,
    negativeButtonTitle: String = stringResource(id = R.string.prev),
    positiveButtonTitle: String = stringResource(id = R.string.next),
    enableNegativeButton: Boolean = false,
    enablePositiveButton: Boolean = false,
    isSubmit: Boolean = false,
    onNegativeButtonClicked: () -> Unit,
    onPositiveButtonClicked: () -> Unit
) {
    // Arrangement.Top and Alignment.Start only matter when the caller's modifier makes the column
    // larger than the row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .wrapContentHeight()
                .padding(POSDimens.spacingMedium),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            POSOutLineButton(
                title = negativeButtonTitle,
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f)
                    .padding(end = 5.sdp),
                isEnabled = enableNegativeButton,
                onButtonClicked = {
                    onNegativeButtonClicked()
                }
            )
            // As in the card, isSubmit swaps only the label; the click still goes to
            // onPositiveButtonClicked.
            POSButton(
                title = if (isSubmit) stringResource(id = R.string.submit) else positiveButtonTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.sdp),
                isEnabled = enablePositiveButton,
                fontSize = 11.ssp,
                onButtonClicked = {
                    onPositiveButtonClicked()
                }
            )
        }
    }
}

/**
 * Shows the card with its defaults, the previous and next titles with both buttons disabled.
 */
@Preview
@Composable
private fun PreviewLeadForm() {
    CreditHivePOSV3Theme {
        SkipSubmitButtonsCard(
            modifier = Modifier,
            onSkipButtonClicked = {},
            onSubmitButtonClicked = {}
        )
    }
}
