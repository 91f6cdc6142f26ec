package com.mivatia.pos.ui.screens.lead.form

import android.content.Context

import androidx.compose.runtime.MutableState

import com.mivatia.pos.R
import com.mivatia.pos.utils.Utils

/**
 * Action to handle new employer success
 */
fun newEmployerAddedAction(
    context: Context,
    isNewEmployerAdded: MutableState<Boolean>
): () -> Unit = {
    isNewEmployerAdded.value = true
    Utils.showToast(context, context.getString(R.string.new_employer_added_successfully))
}
