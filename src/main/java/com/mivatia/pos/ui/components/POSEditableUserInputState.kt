/*
 * Holds one editable input field's text, emptiness flag and error message in Compose state, so
 * composables reading them recompose on change. Edits go through updateText, which updateValue and
 * setText both call and which also refreshes the emptiness flag. The companion Saver flattens the
 * state to a list for saved-state restoration.
 */
package com.mivatia.pos.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue

class POSEditableUserInputState(
    val hint: String,
    val key: String,
    val isReadOnly: Boolean,
    private val initialText: String?,
    private val errorMessage: String,
) {
    /**
     * A null initialText starts as "", so text is never null.
     */
    private var textState by mutableStateOf(initialText ?: "")
    var text: String
        get() = textState
        set(value) {
            textState = value
        }

    // Empty means blank or still showing the hint text.
    private var isEmptyState by mutableStateOf(text.isBlank() || text == hint)
    /**
     * The flag is recomputed only in updateText; assigning text directly leaves it unchanged.
     */
    fun isEmpty(): Boolean = isEmptyState
    // Some callers read it as a property.
    @get:JvmName("isEmptyValue")
    val isEmpty: Boolean get() = isEmptyState

    /**
     * Starts as the constructor's errorMessage, so a non-blank one makes isError true from the
     * start.
     */
    private var errorState by mutableStateOf(errorMessage)
    var error: String
        get() = errorState
        private set(value) {
            errorState = value
        }

    fun isHint(): Boolean = (text == hint)

    // The callers' other names for the text and its update.
    val value: String get() = text

    fun updateValue(newValue: String) = updateText(newValue)

    @JvmName("setTextValue")
    fun setText(newText: String) = updateText(newText)

    fun updateText(newText: String) {
        text = newText
        // With hint "Name", both "Name" and "  " count as empty.
        isEmptyState = text.isBlank() || text == hint
    }

    val isError: Boolean
        get() = error.isNotBlank()

    @Composable
    fun ShowError(message: String) {
        error = message
    }

    fun showError(message: String) {
        error = message
    }

    companion object {
        /**
         * Restore reads by index in save order. It saves the current text but the initial
         * errorMessage, so any error set since is lost.
         */
        val Saver: Saver<POSEditableUserInputState, *> = listSaver(
            save = {
                listOf(
                    it.hint.toString(),
                    it.key.toString(),
                    it.text.toString(),
                    it.errorMessage.toString(),
                    it.isReadOnly
                )
            },
            restore = {
                POSEditableUserInputState(
                    hint = it[0] as? String ?: "",
                    key = it[1] as? String ?: "",
                    initialText = it[2] as? String ?: "",
                    errorMessage = it[3] as? String ?: "",
                    isReadOnly = it[4] as? Boolean ?: false
                )
            }
        )
    }
}
