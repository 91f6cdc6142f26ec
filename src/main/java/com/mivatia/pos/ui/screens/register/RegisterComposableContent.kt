/*
 * Builds the register screen for one navigation destination. It gets a Hilt view model,
 * initialises it once, shows any pending toast, and collects the unauthenticated, no-internet,
 * error and success states. Those State holders, with the navigation controller, flags, activity
 * and context from the constructor, go to RegisterNavigationContent inside a full-size Surface.
 */
package com.mivatia.pos.ui.screens.register

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.utils.Utils

class RegisterComposableContent(
    private val handleLoading: Boolean,
    private val navController: NavHostController,
    private val isCashSaleOrder: Boolean,
    private val activity: RegisterActivity,
    private val context: Context
) {

    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only BaseViewModel members are used from here on, so the screen reads the shared base
        // states.
        val model1 = hiltViewModel<VerifyOTPViewModel>() as BaseViewModel
        val ctxt = LocalContext.current
        // Keyed on the view model, so initValues runs once per instance and not on every
        // recomposition.
        LaunchedEffect(model1) {
            model1.initValues()
        }
        val toastMessage = model1.toastMessageState.collectAsState()
        // The toast is raised during composition, so it is followed by clearToastMessage; if the
        // text stayed in the state, each recomposition would show it again.
        if(!toastMessage.value.isNullOrBlank()){
            Utils.showToast(ctxt,toastMessage.value!!)
            model1.clearToastMessage()
        }
        val unAuthenticated = model1.unAuthenticatedState.collectAsState()
        val noInternet = model1.noInternetState.collectAsState()

        val commonErrorMessage = model1.commonErrorMessageState.collectAsState()
        val commonSuccessMessage = model1.successMessageState.collectAsState()

        Surface(modifier = Modifier.fillMaxSize()) {
            // State objects, not their values, are passed down, so the nested content reads them
            // itself; both the composition-local context and the constructor context go along.
            RegisterNavigationContent(
                backStackEntry,
                model1,
                handleLoading,
                unAuthenticated,
                ctxt,
                noInternet,
                commonErrorMessage,
                commonSuccessMessage,
                navController,
                isCashSaleOrder,
                activity,
                context
            )
        }
    }
}
