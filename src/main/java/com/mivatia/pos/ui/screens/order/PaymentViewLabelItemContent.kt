/*
 * Draws one tappable vendor icon for a lazy list row, using the row index to pick the vendor from
 * items. A tap writes that vendor into a shared MutableState, which other composables can read to
 * react to the choice.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.BuildConfig
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil.compose.AsyncImage

import com.mivatia.pos.models.order.OnlinePaymentVendor

import ir.kaaveh.sdpcompose.sdp

internal class PaymentViewLabelItemContent(
    private val items: List<OnlinePaymentVendor>,
    private val showCustomPaymentDialog: MutableState<OnlinePaymentVendor?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here, so the list's item count must match items.size.
        val item = items[index]
        Row(
            modifier = Modifier
                .clickable {
                    // The vendor is stored as state, so readers recompose; nothing here resets it
                    // to null.
                    showCustomPaymentDialog.value = item
                }
                .padding(5.sdp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The domain and icon path are joined with no separator added, so any slash between
            // them must come from one of the two values.
            val fullIconUrl = "${BuildConfig.BASE_DOMAIN}${item?.icon}"
            AsyncImage(
                model = fullIconUrl,
                contentDescription = null,
                modifier = Modifier.size(60.sdp),
                contentScale = ContentScale.Fit
            )
        }
    }
}
