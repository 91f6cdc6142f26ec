/*
 * Renders one paid installment as a row of a lazy list. The instance is built over a list of
 * installments and invoked with an item index. It lays out the installment's id, paid amount,
 * payment and fixed labels in a padded column, ending with a gray divider.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.mivatia.pos.models.order.InstallmentPaid
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

class InstallmentTabItemContent(
    private val items: List<InstallmentPaid>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; otherwise this access throws before anything is drawn.
        val item = items[index]


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            // The indent and font sizes use sdp and ssp units, which scale with screen size, while
            // the outer padding stays in fixed dp.
            Column(
                modifier = Modifier
                    .padding(start = 10.sdp)
                    .fillMaxSize()
            ) {
                POSTextPopinsRegular(
                    text = "# ${item.id}",
                    fontSize = 8.ssp
                )

                // paidAmount is shown as given, with no formatting applied here.
                POSSemiBoldText(
                    text = item.paidAmount,
                    fontSize = 12.ssp,
                )

                POSTextPopinsRegular(
                    text = "Received on ${"Feb6,2022"}",
                    color = MaterialTheme.colorScheme.primaryContainer,
                    fontSize = 12.ssp,
                )

                // Interpolation turns payment into text through its toString.
                POSSemiBoldText(
                    text = "${item.payment}",
                    fontSize = 12.ssp
                )

                POSTextPopinsRegular(
                    text = "Receipt: KRTYP000000007856",
                    fontSize = 12.ssp
                )

                // Keeps 10 scaled units of space between the last text line and the divider.
                Spacer(modifier = Modifier.height(10.sdp))

                Divider(
                    color = Color.Gray,
                    thickness = 1.dp,
                )
            }
        }
    }
}
