/*
 * Hosts the receipt upload screen: onCreate sets Compose content inside the app theme and a
 * full-size background surface, then passes the activity itself to UploadReceiptNavigation1.
 */
package com.mivatia.pos.ui.screens.order

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UploadReceiptActivity : Hilt_UploadReceiptActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first; with @AndroidEntryPoint, Hilt injection completes there,
        // before any content is set.
        super.onCreate(savedInstanceState)
        setContent {
            CreditHivePOSV3Theme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The Surface and theme lambdas take no receiver, so this is the activity
                    // itself.
                    UploadReceiptNavigation1(this)
                }
            }
        }
    }
}
