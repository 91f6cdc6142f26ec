/*
 * Renders a device summary card for an order, with the device photo on the left and text on the
 * right: model name, two tags, and a summary line. PhoneDetailsUI reads its values directly from
 * the Device fields and shows the sale order string unchanged. DefaultPreview builds a sample
 * Device and wraps the card in the app theme and a Surface so the IDE preview can render it.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.mivatia.pos.models.devices.Device
import com.mivatia.pos.models.devices.PhoneDeviceModel
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.Green

import ir.kaaveh.sdpcompose.sdp

/**
 * The caller's modifier is applied only to the outer card. Inner sizing comes from fixed weights
 * and padding.
 */
@Composable
fun PhoneDetailsUI(
    saleOrder: String,
    phoneData: Device,
    modifier: Modifier = Modifier
) {
    POSCard(
        modifier,
        RoundedCornerShape(8.dp)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Coil loads phoneData.photo asynchronously. The null content description means
            // accessibility services skip the image. The outline-colored rounded background shows
            // through wherever no image is drawn.
            AsyncImage(
                phoneData.photo, null,
                Modifier
                    .weight(0.3f)
                    .aspectRatio(0.9f)
                    .background(
                        MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp)
                    )
            )
            // The 0.7 weight and the image's 0.3 weight split the row's width 70/30. For example,
            // a 300dp-wide row gives the image 90dp. The image's 0.9 aspect ratio then makes it
            // 100dp tall.
            Column(
                Modifier
                    .weight(0.7f)
                    .padding(5.sdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                POSSemiBoldText(phoneData.modelName)
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The first tag shows the manufacturer slug on a green background.
                    POSTagCard(
                        phoneData.oemSlug,
                        backgroundColor = Green,
                        textColor = MaterialTheme.colorScheme.tertiary
                    )
                    // The spacer keeps the two tags 8dp apart.
                    Spacer(Modifier.width(8.dp))
                    // The second tag shows the sale order identifier passed in by the caller.
                    POSTagCard(
                        saleOrder,
                        backgroundColor = MaterialTheme.colorScheme.primaryContainer,
                        textColor = MaterialTheme.colorScheme.tertiary
                    )
                }
                POSTextPopinsRegular(
                    phoneData.deviceSummary
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    // The constructor arguments are positional, so they must follow Device's parameter order. The
    // empty strings and null fill fields this card never reads.
    val deviceDetails = Device(
        394, "PHONE", "samsung", "Galaxy A05 (4/64 GB)",
        "samsung-phone-galaxy-a05-464-gb",
        "", "",
        "https://google.com/media/uploads/samsung/970238-samsung-galaxy-a05.jpg",
        null,
        PhoneDeviceModel(
            "6.5 inch",
            "Exynos 850",
            "Android 13",
            5000,
            4,
            64F,
            64,
            "5MP",
            "50MP + 2MP + 2MP",
            true,
            false
        )
    )

    // The theme must wrap the card because its colors come from MaterialTheme.colorScheme.
    CreditHivePOSV3Theme {
        Surface {
            PhoneDetailsUI(
                saleOrder = "so-cd-111",
                phoneData = deviceDetails
            )
        }
    }
}
