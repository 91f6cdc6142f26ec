/*
 * Renders text in the app's fixed Poppins or Lato font files by wrapping Material3 `Text` or
 * `ClickableText`, with theme colours and preset letter spacing as defaults. Each composable emits
 * nothing for null text, and the three that take an AnnotatedString or carry the `Popins` regular
 * name also skip blank text. Several take extra alias parameters that default, in a chain, to an
 * earlier parameter, and the last alias in each chain is what actually reaches `Text`. No state is
 * shared, so the calls can be made in any order.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.mivatia.pos.R
import ir.kaaveh.sdpcompose.ssp

/**
 * The alias chains decide what is passed: `fSize` defaults to `textSize`, which defaults to
 * `fontSize`. For example, `fontSize = 12.sp, fSize = 16.sp` renders at 16.sp. If only `fontSize`
 * is given, its value flows down to `fSize`. Likewise `value` wins over `text`, and `style` wins
 * over `textStyle`.
 */
@Composable
fun POSTextPopinsRegular(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onBackground,
    align: TextAlign = TextAlign.Start,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily = FontFamily(
        Font(R.font.poppins_regular))  ,
    fontWeight: FontWeight = FontWeight.Normal,
    minLines: Int = 1,
    maxLines: Int = Integer.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified,
    // The callers' other names; each defaults to the one before it.
    textAlign: TextAlign = align, style: TextStyle = textStyle, textSize: TextUnit = fontSize,
    fSize: TextUnit = textSize, value: String? = text

) {
    // A blank string such as "  " skips `Text` entirely, so no line height is taken and the
    // modifier is never applied. An explicit `fSize` overrides the style's size, while
    // `Unspecified` keeps the size from `style`.
    if (!value.isNullOrBlank())
        Text(
            text = value,
            color = color,
            fontSize = fSize,
            fontWeight = fontWeight,
            letterSpacing = TextUnit.Unspecified,
            fontFamily = fontFamily,
            style = style,
            textAlign = textAlign,
            lineHeight = lineHeight,
            maxLines = maxLines,
            minLines = minLines,
            modifier = modifier
        )
}

/**
 * This is the AnnotatedString form, without alias parameters, so `align` and `textStyle` go
 * straight to `Text`. Span styles inside the annotated string take precedence over `color` and
 * `fontSize` for the characters they cover.
 */
@Composable
fun POSTextPopinsRegular(
    text: AnnotatedString?,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onBackground,
    align: TextAlign = TextAlign.Start,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily = FontFamily(
        Font(R.font.poppins_regular))  ,
    fontWeight: FontWeight = FontWeight.Normal,
    minLines: Int = 1,
    maxLines: Int = Integer.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified

) {
    // AnnotatedString is a CharSequence, so the same blank check applies to its plain characters.
    if (!text.isNullOrBlank())
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            letterSpacing = TextUnit.Unspecified,
            fontFamily = fontFamily,
            style = textStyle,
            textAlign = align,
            lineHeight = lineHeight,
            maxLines = maxLines,
            minLines = minLines,
            modifier = modifier
        )
}

/**
 * `ClickableText` calls `onClick` with the character offset that was tapped, so a caller can look
 * up annotations at that offset. There is no colour parameter, so the colour comes only from
 * `textStyle` or from spans.
 */
@Composable
fun  POSTextClickable(
    text: AnnotatedString?,
    modifier: Modifier = Modifier,
    textStyle : TextStyle = MaterialTheme.typography.bodyMedium,
    maxLines: Int = Integer.MAX_VALUE,
    onClick: (Int) -> Unit,

){
    // When the text is null or blank, nothing is composed, so `onClick` can never fire.
    if (!text.isNullOrBlank())
        ClickableText(
            text = text,
            style = textStyle,
            maxLines = maxLines,
            onClick = onClick,
            modifier = modifier
        )
}

/**
 * The chain is `value` from `annotation` from `annotatedVal` from `text`, and only `value` is
 * rendered. `maxLines` cannot be set here and is always unlimited.
 */
@Composable
fun POSAnnotatedTextPopinsRegular(
    text: AnnotatedString? = null,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onBackground,
    align: TextAlign = TextAlign.Start,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily =  FontFamily(
        Font(R.font.poppins_regular))  ,
    fontWeight: FontWeight = FontWeight.Normal,
    minLines: Int = 1,
    lineHeight: TextUnit = TextUnit.Unspecified,
    // The callers' other names; each defaults to the one before it.
    annotatedVal: AnnotatedString? = text, annotation: AnnotatedString? = annotatedVal,
    value: AnnotatedString? = annotation
) {
    if (!value.isNullOrBlank())
        Text(
            text = value,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            letterSpacing = TextUnit.Unspecified,
            fontFamily = fontFamily,
            style = textStyle,
            textAlign = align,
            lineHeight = lineHeight,
            maxLines = Integer.MAX_VALUE,
            minLines = minLines,
            modifier = modifier
        )
}

/**
 * The default size uses `ssp` from the sdp-compose library, which scales with screen size rather
 * than being a fixed sp. Only null is skipped, so an empty string still composes a `Text` one line
 * tall.
 */
