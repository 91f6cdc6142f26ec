/*
 * Renders one package row of a lazy list, showing its total credit price, payment breakdown and
 * validity date, and records each row's measured pixel height by list index in the shared
 * subItemHeights map. A remembered PackageItemHeightListener gets the row's layout coordinates
 * after positioning and writes the height into per-row state. Reading that state at the end of
 * invoke makes the row recompose when the height changes, and then the new value is merged into
 * the map.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

import com.mivatia.pos.models.devices.Package
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

class PackageItemContent(
    private val items: List<Package>,
    private val subItemHeights: MutableState<Map<Int, Int>>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        val subItem = items[index]
        // Starts at 0, so the first composition records 0 for this index until layout reports a
        // real height.
        val subItemHeight = remember { mutableStateOf(0) }
        // Remembered so recompositions reuse one listener bound to this row's height state.
        val positionListener = remember { PackageItemHeightListener(subItemHeight) }

        Box(modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned(
                positionListener
            ), contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier.padding(5.sdp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                POSSemiBoldText(text = "Total: ${subItem.creditPrice}",
                    color = Color.White, fontSize = 10.ssp)
                // Reads as upfront payment plus installment amount times tenure, then repayment
                // mode, e.g. upfront 1000, installment 500, tenure 12 gives "1000 + 500 * 12"
                // followed by the mode.
                POSTextPopinsRegular(
                    text = "${subItem.upfrontPayment} + " +
                            "${subItem.installmentAmount} * " +
                            "${subItem.totalTenure} " +
                            "${subItem.repaymentMode}",
                    color = Color.White, fontSize = 10.ssp
                )
                POSSemiBoldText(
                    text = "Validity: ${subItem.validTillDate.toFormattedDate()}",
                    color = Color.White, fontSize = 10.ssp
                )

            }
        }
        val itemHeight = subItemHeight.value
        // Builds a new map, so the state sees a changed value; an index already present has its
        // old height replaced.
        subItemHeights.value = subItemHeights.value + (index to itemHeight)
    }
}

/**
 * Position listener that stores the measured height of a package row, in pixels.
 */
internal class PackageItemHeightListener(private val subItemHeight: MutableState<Int>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Height in pixels of the Box this listener is attached to.
        subItemHeight.value = coordinates.size.height
    }
}
