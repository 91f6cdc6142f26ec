/*
 * Two composables that show a Material 3 AlertDialog with the app's text styles. Each alias
 * parameter defaults to the one before it in its chain, so a caller may pass any of the names. The
 * dialog uses only the last name in each chain, and a value passed further along overrides an
 * earlier one.
 */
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
 * Example: with title = "A" and header = "B", titleText becomes "B", so "B" is shown. With only
 * positiveButtonText = "OK", the value passes through buttonText1 and on to confirmText, so the
 * button reads "OK".
 */
@Composable
fun CustomAlertDialog(
    title: String = "",
    message: String = "",
    positiveButtonText: String = stringResource(R.string.yes),
    negativeButtonText: String = stringResource(R.string.no),
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
    // The callers' other names; each defaults to the one before it.
    header: String = title, titleText: String = header,
    body: String = message, contentText: String = body, desc: String = contentText, description: String = desc,
    buttonText1: String = positiveButtonText, positiveText: String = buttonText1, confirmButtonText: String = positiveText,
    positiveButtonLabel: String = confirmButtonText, confirmText: String = positiveButtonLabel,
    buttonText2: String = negativeButtonText, negativeText: String = buttonText2, dismissButtonText: String = negativeText,
    negativeButtonLabel: String = dismissButtonText, dismissText: String = negativeButtonLabel,
    dismissClick: () -> Unit = onDismiss, onDecline: () -> Unit = dismissClick, onDismissRequest: () -> Unit = onDecline,
    onDismissClick: () -> Unit = onDismissRequest,
    buttonLeftClick: () -> Unit = onConfirm, onAccept: () -> Unit = buttonLeftClick, onConfirmation: () -> Unit = onAccept,
    onConfirmClick: () -> Unit = onConfirmation
) {
    // Both the dismiss button and a back press or outside tap call onDismissClick. The dialog
    // stays on screen for as long as the caller keeps composing it.
    AlertDialog(
        onDismissRequest = onDismissClick,
        confirmButton = {
            Button(onClick = { onConfirmClick() }) {
                POSTextPopinsRegular(text = confirmText, color = Color.White)
            }
        },
        dismissButton = {
            Button(onClick = onDismissClick) {
                // The dismiss button is the same filled Button as the confirm button, so both
                // labels are drawn in white.
                POSTextPopinsRegular(text = dismissText, color = Color.White)
            }
        },
        title = {
            POSSemiBoldText(text = titleText)
        },
        text = {
            POSTextPopinsRegular(text = description)
        })
}

/**
 * This variant has only a confirm button. Without a dismiss button, the user can close it only by
 * a back press or outside tap, which calls onReleased.
 */
@Composable
fun CustomAlertDialogWithPositiveButton(
    title: String = "",
    message: String = "",
    positiveButtonText: String = stringResource(R.string.yes),
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
    // The callers' other names; each defaults to the one before it.
    heading: String = title, dialogHeadingText: String = heading, description: String = message,
    dialogSubHeadingText: String = description, positiveButtonLabel: String = positiveButtonText,
    onReleased: () -> Unit = onDismiss, onReleaseClick: () -> Unit = onConfirm
) {
    AlertDialog(
        onDismissRequest = onReleased,
        confirmButton = {
            Button(onClick = { onReleaseClick() }) {
                // positiveButtonLabel is the end of its chain, so it overrides positiveButtonText
                // when both are passed.
                POSTextPopinsRegular(text = positiveButtonLabel, color = Color.White)
            }
        },
        title = {
            POSSemiBoldText(text = dialogHeadingText)
        },
        text = {
            POSTextPopinsRegular(text = dialogSubHeadingText)
        })
}
