package com.mivatia.pos.ui.screens.inventory

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$CollectPageKt` {
    /**
     * loadDocket always returns null and both lists are empty, so the page composes with no
     * dockets or tabs.
     */
    internal var lambda_1: @Composable () -> Unit = {
        CollectPage(
            modifier = Modifier.fillMaxSize(),
            loadDocket = { _, _ -> null },
            navigationTabs = emptyList(),
            dockets = emptyList(),
            submitAction = {  },
            children = null
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        Surface(
            content = lambda_1
        )
    }
}
