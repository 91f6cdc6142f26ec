/*
 * Holds composable lambdas that draw HeaderCard and PhoneNumberCard inside a Surface at full
 * width. The cards are filled from string and drawable resources, or from a fixed phone number.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R

/**
 * Preview content for the POSCards components.
 */

val headerCardPreview: @Composable
() -> Unit = {
    Surface {
        // stringResource is composable, so both texts are read here, during composition of the
        // Surface content, before being passed to the card.
        val welcomeBack = stringResource(R.string.welcome_back)
        val loginToYourAccount = stringResource(R.string.login_to_your_account)
        HeaderCard(
            title = welcomeBack,
            description = loginToYourAccount,
            backgroundImage = painterResource(R.drawable.banner_logo),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

val phoneNumberCardPreview: @Composable
() -> Unit = {
    Surface {
        // The trailing empty lambda makes the card's last callback do nothing.
        PhoneNumberCard(
            phoneNumber = "+919876543210",
            modifier = Modifier.fillMaxWidth()
        ) { }
    }
}
