/*
 * Builds the app's Material 3 theme. It picks a color scheme from two flags, sets the hosting
 * activity's status bar to that scheme's primary color, then wraps the content in MaterialTheme
 * with posTypography. Dynamic color is used only when requested and the device runs Android 12 (S)
 * or later. Otherwise darkTheme chooses between the two fixed schemes below.
 */
package com.mivatia.pos.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Any role not named here keeps darkColorScheme's default value.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Black,
    onPrimary = White,
    primaryContainer = Pink,
    secondary = White,
    onSecondary = DisableTextColor,
    tertiary = Pink80,
)

/**
 * Maps far more roles than the dark scheme, so roles such as error, outline or surfaceContainer
 * take different sources in each mode.
 */
private val LightColorScheme = lightColorScheme(
    primary = Black,
    onPrimary = White,
    primaryContainer = Pink,
    onPrimaryContainer = Blue,
    secondary = Grey,
    onSecondary = DisableTextColor,
    secondaryContainer = Disabled,
    tertiary = LightGrey,
    onTertiary = LightGrey2,
    onTertiaryContainer = Green,
    onBackground = Black,
    onSurfaceVariant = Black,
    error = ErrorColor,
    outline = LightTextColor,
    surfaceContainer = DarkGrey,
)

/**
 * Both flags default to false, so a caller that passes only content, as POSAppTheme does, always
 * gets LightColorScheme.
 */
@Composable

fun CreditHivePOSV3Theme(
    darkTheme: Boolean = false,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // If dynamicColor is true on an API below S, this branch fails and darkTheme alone picks a
        // fixed scheme.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // Layout previews run in edit mode, where the view's context need not be an Activity, so the
    // window work is skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the window follows whichever
        // scheme that pass picked.
        SideEffect {
            // statusBarColor takes an ARGB Int, hence the toArgb() conversion.
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = posTypography(),
        content = content
    )
}

/** The app theme above, under the name some screens call it by. */
@Composable
fun POSAppTheme(content: @Composable () -> Unit) = CreditHivePOSV3Theme(content = content)
