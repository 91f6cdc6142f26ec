package com.mivatia.pos.ui.screens.login

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Sign-in screen with an empty state, wrapped in a Surface, for previews.
private val agentLoginSurfaceContent: @Composable () -> Unit = {
    Surface {
        // Default state gives empty fields and no error; the no-op callback keeps typing from
        // changing anything.
        AgentSignInScreen(
            uiState = LoginUiState(),
            modifier = Modifier.fillMaxSize(),
            onSignInClicked = { _, _ -> },
        )
    }
}
