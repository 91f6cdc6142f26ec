/*
 * Backs the lead form screen. It loads the dropdown choices, then either builds a new lead from
 * stored extracted document data or fetches an existing lead for editing, and publishes the model
 * through StateFlows the screen collects. Searches for business sectors, occupations and employers
 * each keep one job that a new search replaces, and they write into separate list flows.
 * Submitting goes through updateLeadData, which publishes the edited model and, when asked, sends
 * it via createProspectLead; the result stays in createLeadResponse until clearCreateLeadResponse
 * resets it. Each call returning Resources maps errors the same way onto the no-internet,
 * unauthenticated and error handlers, and image uploads set isUploadingImage so the overridden
 * onApiError can raise a delayed image-error flag.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.choice.ChoiceRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.models.lead.CreateLeadResponse
import com.mivatia.pos.models.lead.Employer
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.models.lead.LocalBusinessSector
import com.mivatia.pos.models.lead.Occupation
import com.mivatia.pos.models.lead.PersonalInfoUiState
import com.mivatia.pos.ui.screens.lead.LeadFormActivity
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the SavedStateHandle and both repositories. Each mutable flow below is private
 * except _createLeadResponse, and each is exposed read-only through a StateFlow of the same name
 * without the underscore.
 */
@HiltViewModel
class LeadFormViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val choiceRepository: ChoiceRepository,
    private val leadRepository: LeadRepository
) : BaseViewModel() {
    /**
     * Set to true just before an upload starts, and cleared on a successful upload or inside
     * onApiError. onApiError reads it to decide whether a failure belongs to an image upload.
     */
    var isUploadingImage: Boolean = false

    /**
     * Resets the response to null. A StateFlow skips updates equal to its current value, so
     * clearing it lets the next submit's response be emitted even if it equals the previous one.
     */
    fun clearCreateLeadResponse() {
        _createLeadResponse.update { null }
    }

    /**
     * Falls back to an empty string when the stored agent data, its currency or the prefix is
     * null.
     */
    fun getCurrency(): String {
        return sharedPrefHelper.getAgentData()?.currency?.crPrefix ?: ""
    }

    /**
     * Holds the latest business sector search, so getBusinessSector can cancel it before starting
     * another.
     */
    private var getBusinessSectorJob: Job? = null
    /**
     * Always publishes newLeadData as the current model; only when submit is true does it also
     * create or update the lead. The session key is copied only into the model sent to
     * createProspectLead, so the published model keeps whatever sessionKey newLeadData already
     * had.
     */
    fun updateLeadData(newLeadData: LeadModel,sessionKey: String,submit:Boolean) {
        _leadModel.update {
            newLeadData
        }
        if (submit){
            createProspectLead(newLeadData.copy(sessionKey = sessionKey))
        }

    }

    private val _uiState = MutableStateFlow<PersonalInfoUiState?>(null)
    val uiState: StateFlow<PersonalInfoUiState?> = _uiState

    /**
     * Raw extracted document fields read from shared preferences for a new lead; getLead also
     * converts them into the initial LeadModel.
     */
    private val _extractedData =
        MutableStateFlow<List<ExtractedDataResponse.ExtractedData>>(emptyList())
    val extractedData: StateFlow<List<ExtractedDataResponse.ExtractedData>> = _extractedData

    /**
     * Current form model; it stays null until getLead publishes one or updateLeadData runs.
     */
    private val _leadModel = MutableStateFlow<LeadModel?>(null)
    val leadModel: StateFlow<LeadModel?> = _leadModel

    /**
     * Dropdown items keyed by DropDownCategory.name, filled by getChoicesList and read by
     * getDropDownList. It is a plain map rather than a flow, so the UI sees new content only when
     * it calls getDropDownList again.
     */
    private val _choiceMap = LinkedHashMap<String, List<DropDownList.DropDownItem>>()

    /**
     * Internal rather than private, so other code in the module can write it; createProspectLead
     * publishes each successful response here.
     */
    internal val _createLeadResponse = MutableStateFlow<CreateLeadResponse?>(null)
    val createLeadResponse: StateFlow<CreateLeadResponse?> = _createLeadResponse

    private val _businessSectors = MutableStateFlow<List<LocalBusinessSector>>(emptyList())
    val businessSectors: StateFlow<List<LocalBusinessSector>> = _businessSectors

    private val _docTypeResponse =
        MutableStateFlow<List<DocumentTypeResponse.DocumentTypeModel>?>(null)
    val docTypeResponse: StateFlow<List<DocumentTypeResponse.DocumentTypeModel>?> = _docTypeResponse

    /**
     * The six categories getChoicesList loads; the empty-list check in getLead runs over exactly
     * these keys.
     */
    private val requiredChoices = listOf(
        DropDownCategory.USER_SALUTATION,
        DropDownCategory.GENDER,
        DropDownCategory.EDUCATIONAL_QUALIFICATION,
        DropDownCategory.EMPLOYEE_TYPE,
        DropDownCategory.CITIES,
        DropDownCategory.MARITAL_STATUS
    )

    /**
     * For sectors, the first result is used when it is non-empty; otherwise the result of a second
     * call with true as the extra argument becomes businessSectors, even if that one is empty too.
     */
    fun getBusinessSector(query: String) {
        // Cancelling the previous job keeps one search running from here. When "ca" is followed by
        // "car", the "ca" job is cancelled, so once cancellation takes effect at a suspension
        // point its list is not written.
        getBusinessSectorJob?.cancel()
        getBusinessSectorJob = viewModelScope.launch {
            leadRepository.getOccupation(query).apply {
                if (isEmpty()) {
                    leadRepository.getOccupation(query, true)
                }
            }
            choiceRepository.queryBusinessSectors(query).apply {
                _businessSectors.value = if (isNotEmpty()) {
                    this
                } else {
                    choiceRepository.queryBusinessSectors(query, true)
                }
            }
        }
    }


    override fun initValues() {
        super.initValues()

    }

    /**
     * Returns an empty list for a category not loaded yet, for example when called before
     * getLead's coroutine has run getChoicesList.
     */
    fun getDropDownList(key: DropDownCategory): List<DropDownList.DropDownItem> =
        _choiceMap[key.name] ?: emptyList()

    /**
     * Loads each required category in list order and overwrites its map entry, so the second run
     * in getLead replaces every earlier list, empty or not.
     */
    private suspend fun getChoicesList() {
        for (key in requiredChoices) {
            val choice = choiceRepository.getChoiceListWithKey(key)
            _choiceMap[key.name] = choice
        }
    }

    /**
     * Choices load first and the lead model is filled only afterwards, so the dropdown lists are
     * already in the map when the CREATE or EDIT model is published. Any other type only loads the
     * choices.
     */
    fun getLead(
        type: LeadFormActivity.Companion.LeadFormType,
        leadId: Int?,
    ) {
        viewModelScope.launch {
            getChoicesList()
            // Refresh the choices once if any required list came back empty
            if (_choiceMap.values.any { it.isEmpty() }) {
                // The agent's country ISO code selects the choices; it falls back to an empty
                // string when the agent data or its country code is null.
                choiceRepository.getChoices(
                    sharedPrefHelper.getAgentData()?.ccCode?.ccIsoCode ?: "",
                    true
                )
                getChoicesList()
            }
            when (type) {
                LeadFormActivity.Companion.LeadFormType.CREATE -> {
                    // CREATE takes the extracted data saved in shared preferences and publishes
                    // both the raw list and the model converted from it.
                    val data = sharedPrefHelper.getExtractedData()
                    _extractedData.update { data }
                    _leadModel.update { LeadModel.fromListOfProspectData(data) }
                }

                LeadFormActivity.Companion.LeadFormType.EDIT -> {
                    // EDIT shows the loader and then fetches the lead with false as the second
                    // argument; when leadId is null, the fetch is skipped.
                    showLoading()
                    leadId?.let {
                        when (val response = leadRepository.getProspectLeadById(it, false)) {
                            is Resources.Error -> {
                                // Errors are sorted by their throwable. Connectivity failures set
                                // noInternet and an authentication failure sets unAuthenticated,
                                // each after hiding the loader. Anything else goes to onApiError
                                // when an error body exists, and to onError with the message and
                                // code otherwise.
                                when (response.throwable) {
                                    is NoInternetException,
                                    is NoConnectionException -> {
                                        hideLoading()
                                        noInternet.value = true
                                    }

                                    is UnAuthenticatedException -> {
                                        hideLoading()
                                        unAuthenticated.update { true }
                                    }

                                    else -> {
                                        if (response.error != null) {
                                            onApiError(
                                                try {
                                                    // The error body is serialized to JSON and parsed
                                                    // back as DefaultErrorModel, so any object with
                                                    // matching field names is mapped. If Gson throws,
                                                    // onApiError receives null instead.
                                                    Gson().fromJson(
                                                        Gson().toJson(response.error),
                                                        DefaultErrorModel::class.java
                                                    )
                                                } catch (e: Exception) {
                                                    null
                                                }
                                            )
                                        } else {
                                            onError(response.message, response.errorCode)
                                        }
                                    }
                                }
                            }

                            // A Loading result changes nothing here, and the loader stays shown.
                            Resources.Loading -> Unit
                            is Resources.Success -> {
                                val data = response.response
                                hideLoading()
                                // The fetched lead's occupation sector name and employer business
                                // name start their own searches, so occupationList and
                                // employerList hold entries for the saved values. Those searches
                                // run in separate jobs, so the model below may be published before
                                // they finish.
                                val model = LeadModel.fromLocalLeadModel(data)
                                data?.occupationSectorName?.let { occupation ->
                                    getOccupations(occupation)
                                }
                                data?.currentEmployer?.businessName?.let {
                                    getEmployers(it)
                                }
                                _leadModel.update { model }


                            }
                        }


                    }


                }

                else -> Unit
            }

        }

    }

    /**
     * Holds the latest occupation search; getOccupations cancels it before starting another.
     */
    private var getOccupationJob: Job? = null

    /**
     * Publishes the first call's list when it is non-empty, and otherwise the list from the call
     * with true, even when that list is empty too.
     */
    fun getOccupations(query: String) {
        getOccupationJob?.cancel()
        getOccupationJob = viewModelScope.launch {
            leadRepository.getOccupation(query).apply {
                val list = if (this.isNotEmpty()) {
                    this
                } else {
                    leadRepository.getOccupation(query, true)
                }
                _occupationList.update { list }
            }
        }
    }

    /**
     * Sends the new employer and calls onSuccess only after a Success result. The returned
     * employer is not stored, and employerList is left unchanged.
     */
    fun addNewEmployer(
        businessName: String,
        email: String,
        employerSector: Int,
        whatsappNumber: String,
        phNumber: String,
        address: String,
        city: Int,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            // The loader is shown before the request and hidden on success or on connectivity and
            // authentication errors.
            showLoading()
            when (val response = leadRepository.addNewEmployer(
                businessName = businessName,
                email = email,
                employerSector = employerSector,
                whatsappNumber = whatsappNumber,
                phNumber = phNumber,
                address = address,
                city = city
            )) {
                is Resources.Error -> {
                    // Same error mapping as in getLead's edit branch.
                    when (response.throwable) {
                        is NoInternetException,
                        is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }

                        else -> {
                            if (response.error != null) {
                                onApiError(
                                    try {
                                        Gson().fromJson(
                                            Gson().toJson(response.error),
                                            DefaultErrorModel::class.java
                                        )
                                    } catch (e: Exception) {
                                        null
                                    }
                                )
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }

                Resources.Loading -> Unit
                is Resources.Success -> {
                    val addNewEmployerResponse = response.response
                    hideLoading()
                    onSuccess()
                }
            }
        }
    }

    /**
     * Adds an occupation under the given sector. As with addNewEmployer, only a Success result
     * calls onSuccess, and occupationList is left unchanged.
     */
    fun addOccupation(
        occupation: String,
        empSector: Int,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            showLoading()
            when (val response =
                leadRepository.addOccupation(
                    occupation,
                    empSector
                )) {
                is Resources.Error -> {
                    when (response.throwable) {
                        is NoInternetException,
                        is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }

                        else -> {
                            if (response.error != null) {
                                onApiError(
                                    try {
                                        Gson().fromJson(
                                            Gson().toJson(response.error),
                                            DefaultErrorModel::class.java
                                        )
                                    } catch (e: Exception) {
                                        null
                                    }
                                )
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }

                Resources.Loading -> Unit
                is Resources.Success -> {
                    val addNewEmployerResponse = response.response
                    hideLoading()
                    onSuccess()
                }
            }
        }
    }

    /**
     * Holds the latest employer search; getEmployers cancels it before starting another.
     */
    private var getEmployerJob: Job? = null
    /**
     * Filled by getOccupations, including the search that getLead starts for an edited lead's
     * occupation sector name.
     */
    private val _occupationList = MutableStateFlow<List<Occupation>>(emptyList())
    val occupationList: StateFlow<List<Occupation>> = _occupationList

    /**
     * Uses the same first-then-retry lookup as getOccupations: an empty first result leads to a
     * call with true, and that list is published even when empty.
     */
    fun getEmployers(query:String){
        getEmployerJob?.cancel()
        getEmployerJob = viewModelScope.launch {
            leadRepository.getEmployers(query).apply {
                val list = if (this.isNotEmpty()) {
                    this
                } else {
                    leadRepository.getEmployers(query, true)
                }
                _employerList.update { list }

            }
        }
    }
    private val _employerList = MutableStateFlow<List<Employer>>(emptyList())
    val employerList: StateFlow<List<Employer>> = _employerList

    /**
     * Branches on whether the model already has an id. With an id, the saved lead is fetched
     * first, converted to a LeadModel and passed to the repository together with the new model;
     * without an id, the repository gets null as the existing lead. Either way, a Success result
     * hides the loader and publishes the response on createLeadResponse.
     */
    fun createProspectLead(leadModel: LeadModel) {
        viewModelScope.launch {
            showLoading()
            if (leadModel.id != null) {
                when (val prospectLead = leadRepository.getProspectLeadById(leadModel.id!!, false)) {
                    is Resources.Error -> {
                        // If fetching the existing lead fails, handling stops here and no create
                        // call is made.
                        when (prospectLead.throwable) {
                            is NoInternetException,
                            is NoConnectionException -> {
                                hideLoading()
                                noInternet.value = true
                            }

                            is UnAuthenticatedException -> {
                                hideLoading()
                                unAuthenticated.update { true }
                            }

                            else -> {
                                if (prospectLead.error != null) {
                                    onApiError(
                                        try {
                                            Gson().fromJson(
                                                Gson().toJson(prospectLead.error),
                                                DefaultErrorModel::class.java
                                            )
                                        } catch (e: Exception) {
                                            null
                                        }
                                    )
                                } else {
                                    onError(prospectLead.message, prospectLead.errorCode)
                                }
                            }
                        }
                    }

                    Resources.Loading -> {}
                    is Resources.Success -> {
                        val existeingLead = prospectLead.response
                        // The create call runs in a new coroutine in viewModelScope started from
                        // this branch, and the outer coroutine ends without waiting for it.
                        viewModelScope.launch {
                            // Blank phone numbers are sent as null: "" and "   " both become null,
                            // while "123" is kept as is.
                            val newLeadModel =
                                leadModel.copy(phNumber = if (leadModel.phNumber.isNullOrBlank()) null else leadModel.phNumber)
                            when (val response = leadRepository.createProspectLead(
                                newLeadModel,
                                LeadModel.fromLocalLeadModel(existeingLead)
                            )) {
                                is Resources.Error -> {
                                    // Errors from the create call are mapped the same way as the
                                    // fetch errors above.
                                    when (response.throwable) {
                                        is NoInternetException,
                                        is NoConnectionException -> {
                                            hideLoading()
                                            noInternet.value = true
                                        }

                                        is UnAuthenticatedException -> {
                                            hideLoading()
                                            unAuthenticated.update { true }
                                        }

                                        else -> {
                                            if (response.error != null) {
                                                onApiError(
                                                    try {
                                                        Gson().fromJson(
                                                            Gson().toJson(response.error),
                                                            DefaultErrorModel::class.java
                                                        )
                                                    } catch (e: Exception) {
                                                        null
                                                    }
                                                )
                                            } else {
                                                onError(response.message, response.errorCode)
                                            }
                                        }
                                    }
                                }

                                Resources.Loading -> Unit
                                is Resources.Success -> {
                                    val leadDataResponse = response.response
                                    hideLoading()
                                    // Publishing the response is the only success signal;
                                    // clearCreateLeadResponse sets it back to null.
                                    _createLeadResponse.update { leadDataResponse }
                                }
                            }
                        }

                    }
                }


            } else {
                // A lead without an id is sent unchanged, with null as the existing lead.
                when (val response = leadRepository.createProspectLead(
                    leadModel,
                    null
                )) {
                    is Resources.Error -> {
                        when (response.throwable) {
                            is NoInternetException,
                            is NoConnectionException -> {
                                hideLoading()
                                noInternet.value = true
                            }

                            is UnAuthenticatedException -> {
                                hideLoading()
                                unAuthenticated.update { true }
                            }

                            else -> {
                                if (response.error != null) {
                                    onApiError(
                                        try {
                                            Gson().fromJson(
                                                Gson().toJson(response.error),
                                                DefaultErrorModel::class.java
                                            )
                                        } catch (e: Exception) {
                                            null
                                        }
                                    )
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }

                    Resources.Loading -> Unit

                    is Resources.Success -> {
                        val leadData = response.response
                        hideLoading()
                        _createLeadResponse.update { leadData }
                    }
                }

            }

        }
    }
    /**
     * Becomes true two seconds after an API error that arrives while isUploadingImage is set.
     */
    private val _onImageErrorTempState = MutableStateFlow(false)
    val onImageErrorTempState: StateFlow<Boolean> = _onImageErrorTempState

    // An API error during an image upload is reported to the UI after a short delay
    override fun <E> onApiError(error: E) {
        // The base handling always runs first; the upload-specific part only adds to it.
        super.onApiError(error)
        if (isUploadingImage){
            // The flag is cleared before the delay, so a second API error within those two seconds
            // is not treated as an upload error unless another upload has started.
            isUploadingImage = false
            viewModelScope.launch {
                delay(2000L)
                _onImageErrorTempState.update { true }
            }

        }
    }

    /**
     * The flag is set before the coroutine starts, so an API error raised during this upload
     * counts as an upload failure. On success, onSuccess receives the leadId argument, not a value
     * taken from the response.
     */
    fun uploadLeadImage(file: File, leadId: Int,onSuccess: (Int) -> Unit) {
        isUploadingImage = true
        viewModelScope.launch {
            showLoading()
            when (val response = leadRepository.uploadLeadImage(file, leadId)) {
                is Resources.Error -> {
                    // With an error body, the call to onApiError reaches the override above, which
                    // clears isUploadingImage and raises the delayed image-error flag.
                    when (response.throwable) {
                        is NoInternetException,
                        is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }

                        else -> {
                            if (response.error != null) {
                                onApiError(
                                    try {
                                        Gson().fromJson(
                                            Gson().toJson(response.error),
                                            DefaultErrorModel::class.java
                                        )
                                    } catch (e: Exception) {
                                        null
                                    }
                                )
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }

                Resources.Loading -> Unit
                is Resources.Success -> {
                    val leadData = response.response
                    // Success clears the flag here; on the error-body path, the onApiError
                    // override clears it instead.
                    isUploadingImage = false
                    hideLoading()
                    onSuccess(leadId)
                }
            }
        }
    }

}
