/*
 * Builds the address step of the lead form, where the user enters a current address and locality
 * and picks a city from a dropdown. Each text field starts from the matching value in leadData and
 * is made read-only when extractedData has an entry with the same key marked read-only. The chosen
 * city id is kept in local state. Submit copies the lead with the three new values and passes it
 * to updateLeadInfo, while Skip only calls onBack.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout

import com.mivatia.pos.R
import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.LeadFormProgressBar
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens

import ir.kaaveh.sdpcompose.sdp

import unnamed.OutlinedDropDown

@Composable
fun AddressProofScreen(
    modifier: Modifier,
    leadData: LeadModel,
    extractedData: List<ExtractedDataResponse.ExtractedData>,
    getDropDownList: (DropDownCategory) -> List<DropDownList.DropDownItem>,
    updateLeadInfo: (LeadModel) -> Unit,
    onBack: () -> Unit,
) {
    // The last argument is false when no extracted entry has this key, so the field stays editable
    // unless extraction marked it read-only.
    val currentAddressState = rememberPOSEditableUserInputState(
        stringResource(R.string.current_address),
        "customer_address",
        null,
        leadData.customerAddress,
        extractedData.find { it.key == "customer_address" }?.isReadOnly ?: false
    )
    val customerLocalityState = rememberPOSEditableUserInputState(
        stringResource(R.string.customer_locality),
        "customer_locality",
        null,
        leadData.customerLocality,
        extractedData.find { it.key == "customer_locality" }?.isReadOnly ?: false
    )
    // The lead's numeric city is shown as text here, but the submitted city comes from the
    // dropdown selection in uCity.
    val cityState = rememberPOSEditableUserInputState(
        stringResource(R.string.city),
        "city",
        null,
        leadData.city?.toString(),
        extractedData.find { it.key == "city" }?.isReadOnly ?: false
    )
    // Id of the city picked in the dropdown; 0 while none is chosen
    var uCity by remember { mutableIntStateOf(0) }
    // The vertical scroll sits on the constraint layout itself, so the form body and the button
    // card scroll together.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        val (progress, body, buttonsCard) = createRefs()
        // The body is pinned only to the top and sides, so its height follows its contents.
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(POSDimens.spacingMedium)
                .constrainAs(body) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed 0.95 fraction places this step near the end of the form's progress.
            LeadFormProgressBar(Modifier, label = stringResource(R.string.address_proof), progress = .95f)
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            LeadEditableUserInput(
                userInputState = currentAddressState,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            LeadEditableUserInput(
                userInputState = customerLocalityState,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                singleLine = true
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            // The city list is fetched through the caller's getDropDownList each time this content
            // recomposes.
            val cities = getDropDownList(DropDownCategory.CITIES)
            // The preselected item is the city whose id equals leadData.city, or none when no id
            // matches. Picking an item with a null id leaves uCity unchanged.
            OutlinedDropDown(list = cities,
                itemDisplay = { it.name }, placeholder = stringResource(R.string.city),
                modifier = Modifier,
                currentSelectedItem = cities
                    .find { it.id == leadData.city },
                isCompulsory = true,
                onItemChanged = { item ->
                    item.id?.let { uCity = it }
                })
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
        }
        // The card is anchored to the parent's bottom with extra bottom padding, so it stays below
        // the form fields.
        SkipSubmitButtonsCard(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 88.sdp)
                .constrainAs(buttonsCard) {
                    bottom.linkTo(parent.bottom)
                },
            enableSkipButton = true,
            onSkipButtonClicked = { onBack() },
            onSubmitButtonClicked = {
                val updatedData = leadData.copy(
                    customerAddress = currentAddressState.text,
                    customerLocality = customerLocalityState.text,
                    city = uCity
                )
                updateLeadInfo(updatedData)
            },
            enableSubmitButton = currentAddressState.isEmpty().not()
                    && customerLocalityState.isEmpty().not()
                    && uCity != 0
        )
    }
}

@Preview(showSystemUi = true)
@Composable
fun previewAddressProofScreen() {
    CreditHivePOSV3Theme {
    }
}
