/*
 * Lays out the agreement screen as a column: a header row with back and title, a weighted area
 * that shows either a loading text or the document, and a full-width sign button at the bottom.
 * The agreement URL drives both the middle area and the button: null shows the text and disables
 * the button, and a value loads the page and enables signing.
 */
package com.mivatia.pos.ui.screens.order.agreement

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.theme.POSDimens

/**
 * Shows the agreement document at the [agreement] URL, with a back arrow (onClose) and a Sign
 * button (onAccept). While the URL is null only the downloading text is shown.
 */
@Composable
fun AgreementScreen(
    agreement: String?,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onAccept: () -> Unit,
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose, content = `ComposableSingletons$AgreementScreenKt`.lambda_1)
            POSSemiBoldText(text = stringResource(R.string.sign_agreement))
        }
        // weight(1f) gives this box all the height left after the header row and the button, so
        // the button stays at the bottom.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            if (agreement == null) {
                POSSemiBoldText(text = stringResource(R.string.downloading_agreement))
            } else {
                // The factory creates the WebView once. The update block calls loadUrl with the
                // current URL and can run again on recomposition, reloading the page.
                AndroidView(
                    factory = { WebView(it) },
                    update = { it.loadUrl(agreement) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        Button(
            onClick = onAccept,
            enabled = agreement != null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(POSDimens.spacingMedium),
            content = `ComposableSingletons$AgreementScreenKt`.lambda_2
        )
    }
}
