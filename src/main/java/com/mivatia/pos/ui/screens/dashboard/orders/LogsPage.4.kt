package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// DotsIndicator draws a centred row of page dots, one per page.

@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int,
    selectedColor: Color = Color.Black,
    unSelectedColor: Color = Color.Gray
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // wrapContentWidth lets the LazyRow shrink to its dots, so the full-width parent Row can
        // centre them; filling the width would push the dots to the start.
        LazyRow(modifier = Modifier.wrapContentWidth()) {

            // A totalDots of zero draws no dots. Each item also receives totalDots.
            items(totalDots) { index ->
                DotsIndicatorItem(
                    index,
                    selectedIndex,
                    selectedColor,
                    unSelectedColor,
                    totalDots
                )
            }
        }

    }
}
