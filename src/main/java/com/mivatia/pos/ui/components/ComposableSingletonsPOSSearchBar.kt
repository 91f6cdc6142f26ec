/*
 * Supplies a label and an icon composable for the search bar: the search string resource drawn by
 * POSTextPopinsRegular at 10.ssp, and the default Material search icon.
 */
package com.mivatia.pos.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R
import ir.kaaveh.sdpcompose.ssp

/**
 * Label and icon content for the POSSearchBar.
 */

val searchBarLabel: @Composable
() -> Unit = {
    POSTextPopinsRegular(
        text = stringResource(R.string.search),
        fontSize = 10.ssp
    )
}

/**
 * contentDescription is null, so accessibility services give this icon no spoken label.
 */
val searchBarIcon: @Composable
() -> Unit = {
    Icon(imageVector = Icons.Default.Search, contentDescription = null)
}
