/*
 * Renders the agent sign-in form and hands the typed credentials to the view model. The stateful
 * AgentSignInScreen collects uiState from AgentLoginViewModel and passes it to a stateless
 * overload. That overload's button callback forwards username and password to viewModel.login,
 * together with the Pushy token, the success callback and a lambda that registers the device with
 * Pushy. Typed text lives in local Compose state, so the view model sees the fields only when the
 * button is pressed, while errorMessage flows back to be shown under the password. A
 * ConstraintLayout stacks a header, a scrolling form and a footer.
 */
package com.mivatia.pos.ui.screens.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.HeaderCard
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSEditableUserInputWithTitle
import com.mivatia.pos.ui.components.POSFooterText
import com.mivatia.pos.ui.components.POSPasswordInputField
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.ssp
import me.pushy.sdk.Pushy

/**
 * Stateful entry point: pushyToken may be null and is passed to login unchanged, and whether
 * registerPushy is invoked is decided inside viewModel.login.
 */
@Composable
fun AgentSignInScreen(
    pushyToken: String?,
    viewModel: AgentLoginViewModel,
    modifier: Modifier = Modifier,
    onSignInSuccess: () -> Unit
) {
    // collectAsState recomposes this screen on every new LoginUiState, such as one carrying
    // errorMessage after a failed login.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Without a stored token the device registers with Pushy; a failed login shows the server's
    // message through uiState.errorMessage.
    AgentSignInScreen(
        uiState = uiState,
        modifier = modifier
    ) { username, password ->
        viewModel.login(
            username, password, pushyToken, onSignInSuccess = onSignInSuccess,
            registerPushy = { Pushy.register(context) }
        )
    }
}

/**
 * Stateless overload that takes plain state and a click callback, so it can be previewed without a
 * view model.
 */
@Composable
fun AgentSignInScreen(
    uiState: LoginUiState,
    modifier: Modifier = Modifier,
    onSignInClicked: (String, String) -> Unit,
) {
    val context = LocalContext.current
    // Seeded from uiState only on first composition: remember has no key, so a later uiState with
    // another username or password does not overwrite what the user is typing.
    val userNameInputState = remember { mutableStateOf(uiState.username) }
    val passwordInputState = remember { mutableStateOf(uiState.password) }

    // True only when both fields contain a non-whitespace character; for example username "agent"
    // with password "  " gives false. Keyed on both values, so the derived state is rebuilt on
    // each edit.
    val isButtonEnabled by remember(userNameInputState.value, passwordInputState.value) {
        derivedStateOf {
             userNameInputState.value.isNotBlank() && passwordInputState.value.isNotBlank()
        }
    }
    val scrollState = rememberScrollState()
    
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        val (content, header, footer, unusedRef) = createRefs()

        HeaderCard(
            title = context.getString(R.string.welcome_back),
            subtitle = context.getString(R.string.login_to_your_account),
            imagePainter = painterResource(R.drawable.banner_logo),
            modifier = Modifier.constrainAs(header) {
                top.linkTo(parent.top)
                bottom.linkTo(content.top)
                // Header takes 30 percent of the parent's height, and its bottom is linked to the
                // form's top so the two share the space above the footer.
                height = Dimension.percent(0.3f)
            }.padding(top = POSDimens.spacingExtraLarge)
        )

        Column(
            modifier = Modifier
                .padding(POSDimens.spacingLarge)
                .verticalScroll(scrollState)
                .constrainAs(content) {
                    top.linkTo(header.bottom)
                    bottom.linkTo(footer.top)
                    // preferredWrapContent lets the form use its content height but stay within
                    // the header and footer constraints, where verticalScroll lets the fields
                    // scroll on short screens.
                    height = Dimension.preferredWrapContent
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

            // ImeAction.Next asks for the keyboard's next key instead of a submit key.
            POSEditableUserInputWithTitle(
                userNameInputState.value,
                stringResource(R.string.enter_user_name),
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.username),
                keyboardOptions = KeyboardOptions(
                    imeAction = androidx.compose.ui.text.input.ImeAction.Next
                ),
                onTextChange = { userNameInputState.value = it },
            )

            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

            // ImeAction.Done is requested, but this call passes no submit handler; login starts
            // through the button's onClick.
            POSPasswordInputField(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.password),
                text = passwordInputState.value,
                hint = stringResource(R.string.enter_password),
                keyboardOptions = KeyboardOptions(
                    imeAction = androidx.compose.ui.text.input.ImeAction.Done
                ),
                onTextChange = { passwordInputState.value = it },
            )

            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

            // Shown only while errorMessage has non-blank text; orEmpty keeps the Text argument
            // non-null if the message becomes null during the exit animation.
            AnimatedVisibility(visible = !uiState.errorMessage.isNullOrBlank()) {
                Text(
                    uiState.errorMessage.orEmpty(),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelMedium
                )
            }

            // Sends the local field values, not uiState's, to onSignInClicked; isButtonEnabled
            // blocks the press while either field is blank.
            POSButton(
                label = stringResource(R.string.login),
                onClick = {
                    onSignInClicked(
                        userNameInputState.value,
                        passwordInputState.value
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = POSDimens.spacingLarge),
                isEnabled = isButtonEnabled
            )
        }

        // Pinned to the parent's bottom; the form's bottom links to this footer's top, so the form
        // ends above it.
        POSFooterText(
            "v3.5.3-Production(86)",
            Modifier.constrainAs(footer) {
                bottom.linkTo(parent.bottom)
            }.padding(bottom = POSDimens.spacingExtraSmall),
            fontSize = 10.ssp
        )
    }
}

/**
 * Renders the stateless overload with a default LoginUiState and a no-op click, so no view model
 * or Pushy call is made.
 */
@Preview(name = "Light Mode")
@Composable
private fun PreviewAgentSignInScreen() {
    CreditHivePOSV3Theme {
        AgentSignInScreen(uiState = LoginUiState(), onSignInClicked = { _, _ -> })
    }
}
