/*
 * Renders tab labels as Compose composables, each wrapping its Text in a Box that centres a
 * Column, so the caller's modifier lands on the Text and not on the container. The two document
 * variants can also show an animated check icon above the label and a red asterisk after it, while
 * the other two show only text. POSDocTabItem and POSTabItem fix the font to poppins_semi_bold
 * with slight letter spacing. The two non-selected variants take a font family that defaults to
 * poppins_regular, and they skip blank labels.
 */
package com.mivatia.pos.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.mivatia.pos.R
import ir.kaaveh.sdpcompose.sdp

/**
 * Document label with upload and required markers; the label is drawn only when text is non-null,
 * so an empty string with isRequired set still shows a lone asterisk.
 */
@Composable
fun POSDocTabItem(
    text: String?,
    isDocUploaded: Boolean = false,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign: TextAlign = TextAlign.Left,
    style: TextStyle = MaterialTheme.typography.labelMedium,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    lineHeight: TextUnit = TextUnit.Unspecified,
    isDocRequired: Boolean = false,
    // The callers' other names; each defaults to the one before it.
    isUploaded: Boolean = isDocUploaded, isRequired: Boolean = isDocRequired,
) {
    // These locals shadow the parameters, so the body reads the alias names, which default to the
    // originals; if a caller passes both, the alias wins, e.g. isDocUploaded = true with
    // isUploaded = false hides the icon.
    val isDocUploaded = isUploaded
    val isDocRequired = isRequired
    Box(contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Inside a Column the icon fades and expands in or out when the uploaded flag changes
            // instead of popping, and takes no space while hidden.
            AnimatedVisibility(visible = isDocUploaded) {
                Image(
                    painter = painterResource(id = R.drawable.rounded_done_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = 4.sdp)
                        .align(Alignment.CenterHorizontally)
                )
            }


            // Label followed by an asterisk in the theme's error colour; the span overrides the
            // Text colour for that one character only.
            val annotatedString = buildAnnotatedString {
                // Append the first part of the string with default color
                append(text)
                // Append the required marker with the error color
                withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.error)) {
                    append("*")
                }
            }
            // Without the required flag the plain label is shown, with no asterisk span.
            val annotatedStringToDisplay = if (isDocRequired) {
                annotatedString
            } else {
                AnnotatedString(text.toString())
            }
            // Only the null check guards the Text, so blank or empty labels still render, unlike
            // in POSDocTabItemNonSelected.
            if (text != null) {
                // Explicit arguments take precedence over the matching fields of style, while
                // Unspecified fontSize and lineHeight fall back to the style's values.
                Text(
                    text = annotatedStringToDisplay,
                    modifier = modifier,
                    color = color,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
                    letterSpacing = 0.01.sp,
                    textAlign = textAlign,
                    lineHeight = lineHeight,
                    style = style
                )
            }
        }
    }
}

/**
 * Same layout as POSDocTabItem, but with a caller-chosen font family and no fixed letter spacing
 * or line height.
 */
@Composable
fun POSDocTabItemNonSelected(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onBackground,
    align: TextAlign = TextAlign.Start,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily = FontFamily(Font(R.font.poppins_regular)),
    fontWeight: FontWeight = FontWeight.Normal,
    isDocUploaded: Boolean = false,
    isDocRequired: Boolean = false,
    // The callers' other names; each defaults to the one before it.
    textAlign: TextAlign = align, isUploaded: Boolean = isDocUploaded, isRequired: Boolean = isDocRequired,
) {
    // Shadowing makes the alias names authoritative: textAlign over align, isUploaded over
    // isDocUploaded and isRequired over isDocRequired.
    val align = textAlign
    val isDocUploaded = isUploaded
    val isDocRequired = isRequired
    Box(contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Same animated check icon as in POSDocTabItem, shown even when the label itself is
            // blank and skipped.
            AnimatedVisibility(visible = isDocUploaded) {
                Image(
                    painter = painterResource(id = R.drawable.rounded_done_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = 4.sdp)
                        .align(Alignment.CenterHorizontally)
                )
            }
            // The asterisk span is built here whatever the flag, but it is only used when
            // isDocRequired is true.
            val annotatedString = buildAnnotatedString {
                // Append the first part of the string with default color
                append(text)
                // Append the required marker with the error color
                withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.error)) {
                    append("*")
                }
            }
            val annotatedStringToDisplay = if (isDocRequired) {
                annotatedString
            } else {
                AnnotatedString(text.toString())
            }
            // A blank label suppresses the whole Text, asterisk included, so a required item whose
            // text is spaces shows at most the check icon.
            if (text != null && !text.isBlank()) {
                Text(
                    text = annotatedStringToDisplay,
                    modifier = modifier,
                    color = color,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    textAlign = align,
                    style = textStyle
                )
            }
        }
    }
}

/**
 * Plain label with the fixed semi-bold font and 0.01 sp letter spacing; it always draws the Text,
 * even for an empty string.
 */
@Composable
fun POSTabItem(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign: TextAlign = TextAlign.Left,
    style: TextStyle = MaterialTheme.typography.labelMedium,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    lineHeight: TextUnit = TextUnit.Unspecified
) {
    Box(contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fontFamily and letterSpacing set here override whatever the passed style
            // carries.
            Text(
                text = text,
                modifier = modifier,
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
                letterSpacing = 0.01.sp,
                textAlign = textAlign,
                lineHeight = lineHeight,
                style = style
            )
        }
    }
}

/**
 * Plain label with a configurable font family; blank text draws nothing inside the column.
 */
@Composable
fun POSTabItemNonSelected(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onBackground,
    align: TextAlign = TextAlign.Start,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily = FontFamily(Font(R.font.poppins_regular)),
    fontWeight: FontWeight = FontWeight.Normal,
    // The callers' other name for the alignment.
    textAlign: TextAlign = align
) {
    // Shadowing makes textAlign win over align when both are passed, e.g. align = Start with
    // textAlign = Center centres the text.
    val align = textAlign
    Box(contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Blank means empty or whitespace only, so a label of spaces is skipped just like an
            // empty one.
            if (!text.isBlank()) {
                Text(
                    text = text,
                    modifier = modifier,
                    color = color,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    textAlign = align,
                    style = textStyle,
                )
            }
        }
    }
}
