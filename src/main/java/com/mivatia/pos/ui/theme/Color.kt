/*
 * Top-level Compose Color constants, given as 32-bit ARGB longs, that the color schemes in
 * Theme.kt pick from by name.
 */
package com.mivatia.pos.ui.theme

import androidx.compose.ui.graphics.Color

val Black = Color(0xFF000000)
val Pink = Color(0xFFFF0066)
val White = Color(0xFFFFFFFF)
val Disabled = Color(0xFFD9D9D9)
val LightGrey = Color(0xFFF1F1F1)
val DullRed = Color(0xFFFF705D)
val Grey = Color(0xFFB6B6B6)
/**
 * Same value as Grey but a separate constant, so changing Grey leaves this one, and the light
 * scheme's onSecondary, as they are.
 */
val DisableTextColor = Color(0xFFB6B6B6)
val LightGrey2 = Color(0xFFF2F2F2)
val Blue = Color(0xFF0799EB)
val Green = Color(0xFF59CC29)
val DullGreen = Color(0xFFB3FF93)
val DarkGrey = Color(0xFFA5A5A5)
val LightTextColor = Color(0xFF93938F)
val ErrorColor = Color(0xFFFF1F00)

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)
