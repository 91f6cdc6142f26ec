/*
 * Holds reusable composable lambdas for this package as mutable internal properties: one shows the
 * "remove" string resource inside a row, and two pairs each pair a content lambda with a wrapper
 * that puts it in a surface. Each wrapper reads its partner property when it runs, not when it is
 * created, so reassigning lambda_2 or lambda_4 changes what lambda_3 or lambda_5 draws.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R

@Suppress("ktlint:standard:discouraged-comment-location", "ktlint:standard:property-naming", "ktlint:standard:package-naming")
object ComposableSingletonsLogsPage {
    @Suppress(
        "ktlint:standard:function-expression-body",
        "ktlint:standard:property-naming",
        "ktlint:standard:argument-list-wrapping",
        "ktlint:standard:function-literal",
    )
    /**
     * The RowScope receiver means this lambda can only be invoked where row content is expected.
     */
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.remove))
    }

    /**
     * Passes an empty string and two no-op callbacks, so no interaction with the menu has any
     * effect.
     */
    internal var lambda_2: @Composable () -> Unit = {
        SimMenu("", {}, {})
    }

    internal var lambda_3: @Composable () -> Unit = {
        Surface(content = lambda_2)
    }

    /**
     * Both dialog callbacks are no-ops, so dismissing or confirming changes nothing.
     */
    internal var lambda_4: @Composable () -> Unit = {
        AddSIMCardDialog({}, {})
    }

    // Uses the Material 2 surface rather than the Material 3 one imported above
    internal var lambda_5: @Composable () -> Unit = {
        androidx.compose.material.Surface(
            modifier = Modifier.fillMaxSize(),
            content = lambda_4,
        )
    }
}
