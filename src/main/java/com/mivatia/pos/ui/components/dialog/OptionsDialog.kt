/*
 * Shows a modal dialog with two tappable text rows split by a divider, each row running its own
 * callback. The body reads only the second set of parameter names, whose defaults copy the first,
 * so a value passed under the second name wins when both are given.
 */
package com.mivatia.pos.ui.components.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens

/**
 * Tapping an option only runs its callback; the dialog stays up until the caller stops composing
 * it.
 */
@Composable
fun TwoOptionsDialog(
    option1Text: String = "",
    option2Text: String = "",
    onDismissRequest: () -> Unit = {},
    onOption1Clicked: () -> Unit = {},
    onOption2Clicked: () -> Unit = {},
    // The callers' other names; each defaults to the one before it.
    optionOneText: String = option1Text, optionTwoText: String = option2Text,
    onDismissDialog: () -> Unit = onDismissRequest, onOptionOneClick: () -> Unit = onOption1Clicked,
    onOptionTwoClick: () -> Unit = onOption2Clicked,
) {
    // Back press or an outside tap calls onDismissDialog, which falls back to onDismissRequest,
    // then to a no-op.
    Dialog(onDismissRequest = onDismissDialog) {
        POSCard {
            // clickable follows padding, so the padding around each text is outside its tap area.
            POSTextPopinsRegular(
                text = optionOneText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(POSDimens.spacingSmall)
                    .clickable(onClick = onOptionOneClick)
            )
            Divider()
            POSTextPopinsRegular(
                text = optionTwoText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(POSDimens.spacingSmall)
                    .clickable(onClick = onOptionTwoClick)
            )
        }
    }
}
