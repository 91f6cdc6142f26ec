/*
 * Shows the app logo and waits for the view model's app version settings, then either opens the
 * login screen or raises an update dialog. The observer compares minVersion and latestVersion
 * against 86 to pick FORCE, FLEXIBLE or NONE. It writes that mode into updateAvailableDialog,
 * which LoadUI collects to decide whether the dialog is drawn. Dismissing a forced update closes
 * the task, while dismissing a flexible one leads back through the observer to login.
 */
package com.mivatia.pos.ui.screens.splash

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R
import com.mivatia.pos.ui.dialog.CustomAlertDialog
import com.mivatia.pos.ui.screens.login.LoginActivity
import com.mivatia.pos.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Holds the mode the dialog reflects. NONE keeps the dialog hidden, and only the observer
     * writes to it.
     */
    private val updateAvailableDialog = MutableStateFlow(UpdateMode.NONE)

    override fun initObserver() {
        super.initObserver()

        viewModel.appVersionSettings.observe(this) {
            if (it != null) {
                // minVersion is checked first, so it wins. For example, minVersion 90 with
                // latestVersion 95 gives FORCE, minVersion 80 with latestVersion 90 gives
                // FLEXIBLE, and both at 86 or below navigate at once.
                val mode = when {
                    it.minVersion > 86 -> UpdateMode.FORCE
                    it.latestVersion > 86 -> UpdateMode.FLEXIBLE
                    else -> {
                        moveToNextScreen()
                        UpdateMode.NONE
                    }
                }
                updateAvailableDialog.value = mode
            }else{
                // A null setting goes straight on to login, whether it was never loaded or was
                // cleared after a flexible dismiss.
                moveToNextScreen()
            }
        }
    }

    @Composable
    override fun LoadUI() {
        super.LoadUI()
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.app_logo),
                contentDescription = null
            )
        }

        val updateMode by updateAvailableDialog.collectAsState()
        if (updateMode != UpdateMode.NONE) {
            // The dismiss label becomes Exit when forced. Confirm only opens the store listing and
            // leaves updateMode as it is, so the dialog stays up when the user comes back.
            CustomAlertDialog(
                title = stringResource(R.string.app_update),
                message = stringResource(R.string.app_update_message),
                stringResource(R.string.update),
                stringResource(if (updateMode == UpdateMode.FORCE) R.string.exit else R.string.cancel),
                onDismiss = {
                    if (updateMode == UpdateMode.FORCE) finishAffinity()
                    else {
                        // The null this sets reaches the observer, which moves on.
                        viewModel.clearAppVersionState()
                    }
                },
                onConfirm = {
                    Utils.showPlayStoreListing(this)
                }
            )
        }
    }

    private fun moveToNextScreen() {
        startActivity(Intent(this, LoginActivity::class.java))
        // finish removes the splash from the back stack, so pressing back on the login screen does
        // not return here.
        finish()
    }

    enum class UpdateMode {
        FLEXIBLE, FORCE, NONE
    }
}
