package com.mivatia.pos.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular

/**
 * Defaults call stringResource, so they resolve from the current composition and follow locale
 * changes. onDismiss serves both the No button and a back press or outside tap, so callers cannot
 * tell these apart.
 */
@Composable
fun CustomAlertDialog(
    title: String,
    message: String,
    positiveButtonText: String = stringResource(R.string.yes),
    negativeButtonText: String = stringResource(R.string.no),
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = { onConfirm() }) {
                POSTextPopinsRegular(text = positiveButtonText, color = Color.White)
            }
        },
        dismissButton = {
            Button(onClick = onDismiss) {
                POSTextPopinsRegular(text = negativeButtonText, color = Color.White)
            }
        },
        title = {
            POSSemiBoldText(text = title)
        },
        text = {
            POSTextPopinsRegular(text = message)
        })
}

/**
 * There is no dismiss button, but a back press or outside tap still calls onDismiss, so callers
 * must handle it.
 */
@Composable
fun CustomAlertDialogWithPositiveButton(
    title: String,
    message: String,
    positiveButtonText: String = stringResource(R.string.yes),
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = { onConfirm() }) {
                POSTextPopinsRegular(text = positiveButtonText, color = Color.White)
            }
        },
        title = {
            POSSemiBoldText(text = title)
        },
        text = {
            POSTextPopinsRegular(text = message)
        })
}
