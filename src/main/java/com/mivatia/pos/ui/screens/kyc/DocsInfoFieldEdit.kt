/*
 * Replaces the entry at the stored index with a copy holding the typed text, so the change lands
 * in the state list and triggers recomposition.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.mivatia.pos.models.kyc.ExtractedDataResponse

internal class DocsInfoFieldEdit(
    private val updatedResult: SnapshotStateList<ExtractedDataResponse.ExtractedData>,
    private val index: Int,
    private val extractedInfo: ExtractedDataResponse.ExtractedData
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        updatedResult[index] = extractedInfo.copy(value = newValue)
    }

}
