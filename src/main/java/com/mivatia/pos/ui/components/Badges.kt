/*
 * Shows a filled verified icon, tinted with the ambient content color unless a tint is given, only
 * when the flag is true, and otherwise emits nothing.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun VerifiedBadge(
    isVerified: Boolean,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
){
    // When false nothing is laid out, so the caller's modifier, such as size or padding, takes no
    // space either.
    if (isVerified) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                imageVector = Icons.Filled.Verified,
                contentDescription = null,
                tint = tint,
                )
        }
    }
}
