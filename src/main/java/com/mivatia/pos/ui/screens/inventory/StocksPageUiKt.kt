/*
 * Fills IMEI1, IMEI2 and serial inputs from data a suspending extractor returns for a file URI.
 */
package com.mivatia.pos.ui.screens.inventory

import com.mivatia.pos.models.inventory.ExtractIMEIResponse
import com.mivatia.pos.ui.components.POSEditableUserInputState

suspend fun extractAndFillImeis(
    onExtract: suspend (String) -> ExtractIMEIResponse.ExtractedIMEIData?,
    fileUri: String,
    imei1Input: POSEditableUserInputState,
    imei2Input: POSEditableUserInputState,
    serialInput: POSEditableUserInputState
) {
    val imeiData = onExtract(fileUri)
    // A null result or missing field leaves that input's existing text unchanged.
    imeiData?.IMEI1?.let { imei1Input.updateText(it) }
    imeiData?.IMEI2?.let { imei2Input.updateText(it) }
    imeiData?.serial?.let { serialInput.updateText(it) }
}
