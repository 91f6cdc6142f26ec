/*
 * A Hilt-injected view model for lead details that gets a LeadRepository through its constructor
 * and declares no members of its own.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.lead.LeadRepository
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class LeadDetailsViewModel @Inject constructor(
    private val leadsRepository: LeadRepository
) : BaseViewModel() {
}
