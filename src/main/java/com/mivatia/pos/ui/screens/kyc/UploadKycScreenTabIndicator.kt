/*
 * Draws the tab row indicator under the tab that matches the pager's current page. The indicator
 * is a rounded bar sized in scalable dp units and coloured with the theme's primaryContainer.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ir.kaaveh.sdpcompose.sdp

class UploadKycScreenTabIndicator(
    private val pagerState: PagerState
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // Guards the lookup below: if the current page index is past the last tab position, no
        // indicator is drawn.
        if (tabPositions.size > pagerState.currentPage) {
            TabRowDefaults.PrimaryIndicator(
                modifier = with(TabRowDefaults) {
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                },
                width = 90.sdp,
                height = 6.sdp,
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(4f)
            )
        }
    }
}
