/*
 * Shows an empty receipt area and, as soon as it enters composition, asks the caller to start a
 * back-side capture through onCaptureClicked. Nothing else is drawn; the column exists only to
 * host that one-shot effect.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.mivatia.pos.models.kyc.ScanType
import com.mivatia.pos.ui.theme.POSDimens

@Composable
fun ReceiptComponent(
    modifier: Modifier = Modifier,
    onCaptureClicked: (ScanType) -> Unit
){
    ConstraintLayout(modifier.padding(POSDimens.spacingSemiLarge)) {
        val (paper) = createRefs()
        Column(
            modifier
                .fillMaxWidth()
                .constrainAs(paper) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on Unit, so the callback fires once each time this enters composition, not on
            // recomposition; a different onCaptureClicked passed later is never called.
            LaunchedEffect(Unit) { onCaptureClicked(ScanType.BACK) }
        }
    }
}
