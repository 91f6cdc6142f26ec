package com.mivatia.pos.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Creates and remembers a [POSEditableUserInputState] with the provided parameters.
 *
 * @param hint The hint text to be displayed.
 * @param key A unique key for the state.
 * @param errorMessage The error message associated with the input field (default is an empty string).
 * @param initialText The initial text to be displayed (default is null).
 * @param isReadOnly A flag indicating whether the input field is read-only (default is false).
 * @return A remembered [POSEditableUserInputState] instance.
 */
@Composable
fun rememberPOSEditableUserInputState(
    hint: String,
    key: String,
    errorMessage: String = "",
    initialText: String? = null,
    isReadOnly: Boolean = false
) = rememberSaveable(
    key, saver = POSEditableUserInputState.saver
) {
    // Runs only when no saved state exists for these inputs: on first composition, or when key
    // changes. Remembered or restored state ignores later hint, errorMessage, initialText or
    // isReadOnly values.
    POSEditableUserInputState(
        hint = hint,
        key = key,
        isReadOnly = isReadOnly,
        initialText = initialText,
        errorMsg = errorMessage
    )
}
