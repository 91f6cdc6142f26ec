/*
 * Provides the themed Compose buttons used across the POS screens: a filled button with a trailing
 * icon, a filled text button, an outlined button, a text-only button and a back-arrow image. The
 * four Material-based buttons read the software keyboard controller during composition only when
 * hideKeyboard is true. Their click lambdas hide the keyboard and then call the caller's handler.
 * Several take alias parameters whose defaults chain to the earlier ones, so the last alias in
 * each chain is the value the body reads. All text is set in the poppins_medium font resource.
 */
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

/**
 * Filled button with the label followed by an icon. The icon comes from icon or, when that is
 * omitted, from painter, so omitting both makes requireNotNull throw IllegalArgumentException
 * while the defaults are evaluated. Only the container color changes when disabled; the content
 * color stays onPrimary.
 */
@Composable
fun POSButtonWithIcon(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    enabled: Boolean = true,
    hideKeyboard: Boolean = true,
    // The callers' other names; each defaults to the one before it.
    icon: Painter = requireNotNull(painter),
    // Accepted from callers, not used.
    secondary: Boolean = false, dual: Boolean = false, isBackgroundfull: Boolean = false,
    onClick: () -> Unit
) {
    //This is for hide keyboard when button is clicked
    val keyboardController = if (hideKeyboard) {
        // The composition local is nullable, which is why hide() is called through ?. below; a
        // null here simply skips hiding.
        LocalSoftwareKeyboardController.current
    } else {
        null
    }

    // Hiding comes first, so the caller's handler runs after the keyboard has already been asked
    // to close.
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
        // No verticalAlignment is given, so the Row uses its default Top alignment, unlike the
        // other buttons in this file, which centre their content.
        Row {
            Text(
                text = text,
                modifier = Modifier.padding(0.sdp),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.poppins_medium))
            )
            // Empty description; the 8dp start padding is the gap between the label and the icon.
            Icon(painter = icon, contentDescription = "", modifier = Modifier.padding(start = 8.dp))
        }
    }
}

/**
 * Every alias chain resolves toward the name the body reads. For example, label="Pay" alone gives
 * title "" and buttonText "Pay", while text="A" with label="B" shows "B". An explicitly passed
 * isEnabled wins over enabled, and onClick defaults to onButtonClicked, which itself defaults to a
 * no-op.
 */
@Composable
fun POSButton(
    text: String = "",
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
    // The callers' other names; each defaults to the one before it.
    title: String = text, label: String = title, buttonText: String = label, isEnabled: Boolean = enabled,
    contentPadding: PaddingValues = innerPadding, isSecondary: Boolean = false, onButtonClicked: () -> Unit = {},
    onClick: () -> Unit = onButtonClicked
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
        enabled = isEnabled,
        shape = MaterialTheme.shapes.medium,
        colors = colors
    ){
        Row(verticalAlignment = Alignment.CenterVertically) {
            // contentPadding is applied to the Text, not passed to Button, so it adds to the
            // Button's own inner padding. The default is 6.sdp horizontal and 3.sdp vertical.
            Text(
                text = buttonText,
                modifier = Modifier.padding(contentPadding),
                fontSize = fontSize,
                fontFamily = FontFamily(Font(R.font.poppins_medium))
            )
        }
    }
}

//outline button with border
@Composable
fun POSOutLineButton(
    text: String = "",
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hideKeyboard: Boolean = true,
    borderColor: Color = MaterialTheme.colorScheme.primaryContainer,
    textColor: Color = MaterialTheme.colorScheme.primaryContainer,
    // The callers' other names; each defaults to the one before it.
    title: String = text, buttonText: String = title, isEnabled: Boolean = enabled,
    onButtonClicked: () -> Unit = {}, onPOSButtonClicked: () -> Unit = onButtonClicked,
    onClick: () -> Unit = onPOSButtonClicked
) {
    //This is for hide keyboard when button is clicked
    val keyboardController = if (hideKeyboard) {
        LocalSoftwareKeyboardController.current
    } else {
        null
    }

    // The border width is in sdp, so it scales with screen size, and the shape is small rather
    // than the medium used by the filled buttons. By default, both the border and the text take
    // primaryContainer.
    OutlinedButton(
        onClick = {
            keyboardController?.hide()
            onClick()
        },
        modifier = modifier,
        enabled = isEnabled,
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.sdp,borderColor)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = buttonText,
                modifier = Modifier.padding(horizontal = 6.sdp,vertical = 3.sdp),
                color = textColor,
                fontSize = 11.ssp,
                fontFamily = FontFamily(Font(R.font.poppins_medium))
            )
        }
    }
}

/**
 * color overrides textColor. Its default, Color.Unspecified, lets Text fall back to the content
 * color provided by TextButton.
 */
@Composable
fun POSTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hideKeyboard: Boolean = true,
    textColor: Color = Color.Unspecified,
    fontSize: TextUnit = 15.ssp,
    // The callers' other names; each defaults to the one before it.
    color: Color = textColor,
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
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 6.sdp,),
                color = color,
                fontSize = fontSize,
                fontFamily = FontFamily(Font(R.font.poppins_medium))
            )
        }
    }
}

/**
 * Clickable arrow image for navigating back. It does not hide the keyboard, and it has no enabled
 * state.
 */
@Composable
fun POSbackButton(modifier: Modifier,onBackClick:()->Unit) {
    val painter = painterResource(id = R.drawable.arrow_back_icon)
    // clickable is chained after the caller's modifier, so the touch area is whatever size that
    // modifier gives the image.
    Image(painter = painter, contentDescription = "", modifier = modifier.clickable(onClick = onBackClick))
}
