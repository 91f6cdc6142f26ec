/*
 * Holds the greeting composable and a preview of it for the design tool. The JvmName annotation
 * sets the name of the Java class generated for this file.
 */
@file:JvmName("MainActivityKt")

package com.mivatia.pos

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme

@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    Text(
        text = "Hello $name!",
        modifier = modifier
    )
}

@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    // The theme wrapper makes the preview use the same styling as the activity.
    CreditHivePOSV3Theme {
        Greeting("Android")
    }
}
