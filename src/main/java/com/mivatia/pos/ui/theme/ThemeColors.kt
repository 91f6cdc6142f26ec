/*
 * Lower-case aliases of the Color.kt colours plus two ColorScheme properties; each just returns an
 * existing colour.
 */
package com.mivatia.pos.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

// The lower-case names some screens import for the colours of Color.kt. They live in a file of
// their own because on the JVM `black` and `Black` would both compile to getBlack().
val black = Black
val white = White
val blue = Blue
val green = Green
val dullGreen = DullGreen
val dullRed = DullRed
val secondary = Grey
/**
 * The receiver is ignored: every scheme yields LightGrey2.
 */
val ColorScheme.greyTone2: Color get() = LightGrey2
val ColorScheme.whiteBackground: Color get() = White
