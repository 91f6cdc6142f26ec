package com.mivatia.pos.ui.screens.kyc

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme

/**
 * Shows extracted document fields for review; edits stay in a local list until the user verifies.
 */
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
                // Remembered without a key, so the copies are made once and a new result passed in
                // later is not shown.
                result.forEach { add(it.copy()) }
            } }

    // Dismissing the dialog counts as a retry.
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

@Composable
fun PreviewDialogDOcsInfo() {
    CreditHivePOSV3Theme {

    }
}
