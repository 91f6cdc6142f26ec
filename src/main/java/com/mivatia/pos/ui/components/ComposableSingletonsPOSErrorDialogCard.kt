/*
 * Defines an empty ColumnScope content lambda, plus a lambda that shows POSErrorDialog with a
 * fixed title and message and does nothing on dismiss.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Preview content for the POSErrorDialogCard components.
 */

val posErrorDialogCardContent: @Composable
ColumnScope.() -> Unit = { }

/**
 * The message holds several newline-separated lines, so the dialog renders multi-line text.
 */
val posErrorDialogPreview: @Composable
() -> Unit = {
    POSErrorDialog(
        errorTitle = "Oops!!",
        message = "No Internet jhhuh iuhuih ijioijjoij  iuihioij iuhlij iuhuih iuhh iuh hiuh\nfdsfsdf\nsfsdfsdfsdf\nsfsfsfsdf\nsfsdfsdf",
        modifier = Modifier,
        onDismiss = { }
    )
}
