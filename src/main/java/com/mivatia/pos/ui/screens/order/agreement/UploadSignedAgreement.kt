/*
 * Passes the signed image, with the order, lead and device, to the view model's upload, whose
 * completion callback closes the screen.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.compose.ui.graphics.ImageBitmap

internal class UploadSignedAgreement(
    private val viewModel: SignAgreementViewModel,
    private val orderId: String,
    private val leadId: Int,
    private val deviceName: String,
    private val closeScreen: (resultCode: Int) -> Unit,
) : (ImageBitmap) -> Unit {
    override operator fun invoke(image: ImageBitmap) {
        viewModel.uploadAgreement(
            orderId,
            leadId,
            deviceName,
            image
        ) {
            // This closes with result code -1, unlike the 0 used by a plain close.
            closeScreen(-1)
        }
    }
}
