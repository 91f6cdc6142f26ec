/*
 * Renders the address step of the cash-sale lead form and hands the edited lead back to the
 * caller. Two text-input states and a remembered city id start from the incoming LeadModel, and
 * the city dropdown is filled from the CITIES list that the caller's lookup supplies. Nothing is
 * written back while the user types. On submit, a copy of the lead is built from the current
 * inputs, with blank text and a zero city turned into null, and passed to updateLeadInfo. Skip
 * calls onBack without saving anything.
 */
package com.mivatia.pos.ui.screens.cashsale.form.formscreens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.mivatia.pos.R
import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.LeadFormProgressBar
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.screens.cashsale.form.BottomButtonsCashSale
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import unnamed.OutlinedDropDown

@Composable
fun AddressProofCashSaleScreen(
    modifier: Modifier,
    leadData: LeadModel,
    getDropDownList: (DropDownCategory) -> List<DropDownList.DropDownItem>,
    updateLeadInfo: (LeadModel) -> Unit,
    onBack: () -> Unit
) {
    // Input state whose text is read only inside the submit callback. It starts from the lead's
    // saved address, so submitting without edits keeps that value.
    var uCurrentAddress = rememberPOSEditableUserInputState(
        hint = stringResource(R.string.current_address),
        key = "customer_address",
        initialValue = leadData.customerAddress
    )
    var uCustomerLocality = rememberPOSEditableUserInputState(
        hint = stringResource(R.string.customer_locality),
        key = "customer_locality",
        initialValue = leadData.customerLocality
    )

    // 0 means no city selected; start from the lead's saved city so saving keeps it
    var uCity by remember { mutableIntStateOf(leadData.city ?: 0) }

    // The whole layout scrolls vertically so the fields stay reachable on short screens.
    // ConstraintLayout lets the buttons be pinned to the bottom apart from the form column.
    ConstraintLayout(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        val (content, buttons) = createRefs()
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(POSDimens.spacingMedium)
                .constrainAs(content) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
        ) {
            // The progress value is a fixed fraction that marks this step near the end of the
            // form.
            LeadFormProgressBar(
                modifier = Modifier,
                progressText = stringResource(R.string.address_proof),
                progress = .95f
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            LeadEditableUserInput(
                state = uCurrentAddress,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            LeadEditableUserInput(
                state = uCustomerLocality,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            // The list is fetched through the caller's lookup on every recomposition of this
            // column. The same list supplies both the options and the initial selection.
            val cityList = getDropDownList(DropDownCategory.CITIES)
            // The shown selection is matched against the lead's stored city id rather than uCity.
            // When nothing matches, or the city is null, no item is preselected.
            OutlinedDropDown(
                list = cityList,
                listItemID = { it.name },
                hint = stringResource(R.string.city),
                modifier = Modifier,
                selected = cityList.firstOrNull { it.id == leadData.city },
                onChangeListener = {
                    if (it.id != null) {
                        // Items with a null id are ignored, so uCity keeps its previous value
                        // instead of being reset.
                        uCity = it.id
                    }
                }
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

        }
        // On submit, blank address or locality text becomes null and a city of 0 becomes null. For
        // example, text "  " with uCity 0 stores null in all three fields. Every other lead field
        // is copied unchanged.
        BottomButtonsCashSale(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 88.sdp)
                .constrainAs(buttons) {
                    bottom.linkTo(parent.bottom)
                },
            onSubmitButtonClicked = {
                val newLead = leadData.copy(
                    customerAddress = uCurrentAddress.text.takeIf { it.isNotBlank() },
                    customerLocality = uCustomerLocality.text.takeIf { it.isNotBlank() },
                    city = uCity.takeIf { it != 0 }
                )
                updateLeadInfo(newLead)
            },
            enableSubmitButton = true,
            enableSkipButton = true,
            onSkipButtonClicked = onBack,
            isSubmit = true
        )
    }
}

@Composable
@Preview
fun previewAddressProofScreen() {
    CreditHivePOSV3Theme {
        // The preview uses an empty LeadModel and a one-item city list so the dropdown has an
        // option to show. Its callbacks do nothing.
        AddressProofCashSaleScreen(
            modifier = Modifier,
            leadData = LeadModel(),
            updateLeadInfo = {},
            getDropDownList = { listOf(DropDownList.DropDownItem(id = 1, name = "TEST", slug = "dummy")) },
            onBack = {}
        )
    }
}
