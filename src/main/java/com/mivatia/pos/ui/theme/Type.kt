/*
 * Defines the app's typography as a Material 3 Typography. The two body styles use the default
 * font family. The label and title styles use a bundled semi-bold font resource, with
 * FontWeight.Bold also set. Font sizes and line heights use ssp from sdpcompose, so text scales
 * with the screen, while letter spacing stays in plain sp. Text roles not listed here keep
 * Typography's defaults.
 */
package com.mivatia.pos.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.mivatia.pos.R
import ir.kaaveh.sdpcompose.ssp

/**
 * Marked Composable because ssp can only be read in composition. The theme calls this on every
 * recomposition, and it builds a new Typography each time. Most styles set line height 2 ssp above
 * the font size, such as 12 on 14 or 20 on 22. bodyLarge breaks this pattern with 16 on 24.
 */
@Composable
fun posTypography() =
    Typography(
        bodyLarge = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.ssp,
            lineHeight = 24.ssp,
            letterSpacing = 0.1.sp
        ),

        bodyMedium = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 13.ssp,
            lineHeight = 15.ssp,
            letterSpacing = 0.1.sp
        ),

        labelSmall = TextStyle(
            fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
            fontWeight = FontWeight.Bold,
            fontSize = 12.ssp,
            lineHeight = 14.ssp,
            letterSpacing = 0.1.sp
        ),
        labelMedium = TextStyle(
            fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
            fontWeight = FontWeight.Bold,
            fontSize = 15.ssp,
            lineHeight = 17.ssp,
            letterSpacing = 0.1.sp
        ),
        labelLarge = TextStyle(
            fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
            fontWeight = FontWeight.Bold,
            fontSize = 18.ssp,
            lineHeight = 20.ssp,
            letterSpacing = 0.1.sp
        ),

        titleMedium = TextStyle(
            fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
            fontWeight = FontWeight.Bold,
            fontSize = 20.ssp,
            lineHeight = 22.ssp,
            letterSpacing = 0.1.sp
        ),
    )
