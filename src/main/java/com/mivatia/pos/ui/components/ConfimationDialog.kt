/*
 * Builds a modal card dialog with an optional title, a message and two buttons, cancel then
 * confirm, whose labels default to the yes and no strings from the string provider. Two pairs of
 * callback parameters are folded into one confirm action and one cancel action, and dismissing the
 * dialog runs the cancel action.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.StringProvider

@Composable
fun ConfirmationDialog(
    stringProvider: StringProvider,
    title: String? = null,
    message: String,
    confirmText: String = stringProvider.getString(R.string.yes),
    cancelText: String = stringProvider.getString(R.string.no),
    confirmed: () -> Unit = {},
    cancelled: () -> Unit = {},
    // The callers' other names; each defaults to the one before it.
    onPositive: () -> Unit = confirmed, onNegative: () -> Unit = cancelled
) {
    // These shadow the parameters: onPositive defaults to confirmed, so a caller passing only
    // confirmed gets it here, while a caller passing both gets onPositive.
    val confirmed = onPositive
    val cancelled = onNegative
    // A back press or an outside tap runs the same cancel action as the cancel button.
    Dialog(
        onDismissRequest = cancelled
    ) {
        Card {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(POSDimens.spacingSemiLarge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // With a null title, neither the header text nor its padding is drawn.
                if (title != null) {
                    POSSemiBoldText(
                        title, Modifier
                            .padding(POSDimens.spacingMedium)
                            .fillMaxWidth()
                    )
                }
                POSTextPopinsRegular(text = message, Modifier.fillMaxWidth())
                Spacer(Modifier.size(POSDimens.spacingMedium))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel comes first so that, with the row packed to the end, confirm sits at
                    // the far right.
                    POSButton(cancelText, onClick = cancelled)
                    Spacer(Modifier.size(POSDimens.spacingMedium))
                    POSButton(confirmText, onClick = confirmed)
                }
            }
        }
    }
}