@Composable
fun POSPopinsMediumText(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign: TextAlign = TextAlign.Left,
    fontSize: TextUnit = 14.ssp
) {
    if (text != null)
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            textAlign = textAlign,
            letterSpacing = 0.01f.sp,
            fontFamily = FontFamily(
                Font(
                    R.font.poppins_medium
                )
            ),
            modifier = modifier
        )
}

/**
 * `fontWeight` defaults to Bold on top of the semi-bold font file. The size chain ends at `ssp`,
 * so `ssp` overrides `fSize`, `textSize` and `fontSize` in that order, and `title` overrides
 * `text`.
 */
@Composable
fun POSSemiBoldText(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign: TextAlign = TextAlign.Left,
    style: TextStyle = MaterialTheme.typography.labelMedium,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    minLines: Int = 1,
    // The callers' other names; each defaults to the one before it.
    title: String? = text, align: TextAlign = textAlign, textSize: TextUnit = fontSize,
    fSize: TextUnit = textSize, ssp: TextUnit = fSize
) {
    // No `maxLines` is passed, so `Text`'s default applies, and the Ellipsis overflow only shows
    // when the available space cuts the text off.
    if (title != null)
        Text(
            text = title,
            color = color,
            fontSize = ssp,
            fontWeight = fontWeight,
            textAlign = align,
            letterSpacing = 0.01f.sp,
            style = style,
            lineHeight = lineHeight,
            fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
            overflow = overflow,
            minLines = minLines,
            modifier = modifier
        )
}

/**
 * A line height of 1.5em is relative to the font size; with the default 12.ssp each line is 18 of
 * the same scaled units. The `align` alias, not `textAlign`, is what reaches `Text`.
 */
@Composable
fun POSCardDescText(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit = 12.ssp,
    letterSpacing: TextUnit = (0.1f).sp,
    lineHeight: TextUnit = (1.5f).em,
    // The callers' other names; each defaults to the one before it.
    align: TextAlign = textAlign
) {
    // Only null is skipped; an empty string still takes up one line of height.
    if (text != null)
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            textAlign = align,
            letterSpacing = letterSpacing,
            fontFamily = FontFamily(
                Font(
                    R.font.poppins_regular
                )
            ),
            lineHeight = lineHeight,
            modifier = modifier
        )
}

/**
 * Unlike the other fixed-font helpers, this one lets the caller replace the font family. The
 * `label` alias overrides `text`.
 */
@Composable
fun POSFooterText(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.secondary,
    fontFamily: FontFamily = FontFamily(
        Font(R.font.poppins_regular)),
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit = TextUnit.Unspecified,
    // The callers' other names; each defaults to the one before it.
    label: String? = text
) {
    if (label != null)
        Text(
            text = label,
            color = color,
            fontSize = fontSize,
            textAlign = textAlign,
            letterSpacing = 0.1f.sp,
            fontFamily = fontFamily,
            modifier = modifier
        )
}

/**
 * The size is fixed at 12.ssp, with no parameter, so error messages stay the same size wherever
 * they appear.
 */
@Composable
fun POSErrorText(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.error,
    textAlign: TextAlign = TextAlign.Start
) {
    if (text != null)
        Text(
            text = text,
            color = color,
            fontSize = 12.ssp,
            textAlign = textAlign,
            letterSpacing = 0.1f.sp,
            modifier = modifier,
            fontFamily = FontFamily(
                Font(R.font.poppins_regular)
            )
        )
}

/**
 * The default size of 20.sp is plain sp, so unlike the `ssp` defaults here it does not scale with
 * screen size. `value` overrides `text`, and overflow defaults to Clip.
 */
@Composable
fun POSTextPopinsBold(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit = 20.sp,
    overflow: TextOverflow = TextOverflow.Clip,
    // The callers' other names; each defaults to the one before it.
    value: String? = text
) {
    if (value != null)
        Text(
            text = value,
            color = color,
            fontSize = fontSize,
            letterSpacing = 0.1f.sp,
            fontFamily = FontFamily(
                Font(R.font.popins_bold)),
            textAlign = textAlign,
            overflow = overflow,
            modifier = modifier
        )
}

/**
 * The size is fixed at 15.ssp. When `maxLines` truncates the text, `Text`'s default Clip overflow
 * applies because no overflow is passed.
 */
@Composable
fun DescriptionText(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = Int.MAX_VALUE
) {
    if (text != null)
        Text(
            text = text,
            color = color,
            fontSize = 15.ssp,
            textAlign = textAlign,
            letterSpacing = 0.1f.sp,
            fontFamily = FontFamily(
                Font(
                    R.font.poppins_regular
                )
            ),
            maxLines = maxLines,
            modifier = modifier
        )
}

/**
 * This is the only helper using the Lato bold font, at a fixed 18.ssp. `label` overrides `text`,
 * and only null skips rendering.
 */
@Composable
fun LatoBold(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign: TextAlign = TextAlign.Center,
    // The callers' other names; each defaults to the one before it.
    label: String? = text
) {
    if (label != null)
        Text(
            text = label,
            color = color,
            fontSize = 18.ssp,
            textAlign = textAlign,
            letterSpacing = 0.1f.sp,
            fontFamily = FontFamily(
                Font(R.font.lato_bold)),
            modifier = modifier)
}
