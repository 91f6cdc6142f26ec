/*
 * Draws the expand and collapse arrow for the payment history row. It is a down arrow rotated by
 * the current rotationAngle value, and clicking it flips expanded through
 * PaymentHistoryToggleLambda. Reading rotationAngle.value during composition recomposes the icon
 * whenever the angle changes.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

internal class PaymentHistoryArrowIconLambda(
    private val rowScope: RowScope,
    private val rotationAngle: State<Float>,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            modifier = rowScope.run {
                // A weight of 0.1 is relative to sibling weights; if the others total 0.9, the
                // icon gets a tenth of the remaining width.
                Modifier.weight(
                    weight = 0.1f
                )
            }
                .rotate(rotationAngle.value)
                .clickable(onClick = PaymentHistoryToggleLambda(expanded))
        )
    }
}
