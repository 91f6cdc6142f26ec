/*
 * Shows extracted document fields in a dialog where the user can correct them before verifying or
 * retrying. DialogDocsInfo copies the incoming entries once into a remembered snapshot list and
 * hands it to DocsInfoContent, which draws one input per entry. Each edit goes through
 * DocsInfoFieldEdit, which swaps the edited entry in that list. Verify passes the list to onVerify
 * through DocsInfoVerifyCallback, and Retry or dismissing the dialog calls onRetry. Because the
 * copy is remembered without a key, a new result passed while the dialog stays composed is not
 * shown.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.mivatia.pos.R
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSEditableUserInputWithTitle
import com.mivatia.pos.ui.components.POSOutLineButton
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens

@Composable
fun DialogDocsInfo(
        title: String,
        isEditingAllowed: Boolean,
        result: List<ExtractedDataResponse.ExtractedData>,
        onVerify: (List<ExtractedDataResponse.ExtractedData>) -> Unit,
        onRetry: () -> Unit,
) {
    // Create mutable copy of the result list
    val updatedResult =
            remember { mutableStateListOf<ExtractedDataResponse.ExtractedData>().apply {
                // Each entry is copied into a separate list, so edits never alter the caller's
                // result list.
                result.forEach { add(it.copy()) }
            } }

    // Dismissing the dialog, by back press or by tapping outside, counts as Retry.
    Dialog(onDismissRequest = onRetry) {
        Card(shape = RoundedCornerShape(16.dp)) {
            DocsInfoContent(
                    updatedResult = updatedResult,
                    title = title,
                    isEditingAllowed = isEditingAllowed,
                    onRetry = onRetry,
                    onVerify = onVerify
            )
        }
    }
}

/**
 * The title, one field per extracted value (editable only when editing is allowed and the field is
 * not read-only), then Retry and Verify. Verify hands over the edited list.
 */
@Composable
fun DocsInfoContent(
        updatedResult: SnapshotStateList<ExtractedDataResponse.ExtractedData>,
        title: String,
        isEditingAllowed: Boolean,
        onRetry: () -> Unit,
        onVerify: (List<ExtractedDataResponse.ExtractedData>) -> Unit,
) {
    // Scrolls so that every field and both buttons stay reachable when there are many entries.
    Column(modifier = Modifier.padding(POSDimens.spacingLarge).verticalScroll(rememberScrollState())) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        updatedResult.forEachIndexed { index, extractedInfo ->
            Spacer(Modifier.size(POSDimens.spacingMedium))
            POSEditableUserInputWithTitle(
                    value = extractedInfo.value,
                    placeholder = extractedInfo.key.replace('_', ' '),
                    modifier = Modifier.fillMaxWidth(),
                    title = extractedInfo.key.replace('_', ' '),
                    userInputEnabled = isEditingAllowed && !extractedInfo.isReadOnly,
                    onValueChanged = DocsInfoFieldEdit(updatedResult, index, extractedInfo)
            )
        }
        Spacer(Modifier.size(POSDimens.spacingLarge))
        Row(horizontalArrangement = Arrangement.spacedBy(POSDimens.spacingSmall)) {
            // Both buttons take weight 1f, so they split the row equally.
            POSOutLineButton(text = stringResource(R.string.retry), modifier = Modifier.weight(1f), onClick = DocsInfoRetryCallback(onRetry))
            // Verify receives updatedResult itself, with all edits applied.
            POSButton(text = stringResource(R.string.verify), modifier = Modifier.weight(1f), onClick = DocsInfoVerifyCallback(onVerify, updatedResult))
        }
    }
}

@Composable
fun PreviewDialogDOcsInfo() {
    CreditHivePOSV3Theme {

    }
}
