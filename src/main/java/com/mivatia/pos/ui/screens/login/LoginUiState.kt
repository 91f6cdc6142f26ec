/*
 * Immutable sign-in screen state whose defaults mean empty username, password and no error.
 */
package com.mivatia.pos.ui.screens.login

data class LoginUiState(
    val errorMessage: String? = null,
    val username: String = "",
    val password: String = "",
)
