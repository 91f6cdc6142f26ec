/*
 * Draws a contact-list heading inside a lazy list item: a medium spacer, then the contact_list
 * string in semi-bold text at 14 scaled sp.
 */
package com.mivatia.pos.ui.screens.approval.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.theme.POSDimens

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComponentDeviceDetailLambda1 {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Puts a gap above the heading.
        Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
        // Bottom padding of 8 sdp leaves space below the heading.
        POSSemiBoldText(
            modifier = Modifier.padding(bottom = 8.sdp),
            text = stringResource(id = R.string.contact_list), fontSize = 14.ssp,
        )
    }
}
