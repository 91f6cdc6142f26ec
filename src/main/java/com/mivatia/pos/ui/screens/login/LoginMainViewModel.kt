/*
 * Declares a Hilt-injected view model that takes a SettingsRepository in its constructor and adds
 * no members to BaseViewModel.
 */
package com.mivatia.pos.ui.screens.login

import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.settings.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class LoginMainViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
) : BaseViewModel() {

}
