package com.mivatia.pos.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import ir.kaaveh.sdpcompose.sdp
import kotlinx.coroutines.delay

/**
 * Composable function that displays an OTP input field.
 *
 * @param modifier The modifier to be applied to the composable.
 * @param otpText The current text entered in the OTP field.
 * @param otpLength The number of OTP digits expected. Default is 6.
 * @param shouldShowCursor A boolean indicating whether the cursor should be shown. Default is false.
 * @param shouldCursorBlink A boolean indicating whether the cursor should blink. Default is false.
 * @param onOtpModified A callback function that is invoked when the OTP text changes.
 */
@Composable
fun OtpInputField(
    modifier: Modifier = Modifier,
    otpText: String = "",
    otpLength: Int = 6,
    shouldShowCursor: Boolean = false,
    shouldCursorBlink: Boolean = false,
    // The callers' other names; each defaults to the one before it.
    otpValue: String = otpText, expectedLength: Int = otpLength,
    onOtpModified: (String, Boolean) -> Unit
) {
    val otpText = otpValue
    val otpLength = expectedLength
    // Ensure the OTP is not longer than otpLength digits
    LaunchedEffect(Unit) {
        // Runs only on the first composition, so only the initial otpText is checked against
        // otpLength. A longer value passed later is not checked here.
        if (otpText.length > otpLength) {
            throw IllegalArgumentException("OTP should be $otpLength digits")
        }
    }
    // The text is rebuilt from otpText on every recomposition, so the caller's state decides what
    // shows. Putting the selection at the end keeps the caret after the last digit, so typing
    // appends.
    val otpTextValue = TextFieldValue(text = otpText, selection = TextRange(otpText.length))
    BasicTextField(modifier = modifier,
        value = otpTextValue,
        onValueChange = {
            if (it.text.length <= otpLength) {
                // Edits longer than otpLength are dropped. The flag is true only when the text is
                // exactly full, e.g. 6 of 6 digits.
                onOtpModified.invoke(it.text, it.text.length == otpLength)
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password, imeAction = ImeAction.Done
        ),
        decorationBox = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                repeat(otpLength) { index ->
                    CharacterContainer(index, otpText, shouldShowCursor, shouldCursorBlink)
                    // Added after every box, including the last, so the row ends with an 8.sdp
                    // gap.
                    Spacer(Modifier.width(8.sdp))
                }
            }
        })
}

/**
 * Composable function that displays a single character container in the OTP field.
 *
 * @param index The index of the character in the OTP field.
 * @param text The current text entered in the OTP field.
 * @param shouldShowCursor A boolean indicating whether the cursor should be shown.
 * @param shouldCursorBlink A boolean indicating whether the cursor should blink.
 */
@Composable
fun CharacterContainer(index: Int, text: String, shouldShowCursor: Boolean, shouldCursorBlink: Boolean) {
    // True only for the next empty box. With "000" and length 6, index 3 is focused and the
    // others are not.
    val isFocused = text.length == index
    val char = when {
        index < text.length -> text[index].toString()
        else -> ""
    }

    // Starts at shouldShowCursor. Remembered across recompositions, so a later change to that
    // parameter does not reset it.
    val showCursor = remember { mutableStateOf(shouldShowCursor) }

    // Blink cursor
    LaunchedEffect(isFocused) {
        // Keyed on isFocused, so the loop is cancelled and restarted when focus changes. If any
        // flag is off, the cursor keeps its current visibility.
        if (!isFocused || !shouldShowCursor || !shouldCursorBlink) return@LaunchedEffect
        // Toggles every 800 ms, giving a full on-off cycle of 1.6 s.
        delay(800)
        while (true) {
            showCursor.value = !showCursor.value
            delay(800)
        }
    }

    Box(
        contentAlignment = Alignment.Center
    ) {
        val strokeWidth = if (isFocused) 2.sdp else 1.sdp
        val borderColor =
            if (isFocused) MaterialTheme.colorScheme.primaryContainer
            else MaterialTheme.colorScheme.outline
        val textColor =
            if (isFocused) MaterialTheme.colorScheme.onSurfaceVariant
            else MaterialTheme.colorScheme.outline
        Text(
            modifier = Modifier
                .width(36.sdp)
                .border(
                    width = strokeWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(6.sdp)
                )
                .padding(2.sdp)
                .aspectRatio(1f)
                .wrapContentHeight(),
            text = char,
            style = MaterialTheme.typography.bodyLarge,
            color = textColor,
            textAlign = TextAlign.Center
        )
        // Drawn over the box's centre, so it shows only on the focused empty box.
        AnimatedVisibility(visible = isFocused && showCursor.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(2.sdp)
                    .height(24.sdp)
                    .background(MaterialTheme.colorScheme.outline)
            )
        }
    }
}

@Composable
private fun PreviewOtpInputField() {
    CreditHivePOSV3Theme {
        OtpInputField(
            otpText = "000",
            shouldShowCursor = true,
            shouldCursorBlink = true,
            onOtpModified = { s: String, b: Boolean -> },
        )
    }
}
