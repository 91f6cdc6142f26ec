/*
 * Looks up a string resource via the composition's context, returning a CharSequence that keeps
 * the resource's styling spans.
 */
package com.mivatia.pos.ui.components

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun textResource(@StringRes id: Int): CharSequence {
    val context = LocalContext.current
    val text = context.resources.getText(id)
    return text
}
