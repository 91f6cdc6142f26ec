package com.mivatia.pos.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Creates and remembers a [POSEditableUserInputState] with the provided parameters.
 *
 * @param label The hint text to be displayed.
 * @param key A unique key for the state.
 * @param errorMessage The error message associated with the input field (default is an empty string).
 * @param initialText The initial text to be displayed (default is null).
 * @param isReadOnly A flag indicating whether the input field is read-only (default is false).
 * @return A remembered [POSEditableUserInputState] instance.
 */
@Composable
fun rememberPOSEditableUserInputState(
    label: String? = null,
    key: String = "",
    errorMessage: String? = "",
    initialText: String? = null,
    isReadOnly: Boolean = false,
    // The callers' other names for the same inputs; each defaults to the one before it. Where the
    // label comes as label, hintText or text, hint holds the key, as those callers pass it.
    hint: String = "", hintText: String? = label, text: String? = hintText,
    keyName: String = key, action: String = keyName, valueType: String = action, searchType: String = valueType,
    inputType: String = searchType, keyboardType: String = inputType, placeholder: String = keyboardType,
    value: String? = initialText, initialValue: String? = value, defaultValue: String? = initialValue,
    input: String? = defaultValue, readOnly: Boolean = isReadOnly, enabled: Boolean = readOnly,
    // Accepted from callers; the state does not keep them.
    trailingText: String = "", isValidInput: Boolean = true, isMandatory: Boolean = false, isOptional: Boolean = false
): POSEditableUserInputState {
    val shownHint = text?.takeIf { it.isNotEmpty() } ?: hint
    val stateKey = placeholder.ifEmpty { if (shownHint != hint) hint else "" }
    return rememberSaveable(
        stateKey, saver = POSEditableUserInputState.Saver
    ) {
        // Runs only when no saved state exists for these inputs: on first composition, or when key
        // changes. Remembered or restored state ignores later hint, errorMessage, initialText or
        // isReadOnly values.
        POSEditableUserInputState(
            hint = shownHint,
            key = stateKey,
            isReadOnly = enabled,
            initialText = input,
            errorMessage = errorMessage ?: ""
        )
    }
}
