/*
 * Shows a modal dialog telling the user they are unauthenticated, with one button that runs the
 * last callback in a chain of defaulted parameters. All text is read through the string provider,
 * and the dialog ignores dismiss requests, so the button is its only action.
 */
package com.mivatia.pos.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.StringProvider

/**
 * Because each callback defaults to the one before it, the button's onSuccess becomes the last
 * name in the chain that the caller set. Passing onClick = A and gotoLogin = B runs B. Passing
 * only onLoginAgain = A runs A. Passing none runs clearDataAndMoveToNextScreen. message falls back
 * to stringProvider, and requireNotNull throws IllegalArgumentException when both are absent.
 */
@Composable
fun POSUnAuthenticatedDialog(
    stringProvider: StringProvider? = null,
    clearDataAndMoveToNextScreen: () -> Unit = {},
    // The callers' other names; each defaults to the one before it.
    message: StringProvider = requireNotNull(stringProvider),
    onDismiss: () -> Unit = clearDataAndMoveToNextScreen, onClick: () -> Unit = onDismiss, buttonClick: () -> Unit = onClick,
    clearDataAndLoginAction: () -> Unit = buttonClick, action: () -> Unit = clearDataAndLoginAction,
    actionDone: () -> Unit = action, onLoginAgain: () -> Unit = actionDone, onYesClick: () -> Unit = onLoginAgain,
    gotoLogin: () -> Unit = onYesClick, onSuccess: () -> Unit = gotoLogin
) {
    // onDismissRequest does nothing, so back presses and taps outside the card leave the dialog
    // showing; it closes only if the caller's callback removes it.
    Dialog(
        onDismissRequest = {},
        content = {
            Card(
                content = {
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(POSDimens.spacingSemiLarge),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End,
                    ) {
                        // Full width lets the message span the column even though the column
                        // aligns its children to the end.
                        POSTextPopinsRegular(
                            text = message.getString(R.string.unauthenticated),
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // In the column the spacer's height sets the gap between message and
                        // button.
                        Spacer(
                            modifier = Modifier.size(POSDimens.spacingMedium),
                        )
                        // The button is not full width, so Alignment.End places it at the trailing
                        // edge.
                        POSButton(
                            text = message.getString(R.string.login_again),
                            onClick = {
                                onSuccess()
                            },
                        )
                    }
                },
            )
        },
    )
}
