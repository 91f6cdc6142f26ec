/*
 * Two Compose header rows: a screen title bar that can navigate back, and a dashboard header that
 * puts caller-supplied actions after the title.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.mivatia.pos.R
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.StringProvider
import ir.kaaveh.sdpcompose.ssp

/**
 * A screen's top bar: the title, with a back arrow before it when showBack (isFullScreen) is set.
 */
@Composable
fun POSAppBar(
    title: String,
    isFullScreen: Boolean = false,
    modifier: Modifier = Modifier,
    stringProvider: StringProvider? = null,
    // The callers' other names; each defaults to the one before it.
    showBack: Boolean = isFullScreen,
    onBackPressed: () -> Unit = {},
    backListener: () -> Unit = onBackPressed
) {
    // Spans the full width with medium padding and centres the arrow and title vertically.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(POSDimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With only isFullScreen set, the arrow shows. A tap calls backListener, so passing
        // onBackPressed alone also works.
        if (showBack) {
            // The description comes from stringProvider when one is given and it returns a value;
            // otherwise it comes from the app resources.
            Icon(
                painter = painterResource(R.drawable.arrow_back_icon),
                contentDescription = stringProvider?.getString(R.string.back_button) ?: stringResource(R.string.back_button),
                modifier = Modifier.clickable { backListener() }
            )
            // Gap between the arrow and the title, absent whenever the arrow is.
            Spacer(Modifier.size(POSDimens.spacingMedium))
        }
        POSSemiBoldText(text = title, fontSize = 16.ssp)
    }
}

/**
 * The dashboard's header row: the title at the start and the content (actions) at the end.
 */
@Composable
fun POSMainHeader(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {}
) {
    // Unlike POSAppBar, no fillMaxWidth is applied here, so the caller's modifier decides the
    // width.
    Row(
        modifier = modifier.padding(POSDimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        POSTextPopinsBold(text = title, textAlign = TextAlign.Start)
        // Takes all the leftover width, pushing content to the far end.
        Spacer(Modifier.weight(1f))
        // Runs in RowScope, so the actions can use weight or align.
        content()
    }
}
