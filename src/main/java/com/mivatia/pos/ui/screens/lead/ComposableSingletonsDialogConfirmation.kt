/*
 * Keeps a stored composable that shows the psychometric-changes confirmation dialog, with both
 * callbacks doing nothing.
 */
package com.mivatia.pos.ui.screens.lead

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R

internal object ComposableSingletonsDialogConfirmation {

    var `lambda-1`: @Composable () -> Unit = {
        DialogConfirmation(
            stringResource(R.string.confirm_changes_psychometric),
            {},
            {}
        )
    }
}
