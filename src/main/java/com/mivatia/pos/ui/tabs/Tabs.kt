/*
 * Wraps the Material 3 TabRow with a default indicator that uses the theme's primary container
 * color and rounded corners, plus a plain horizontal divider, so callers only need to pass the
 * selected index. The caller can replace either the indicator or the divider.
 */
package com.mivatia.pos.ui.tabs

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme

@Composable
fun POSTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = @Composable { tabPositions ->
        // Only draw the indicator when the selected tab has a position.
        if (selectedTabIndex < tabPositions.size) {
            TabRowDefaults.PrimaryIndicator( // This is for the primary (material) tabs
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(4.dp)
            )
        }
    },
    divider: @Composable () -> Unit = { HorizontalDivider() },
) {
    // The indicator and divider are forwarded unchanged; with the default indicator, a selected
    // index of 3 with only 2 tab positions draws no indicator instead of indexing out of range.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        indicator = indicator,
        divider = divider,
        tabs = {},
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewTabScreen() {
    // Renders an empty surface inside the app theme for the design-time preview.
    CreditHivePOSV3Theme() {
        Surface {}
    }
}
