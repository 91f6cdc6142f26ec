package com.mivatia.pos.ui.screens.lead.form

import android.content.Context

import androidx.compose.runtime.MutableState

import com.mivatia.pos.R
import com.mivatia.pos.utils.Utils

/**
 * Action to handle new designation success
 */
fun newDesignationAddedAction(
    context: Context,
    isNewDesignationAdded: MutableState<Boolean>
): () -> Unit = {
    isNewDesignationAdded.value = true
    Utils.showToast(context, context.getString(R.string.new_designation_added_successfully))
}
