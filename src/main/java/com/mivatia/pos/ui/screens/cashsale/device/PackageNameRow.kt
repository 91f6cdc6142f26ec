/*
 * Shows a package's name as centred white semi-bold text. The text sits in a row placed at the
 * horizontal centre of the enclosing column. If the package has no name, the localized select
 * label is shown instead.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.mivatia.pos.R
import com.mivatia.pos.models.devices.DeviceDataCashSale.CashSalePackageId
import com.mivatia.pos.ui.components.POSSemiBoldText
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

internal class PackageNameRow(val packageItem: CashSalePackageId) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        Row(
            modifier = with(column) { Modifier.align(Alignment.CenterHorizontally) }
                .padding(5.sdp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                POSSemiBoldText(
                    packageItem.name ?: stringResource(R.string.select),
                    modifier = Modifier
                        .padding(6.sdp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    fontSize = 15.ssp
                )
            }
        )
    }

}
