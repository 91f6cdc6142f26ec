/*
 * Draws a fixed-height bottom bar for the cash sale form, with an outlined button on the left and
 * a filled button on the right. It holds no state of its own. Both buttons start disabled unless
 * the caller enables them, and the caller supplies the click callbacks. When isSubmit is set, the
 * right button shows the submit string instead of submitButtonTitle.
 */
package com.mivatia.pos.ui.screens.cashsale.form

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSOutLineButton
import com.mivatia.pos.ui.theme.POSDimens

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

@Composable
fun BottomButtonsCashSale(
    modifier: Modifier = Modifier,
    skipButtonTitle: String = stringResource(R.string.prev),
    submitButtonTitle: String = stringResource(R.string.next),
    enableSkipButton: Boolean = false,
    enableSubmitButton: Boolean = false,
    isSubmit: Boolean = false,
    onSkipButtonClicked: () -> Unit,
    onSubmitButtonClicked: () -> Unit
) {
    // The zero-radius shape keeps the bar square-edged. The elevation then gives it a shadow above
    // the content.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(110.sdp),
        shape = RoundedCornerShape(0.sdp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.onPrimary
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.sdp
        ),
        border = null
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight()
                .padding(POSDimens.spacingMedium),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In a Row, children without weight are measured in order. So this button first takes
            // half of the padded row width, minus its 5.sdp end padding. The filled button's
            // fillMaxWidth then gets only the width that is left.
            POSOutLineButton(
                buttonText = skipButtonTitle,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .padding(end = 5.sdp),
                enabled = enableSkipButton,
                onButtonClicked = onSkipButtonClicked
            )

            // isSubmit overrides any submitButtonTitle: with isSubmit true, a custom title passed
            // in is ignored.
            val buttonTitle = if (isSubmit) {
                stringResource(R.string.submit)
            } else {
                submitButtonTitle
            }
            POSButton(
                buttonText = buttonTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.sdp),
                enabled = enableSubmitButton,
                fontSize = 11.ssp,
                onButtonClicked = onSubmitButtonClicked
            )

        }
    }
}
