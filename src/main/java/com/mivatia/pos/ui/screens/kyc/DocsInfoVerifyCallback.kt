/*
 * Hands the live snapshot list, not a copy, to onVerify, so the receiver sees the edited entries
 * and any later changes to them.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.mivatia.pos.models.kyc.ExtractedDataResponse

internal class DocsInfoVerifyCallback(
    private val onVerify: (List<ExtractedDataResponse.ExtractedData>) -> Unit,
    private val updatedResult: SnapshotStateList<ExtractedDataResponse.ExtractedData>
) : () -> Unit {
    override fun invoke() {

        onVerify(updatedResult)
    }

}
