/*
 * Drives a cash-sale lead form: it loads dropdown choices for salutation, gender and city, then
 * builds the lead to show from the navigation route, and submits it as a new or updated prospect
 * lead. initValues must run first; it reads the route and starts getLead, which fills _choiceMap
 * and publishes the lead through leadModel. The screen reads dropdowns through getDropDownList and
 * hands edits back through updateLeadData. When submit is set, updateLeadData calls
 * createProspectLead, whose onSubmitted callback fires only on a successful save. Each repository
 * failure is routed the same way: to noInternet, to unAuthenticated, or to onApiError or onError.
 */
package com.mivatia.pos.ui.screens.cashsale.form

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.choice.ChoiceRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.lead.CreateLeadResponse
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the route arguments through savedStateHandle, and the two repositories, which hold
 * the choice and lead data this class reads and writes.
 */
@HiltViewModel
class LeadFormCashSaleViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val choiceRepository: ChoiceRepository,
    private val leadRepository: LeadRepository,
) : BaseViewModel() {

    /**
     * Starts as null until getLead publishes; after that, updateLeadData replaces it with each
     * edit from the form.
     */
    private val _leadModel = MutableStateFlow<LeadModel?>(null)
    val leadModel: StateFlow<LeadModel?> = _leadModel

    /**
     * Keyed by the DropDownCategory enum name, such as "GENDER". It is filled only for the
     * categories in requiredChoices.
     */
    private val _choiceMap: MutableMap<String, List<DropDownList.DropDownItem>> = mutableMapOf()
    private val requiredChoices = listOf(
        DropDownCategory.USER_SALUTATION,
        DropDownCategory.GENDER,
        DropDownCategory.CITIES
    )

    /**
     * Reads each required category from the repository and overwrites its map entry, so calling it
     * again refreshes the map rather than appending.
     */
    private suspend fun getChoicesList() {
        requiredChoices.forEach { choice ->
            val list = choiceRepository.getChoiceListWithKey(choice)
            _choiceMap[choice.name] = list
        }
    }

    /**
     * Returns an empty list for a category that has not been loaded yet or is not in
     * requiredChoices, so callers never get null.
     */
    fun getDropDownList(key: DropDownCategory) = _choiceMap[key.name] ?: emptyList()

    override fun initValues() {
        super.initValues()
        // Decodes the CreateLead route arguments (leadId, isEditable, recipient, sessionKey) from
        // the saved state before loading begins.
        val leadData = savedStateHandle.toRoute<CashSaleRoutes.CreateLead>()
        getLead(leadData)
    }

    private fun getLead(leadData: CashSaleRoutes.CreateLead) {
        // The choice and lead lookups are suspend calls, so the whole load runs in one coroutine,
        // in order, and leadModel is published only at the end.
        viewModelScope.launch {
            getChoicesList()
            // Keeps a lead already published if there is one, and starts from a blank model
            // otherwise.
            var currentLead = _leadModel.value ?: LeadModel()
            // Finds the first category whose list is empty. One empty category, say CITIES, is
            // enough to trigger the server fetch below.
            val checkChoices = _choiceMap.firstNotNullOfOrNull { if (it.value.isEmpty()) it else null }
            if (checkChoices != null) {
                showLoading()
                // Uses the agent's country ISO code from shared preferences, and an empty string
                // when no agent data is stored.
                val cCIsoCode = sharedPrefHelper.getAgentData()?.ccCode?.ccIsoCode ?: ""
                // The Success result is not read here; the map is refreshed afterwards by calling
                // getChoicesList again.
                when (val choices = choiceRepository.getChoices(cCIsoCode, true)) {
                    is Resources.Error -> {
                        when (choices.throwable) {
                            is NoInternetException, is NoConnectionException -> {
                                hideLoading()
                                noInternet.value = true
                            }

                            is UnAuthenticatedException -> {
                                hideLoading()
                                unAuthenticated.update { true }
                            }

                            else -> {
                                if (choices.error != null) {
                                    // Converts the error payload to JSON and parses it back as
                                    // DefaultErrorModel. If parsing throws, null is passed to
                                    // onApiError.
                                    val errorObj = Gson().toJson(choices.error)
                                    onApiError(try {
                                        Gson().fromJson(errorObj, DefaultErrorModel::class.java)
                                    } catch (_: Exception) {
                                        null
                                    })
                                } else {
                                    onError(choices.message, choices.errorCode)
                                }
                            }
                        }
                    }

                    Resources.Loading -> {}
                    is Resources.Success -> {}
                }
                // Runs whatever the fetch returned, error or not, so the map always holds the
                // repository's latest lists before the lead is built.
                getChoicesList()
            }
            // A read-only form, or one with no leadId, gets no lead lookup.
            if (!leadData.isEditable || leadData.leadId == null) {
                _leadModel.update { LeadModel() }
                hideLoading()
            } else {
                showLoading()
                var localLeadModel: LocalLeadModel? = null
                // First asks the repository with the flag set to false. The id is known to be
                // non-null here because of the check above.
                when (val lead = leadRepository.getProspectLeadById(leadData.leadId!!,false)) {
                    is Resources.Error -> {
                        when (lead.throwable) {
                            is NoInternetException, is NoConnectionException -> {
                                hideLoading()
                                noInternet.value = true
                            }

                            is UnAuthenticatedException -> {
                                hideLoading()
                                unAuthenticated.update { true }
                            }

                            else -> {
                                if (lead.error != null) {
                                    val errorObj = Gson().toJson(lead.error)
                                    onApiError(try {
                                        Gson().fromJson(errorObj, DefaultErrorModel::class.java)
                                    } catch (_: Exception) {
                                        null
                                    })
                                } else {
                                    onError(lead.message, lead.errorCode)
                                }
                            }
                        }
                    }

                    Resources.Loading -> {}
                    is Resources.Success -> {
                        localLeadModel = lead.response
                    }
                }
                // The lookup is retried with the flag set to true when the first one failed or
                // gave a null response. An error from the first attempt still sets its flags
                // before this retry.
                if (localLeadModel == null) {
                    when (val lead = leadRepository.getProspectLeadById(leadData.leadId!!,true)) {
                        is Resources.Error -> {
                            when (lead.throwable) {
                                is NoInternetException, is NoConnectionException -> {
                                    hideLoading()
                                    noInternet.value = true
                                }

                                is UnAuthenticatedException -> {
                                    hideLoading()
                                    unAuthenticated.update { true }
                                }

                                else -> {
                                    if (lead.error != null) {
                                        val errorObj = Gson().toJson(lead.error)
                                        onApiError(try {
                                            Gson().fromJson(errorObj, DefaultErrorModel::class.java)
                                        } catch (_: Exception) {
                                            null
                                        })
                                    } else {
                                        onError(lead.message, lead.errorCode)
                                    }
                                }
                            }
                        }

                        Resources.Loading -> {}
                        is Resources.Success -> {
                            localLeadModel = lead.response
                        }
                    }
                }

                // The converted lead replaces currentLead only when conversion returns non-null.
                // Otherwise the existing or blank model is kept.
                LeadModel.fromLocalLeadModel(localLeadModel)?.let {
                    currentLead = it
                }
                hideLoading()
            }
            // Route values override the loaded lead only when they are non-blank. A recipient of
            // "" or "  " leaves phNumber as loaded.
            if (!leadData.recipient.isNullOrBlank()) {
                currentLead = currentLead.copy(phNumber = leadData.recipient)
            }
            if (!leadData.sessionKey.isNullOrBlank()) {
                currentLead = currentLead.copy(sessionKey = leadData.sessionKey)
            }
            // This single publish is what the screen observes as the finished load. It replaces
            // the blank model set on the non-edit path.
            _leadModel.update { currentLead }
        }
    }

    /**
     * Stores every edit in leadModel. When submit is true, it also starts a save and passes
     * onSubmitted through, which defaults to a no-op.
     */
    fun updateLeadData(
        newLeadData: LeadModel,
        submit: Boolean,
        onSubmitted: (CreateLeadResponse) -> Unit = {},
    ) {
        _leadModel.update { newLeadData }
        // Writes the whole lead as JSON to the debug log under the tag "MyTag".
        Log.d("MyTag", "updateLeadData: ${Gson().toJson(newLeadData)}")
        if (submit) {
            createProspectLead(newLeadData, onSubmitted)
        }
    }

    /**
     * A lead with an id is treated as an update: the stored copy is fetched first and passed to
     * the repository with the new data. A lead without an id is created with null as the previous
     * lead.
     */
    private fun createProspectLead(leadModel: LeadModel, onSubmitted: (CreateLeadResponse) -> Unit) {
        viewModelScope.launch {
            showLoading()
            if (leadModel.id != null) {
                // The fetch uses the flag set to false only. On any error the save stops here, and
                // onSubmitted is not called.
                when (val lead = leadRepository.getProspectLeadById(leadModel.id!!,false)) {
                    is Resources.Error -> {
                        when (lead.throwable) {
                            is NoInternetException, is NoConnectionException -> {
                                hideLoading()
                                noInternet.value = true
                            }

                            is UnAuthenticatedException -> {
                                hideLoading()
                                unAuthenticated.update { true }
                            }

                            else -> {
                                if (lead.error != null) {
                                    val errorObj = Gson().toJson(lead.error)
                                    onApiError(try {
                                        Gson().fromJson(errorObj, DefaultErrorModel::class.java)
                                    } catch (_: Exception) {
                                        null
                                    })
                                } else {
                                    onError(lead.message, lead.errorCode)
                                }
                            }
                        }
                    }

                    Resources.Loading -> {}
                    is Resources.Success -> {
                        // Starts a nested coroutine for the save, so loading stays shown until its
                        // own result hides it or reports an error.
                        viewModelScope.launch {
                            // A blank phone number is sent as null. For example, "" becomes null,
                            // while "555" is sent unchanged.
                            when (val updatedLead = leadRepository.createProspectLeadCashSale(
                                leadModel.copy(phNumber = leadModel.phNumber.takeIf { !it.isNullOrBlank() }),
                                LeadModel.fromLocalLeadModel(lead.response)
                            )) {
                                is Resources.Error -> {
                                    when (updatedLead.throwable) {
                                        is NoInternetException, is NoConnectionException -> {
                                            hideLoading()
                                            noInternet.value = true
                                        }

                                        is UnAuthenticatedException -> {
                                            hideLoading()
                                            unAuthenticated.update { true }
                                        }

                                        else -> {
                                            if (updatedLead.error != null) {
                                                val errorObj = Gson().toJson(updatedLead.error)
                                                onApiError(try {
                                                    Gson().fromJson(
                                                        errorObj,
                                                        DefaultErrorModel::class.java
                                                    )
                                                } catch (_: Exception) {
                                                    null
                                                })
                                            } else {
                                                onError(updatedLead.message, updatedLead.errorCode)
                                            }
                                        }
                                    }
                                }

                                Resources.Loading -> {}
                                is Resources.Success -> {
                                    // Loading is hidden, and the callback fires, only on success.
                                    // The error branches above report through the shared flags or
                                    // handlers instead.
                                    hideLoading()
                                    onSubmitted(updatedLead.response)
                                }
                            }
                        }
                    }
                }
            } else {
                // New lead: there is no stored copy to compare with, so null is passed as the
                // previous lead.
                when (val updatedLead = leadRepository.createProspectLeadCashSale(leadModel, null)) {
                    is Resources.Error -> {
                        when (updatedLead.throwable) {
                            is NoInternetException, is NoConnectionException -> {
                                hideLoading()
                                noInternet.value = true
                            }

                            is UnAuthenticatedException -> {
                                hideLoading()
                                unAuthenticated.update { true }
                            }

                            else -> {
                                if (updatedLead.error != null) {
                                    val errorObj = Gson().toJson(updatedLead.error)
                                    onApiError(try {
                                        Gson().fromJson(errorObj, DefaultErrorModel::class.java)
                                    } catch (_: Exception) {
                                        null
                                    })
                                } else {
                                    onError(updatedLead.message, updatedLead.errorCode)
                                }
                            }
                        }
                    }

                    Resources.Loading -> {}
                    is Resources.Success -> {
                        hideLoading()
                        // The response from the repository is handed to the screen, the same as on
                        // the update path.
                        onSubmitted(updatedLead.response)
                    }
                }
            }
        }
    }
}
