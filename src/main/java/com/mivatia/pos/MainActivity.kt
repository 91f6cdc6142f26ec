/*
 * Shows one screen built with Compose: when the activity is created it sets the theme and fills
 * the window with a surface in the theme's background color. Inside the surface is a greeting
 * text.
 */
package com.mivatia.pos

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CreditHivePOSV3Theme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The name is fixed, so the screen shows the same text every time.
                    Greeting("Android")
                }
            }
        }
    }
}
