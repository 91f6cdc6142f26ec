/*
 * Shows a two-page form for creating a cash-sale lead, driven by the view model's lead state,
 * under a header with a back button. The first page saves personal details without submitting and
 * then moves to the second page. The second page submits the address details and passes the new
 * lead's id to the caller. Both pages get their dropdown options from the same view-model method.
 * Page changes run as coroutines in one scope tied to this composition.
 */
package com.mivatia.pos.ui.screens.cashsale.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.CreateLeadResponse
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.screens.cashsale.form.formscreens.AddressProofCashSaleScreen
import com.mivatia.pos.ui.screens.cashsale.form.formscreens.PersonalInformationScreenCashSale
import ir.kaaveh.sdpcompose.sdp
import kotlinx.coroutines.launch

@Composable
fun LeadFormCashSale(
    viewModel: LeadFormCashSaleViewModel,
    sharedPrefHelper: SharedPrefHelper,
    modifier: Modifier = Modifier,
    onLeadCreated: (Int) -> Unit,
    onBackPressed: () -> Unit
) {
    // collectAsState recomposes this screen each time leadModel emits a new value; while the value
    // is null, only the header is drawn.
    val leadData by viewModel.leadModel.collectAsState()
    /*initializing tab state*/
    val pagerState = rememberPagerState(pageCount = { LeadFormCashSaleTabs.entries.size })
    // scrollToPage is a suspending call, so the page callbacks below must launch it in a coroutine
    // scope, and this one lives only as long as the composition.
    val scope = rememberCoroutineScope()
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        BackCardWithTitle(modifier = Modifier
            .fillMaxWidth()
            .padding(12.sdp, 12.sdp, 0.dp, 12.sdp),
            title = stringResource(R.string.create_new_lead),
            onBackPressed = onBackPressed)
        // This null check is what makes the !! reads on both pages safe; the whole pager is left
        // out until the view model holds a lead.
        if (leadData != null)
            // Because userScrollEnabled is false, pages change only through the callbacks below,
            // so a user cannot swipe past page 0 without saving it.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxHeight(),
                pageSpacing = 8.dp,
                userScrollEnabled = false
            ) { currentTab ->
                when (currentTab) {
                    // Email is required only when mandatoryEmailAddress is exactly true; if
                    // agentData is missing, the check gives false and email stays optional.
                    0 -> {
                        PersonalInformationScreenCashSale(
                            sharedPrefHelper = sharedPrefHelper,
                            leadData = leadData!!,
                            modifier = Modifier.fillMaxWidth(),
                            isEmailCompulsory = sharedPrefHelper.agentData?.mandatoryEmailAddress == true,
                            getDropDownList = viewModel::getDropDownList,
                            updateLeadInfo = {
                                viewModel.updateLeadData(it, false)
                                scope.launch {
                                    // The launch happens only after updateLeadData(it, false) has
                                    // returned, so the save is requested before the page changes.
                                    pagerState.scrollToPage(1)
                                }
                            }
                        )
                    }

                    // This second page is the only step that submits the lead (submit =
                    // true). onLeadCreated fires only when the response carries an id, so a null
                    // data or id leaves the user on this page.
                    1 -> {
                        AddressProofCashSaleScreen(
                            modifier = modifier,
                            leadData = leadData!!,
                            getDropDownList = viewModel::getDropDownList,
                            updateLeadInfo = {
                                viewModel.updateLeadData(
                                    newLeadData = it,
                                    submit = true,
                                    onSubmitted = { leadResponse: CreateLeadResponse ->
                                        leadResponse.data?.id?.let { id -> onLeadCreated(id) }
                                    },
                                )
                            },
                            onBack = {
                                scope.launch {
                                    // Going back only moves the pager to page 0; it makes no
                                    // view-model call and sends nothing.
                                    pagerState.scrollToPage(0)
                                }
                            }
                        )
                    }
                }
            }
    }
}
