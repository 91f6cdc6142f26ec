/*
 * Shows a modal dialog telling the user they are no longer authenticated, with one button that
 * runs the logout callback. Both texts come from the optional string provider when one is given,
 * otherwise from Android string resources.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.mivatia.pos.R
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.StringProvider

@Composable
fun POSUnAuthenticatedDialog(
    provider: StringProvider? = null,
    clearDataAndMoveToNextScreen: () -> Unit = {},
    // The callers' other names; each defaults to the one before it.
    stringProvider: StringProvider? = provider, logout: () -> Unit = clearDataAndMoveToNextScreen
) {
    // The empty dismiss handler means back presses and outside taps do nothing, so only the button
    // can act.
    Dialog(onDismissRequest = {}
    ) {
        Card(

        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(POSDimens.spacingSemiLarge),
                horizontalAlignment = Alignment.End
            ) {
                // The elvis also falls back to stringResource if the provider returns null.
                val body =
                    stringProvider?.getString(R.string.unauthenticated) ?: stringResource(R.string.unauthenticated)

                POSPopinsMediumText(
                    text = body,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.size(POSDimens.spacingMedium))

                val okBtnText =
                    stringProvider?.getString(R.string.login_again) ?: stringResource(R.string.login_again)

                // If neither logout nor clearDataAndMoveToNextScreen is passed, the click runs the
                // empty default and the dialog stays open.
                POSButton(
                    text = okBtnText,
                    onClick = { logout() }
                )

            }
        }
    }
}
