package com.mivatia.pos.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mivatia.pos.R
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

@Composable
fun POSButtonWithIcon(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter,
    enabled: Boolean = true,
    hideKeyboard: Boolean = true,
    onClick: () -> Unit
) {
    //This is for hide keyboard when button is clicked
    val keyboardController = if (hideKeyboard) {
        LocalSoftwareKeyboardController.current
    } else {
        null
    }

    // The keyboard is hidden before onClick runs, so the action starts with it already dismissed.
    // keyboardController is null when hideKeyboard is false or when no controller is provided, and
    // the safe call then skips hiding.
    Button(
        onClick = {
            keyboardController?.hide()
            onClick()
        },

        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = ButtonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = MaterialTheme.colorScheme.secondaryContainer,
            disabledContentColor = MaterialTheme.colorScheme.onPrimary
        ),
    ) {
        // Text comes before Icon, so the icon always trails the label, 8.dp after it.
        Row {
            // 12.sp is a fixed size, unlike the ssp sizes of the other buttons, which scale with
            // the screen.
            Text(
                text = text,
                modifier = Modifier.padding(0.sdp),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.poppins_medium))
            )
            Icon(painter = painter, contentDescription = "", modifier = Modifier.padding(start = 8.dp))
        }
    }
}

/**
 * The default colors read MaterialTheme inside a default argument. This works because a
 * composable's defaults are evaluated during composition, so they follow the current theme.
 */
@Composable
fun POSButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hideKeyboard: Boolean = true,
    fontSize: TextUnit = 15.ssp,
    colors:ButtonColors=ButtonColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor = MaterialTheme.colorScheme.secondaryContainer,
        disabledContentColor = MaterialTheme.colorScheme.onPrimary
    ),
    innerPadding: PaddingValues = PaddingValues(6.sdp,3.sdp),
    onClick: () -> Unit
) {
    //This is for hide keyboard when button is clicked
    val keyboardController = if (hideKeyboard) {
        LocalSoftwareKeyboardController.current
    } else {
        null
    }

    Button(onClick = {
        keyboardController?.hide()
        onClick()
    },
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = colors
    ){
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text,
                modifier = Modifier.padding(innerPadding),
                fontSize = fontSize,
                fontFamily = FontFamily(Font(R.font.poppins_medium))
            )
        }
    }
}

//outline button with border
@Composable
fun POSOutLineButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hideKeyboard: Boolean = true,
    borderColor: Color = MaterialTheme.colorScheme.primaryContainer,
    textColor: Color = MaterialTheme.colorScheme.primaryContainer,
    onClick: () -> Unit
) {
    //This is for hide keyboard when button is clicked
    val keyboardController = if (hideKeyboard) {
        LocalSoftwareKeyboardController.current
    } else {
        null
    }

    OutlinedButton(
        onClick = {
            keyboardController?.hide()
            onClick()
        },
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.sdp,borderColor)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // textColor is set on the Text directly, so it overrides the button's content color,
            // including when the button is disabled.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 6.sdp,vertical = 3.sdp),
                color = textColor,
                fontSize = 11.ssp,
                fontFamily = FontFamily(Font(R.font.poppins_medium))
            )
        }
    }
}

@Composable
fun POSTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hideKeyboard: Boolean = true,
    textColor: Color = Color.Unspecified,
    fontSize: TextUnit = 15.ssp,
    onClick: () -> Unit
) {
    //This is for hide keyboard when button is clicked
    val keyboardController = if (hideKeyboard) {
        LocalSoftwareKeyboardController.current
    } else {
        null
    }

    TextButton(
        onClick = {
            keyboardController?.hide()
            onClick()
        },
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With Color.Unspecified, Text falls back to the TextButton's content color, which
            // also follows the enabled state.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 6.sdp,),
                color = textColor,
                fontSize = fontSize,
                fontFamily = FontFamily(Font(R.font.poppins_medium))
            )
        }
    }
}

@Composable
fun POSbackButton(modifier: Modifier,onBackClick:()->Unit) {
    val painter = painterResource(id = R.drawable.arrow_back_icon)
    // clickable is applied after the caller's modifier, so any padding the caller adds lies
    // outside the tappable area.
    Image(painter = painter, contentDescription = "", modifier = modifier.clickable(onClick = onBackClick))
}
