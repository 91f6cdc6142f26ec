/*
 * Keeps audit items as paging data for a list screen. A mutable state flow seeded with one fixed
 * page is exposed only as a Flow, and creating the view model triggers the load method.
 */
package com.mivatia.pos.ui.screens.audit.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.audit.AuditRepository
import com.mivatia.pos.models.audit.AuditItemModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AuditListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val auditRepository: AuditRepository
) : BaseViewModel() {
    /**
     * Starts with ten AuditItemModel entries, ids "1" to "10", so collectors get a page at once.
     */
    private val _auditItems: MutableStateFlow<PagingData<AuditItemModel>> =
        MutableStateFlow(PagingData.from(List(10) { AuditItemModel("${it + 1}") }))
    /**
     * Collectors see the StateFlow's current PagingData right away and cannot emit through this
     * type.
     */
    val auditItems: Flow<PagingData<AuditItemModel>> = _auditItems

    init {
        getAuditList()
    }

    private fun getAuditList() {
        // Tied to viewModelScope, so the coroutine is cancelled when the view model is cleared.
        viewModelScope.launch {
        }
    }
}
