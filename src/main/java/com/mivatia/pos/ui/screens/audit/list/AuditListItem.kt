/*
 * Declares a list-item composable that takes an optional modifier, plus a private preview for
 * tooling.
 */
package com.mivatia.pos.ui.screens.audit.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun AuditListItem(modifier: Modifier = Modifier) {
}

@Preview
@Composable
private fun Preview() {
}
