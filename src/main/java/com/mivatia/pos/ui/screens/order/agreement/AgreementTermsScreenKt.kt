package com.mivatia.pos.ui.screens.order.agreement

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.mivatia.pos.R
import com.mivatia.pos.models.agreement.AgreementTermsResponseModel
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.state.rememberMutableStateListOf
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens

import ir.kaaveh.sdpcompose.ssp

@Composable
fun AgreementTermsScreen(
    agreementTerms: List<AgreementTermsResponseModel.AgreementModel>,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    onSignClicked: () -> Unit,
) {
    // Starts with one false entry per term, in the same order as agreementTerms, so
    // checkList[index] in the item lambda lines up with the term shown at that position; the
    // BooleanArray is spread into the vararg as boxed values.
    val checkList = rememberMutableStateListOf(
        *BooleanArray(agreementTerms.size) { false }.toTypedArray()
    )

    // The sign button is enabled only once every term has been accepted.
    val allChecked by remember {
        // derivedStateOf re-evaluates when any entry changes but only notifies readers when the
        // result flips. For example, with three terms [true, true, false] gives false, and ticking
        // the third gives true. An empty term list makes all() true, so the button starts enabled.
        derivedStateOf {
            checkList.all {
                it
            }
        }
    }
    Column(modifier = modifier) {
        BackCardWithTitle(
            modifier = Modifier
                .fillMaxWidth()
                .padding(POSDimens.spacingMedium),
            title = stringResource(R.string.sign_agreement),
            onBackClicked = onBackClicked
        )
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The 0.9 and 0.1 weights split the height left below the title card, giving the list
            // about nine tenths and the button area one tenth.
            Box(
                Modifier
                    .weight(0.9f),
                contentAlignment = Alignment.Center,
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Null headings or texts are shown as empty strings. Each checkbox change
                    // writes back into checkList at the item's index, which recomposes that item
                    // and updates allChecked.
                    itemsIndexed(agreementTerms) { index, item ->
                        TermsItem(
                            title = item.optionHeading ?: "",
                            text = item.optionString ?: "",
                            isChecked = checkList[index],
                            onCheckChanged = {
                                checkList[index] = it
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(POSDimens.spacingMedium)
                        )

                        // Draws dividers only between items, so four terms get three dividers and
                        // a single term gets none.
                        if (index != agreementTerms.lastIndex) {
                            Divider()
                        }
                    }
                }
            }

            Box(
                Modifier
                    .weight(0.1f)
                    .fillMaxWidth()
                    .padding(POSDimens.spacingSmall),
                contentAlignment = Alignment.Center
            ) {
                // ButtonColors takes its arguments positionally as container, content, disabled
                // container and disabled content. While terms are still unticked, the button is
                // drawn on secondaryContainer.
                Button(
                    onClick = onSignClicked,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = allChecked,
                    shape = MaterialTheme.shapes.medium,
                    colors = ButtonColors(
                        MaterialTheme.colorScheme.primaryContainer,
                        MaterialTheme.colorScheme.onPrimary,
                        MaterialTheme.colorScheme.secondaryContainer,
                        MaterialTheme.colorScheme.onPrimary
                    ),
                    content = `ComposableSingletons$AgreementTermsScreenKt`.lambda_1
                )
            }

        }

    }
}

/**
 * Stateless row for one term: the checkbox shows isChecked and passes the new value to
 * onCheckChanged. If the caller does not store that value, the box does not change.
 */
@Composable
fun TermsItem(
    title: String,
    text: String,
    isChecked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // A null contentDescription marks the warning icon as decorative, so accessibility
            // services skip it.
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(POSDimens.spacingSmall))
            Column {
                // The heading uses 12.ssp and the body 10.ssp, which are scalable text sizes from
                // the sdp compose library.
                POSSemiBoldText(
                    text = title,
                    fontSize = 12.ssp
                )
                Spacer(modifier = Modifier.height(POSDimens.spacingExtraSmall))
                POSTextPopinsRegular(
                    text = text,
                    fontSize = 10.ssp
                )
            }
        }
        Spacer(modifier = Modifier.height(POSDimens.spacingSmall))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = isChecked,
                onCheckedChange = onCheckChanged,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primaryContainer
                )
            )
            Spacer(modifier = Modifier.width(POSDimens.spacingExtraExtraSmall))
            POSSemiBoldText(
                text = stringResource(R.string.i_agree),
                fontSize = 10.ssp
            )
        }

    }
}


@PreviewPOS
@Composable
private fun PreviewAgreementScreen() {
    CreditHivePOSV3Theme {

    }
}
