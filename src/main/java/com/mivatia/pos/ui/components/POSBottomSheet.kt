/*
 * Wraps the Material 3 modal bottom sheet so that it spans the full screen width, forwarding the
 * caller's modifier, state, dismiss callback and column content.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The default sheetState is remembered from skipPartiallyExpanded, so that flag has an effect only
 * when no sheetState is supplied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun POSBottomSheet(
    modifier: Modifier = Modifier,
    skipPartiallyExpanded: Boolean = false,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded),
    onDismissRequest: () -> Unit = {},
    // The callers' other name for the dismiss action.
    onDismiss: () -> Unit = onDismissRequest,
    content: @Composable ColumnScope.() -> Unit
) {
        // Only onDismiss reaches the sheet, and onDismissRequest acts solely as its default.
        // Dp.Infinity removes the sheet's default maximum width.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = sheetState,
            sheetMaxWidth = Dp.Infinity,
            content = content
        )
}
