/*
 * Reads a cash-sale flag from the launching intent, then shows RegisterNavigation inside the app
 * theme on a full-screen background surface. RegisterNavigation receives the navigation
 * controller, this activity and the flag.
 */
package com.mivatia.pos.ui.screens.register

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is absent, the flag is false, so a plain launch gives the non-cash flow.
        val isCashOrderSale = intent.getBooleanExtra("ARG_IS_CASH_SALE_ORDER"  ,false )
        setContent {
            CreditHivePOSV3Theme() {
                // A surface container using the 'background' color from the theme
                 val navController = rememberNavController()
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // this refers to the activity, since these content lambdas have no receiver.
                    RegisterNavigation(
                        navController  = navController,
                        activity = this,
                        isCashSaleOrder = isCashOrderSale
                    )
                }
            }
        }
    }
}
