/*
 * Renders a list as a horizontal pager in a column, with a dots indicator below whose selected dot
 * follows the pager's current page; callers draw each page through componentUi.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mivatia.pos.ui.screens.dashboard.orders.DotsIndicator

@Composable
fun <T> PosPagerContent(
    list: List<T> = emptyList(),
    modifier: Modifier = Modifier,
    // The callers' other name for the list.
    items: List<T> = list,
    componentUi: @Composable (Int, T?) -> Unit
) {
    Column(modifier) {
        // Page count reads items.size lazily, so an emptied list gives zero pages; items overrides
        // list when both are given.
        val state = rememberPagerState(pageCount = { items.size })
        HorizontalPager(state = state) {
            // getOrNull passes null rather than throwing if the index exceeds the list.
            componentUi(it, items.getOrNull(it))
        }
        val visibleSimCardIndex by remember { derivedStateOf { state.currentPage } }
        DotsIndicator(
            totalDots = items.size,
            selectedIndex = visibleSimCardIndex,
            selectedColor = Color.Black,
            unSelectedColor = Color.Gray,
        )
    }
}
