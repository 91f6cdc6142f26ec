/*
 * Holds composable lambdas that are created once and shared: an empty column body, and one that
 * shows POSSuccessDialog with a fixed title and message and a no-op callback.
 */
package com.mivatia.pos.ui.components.state

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletons {
    val lambda1: @Composable ColumnScope.() -> Unit = {}

    val lambda2: @Composable () -> Unit = {
        POSSuccessDialog(
            "Oops!!",
            "No Internet jhhuh iuhuih ijioijjoij  iuihioij iuhlij iuhuih iuhh iuh hiuh\nfdsfsdf\nsfsdfsdfsdf\nsfsfsfsdf\nsfsdfsdf",
            Modifier,
            {}
        )
    }
}
