/*
 * Holds the state of the KYC document upload flow. Creating the view model loads the document
 * types into _docTypeResponse. updateCapturedDoc and updateDocStatus edit that list by document
 * slug. uploadDoc sends the captured front and back file paths to the repository, reformats
 * date_of_birth values in the reply, publishes it to _extractedDataResponse and passes it to the
 * caller. validateDetail then merges the extracted fields into the data kept in sharedPrefHelper
 * and stops if any shared key's value differs. Both network calls map failures the same way, to
 * noInternet, unAuthenticated, onApiError or onError.
 */
package com.mivatia.pos.ui.screens.kyc

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.kyc.KycRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.kyc.DocumentTypeResponse.DocumentModel
import com.mivatia.pos.models.kyc.DocumentTypeResponse.DocumentTypeModel
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.models.kyc.ExtractedDataResponse.ExtractedData
import com.mivatia.pos.models.kyc.ScanType
import com.mivatia.pos.utils.UnAuthenticatedException
import com.mivatia.pos.utils.Utils
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Uses sharedPrefHelper, the loading calls and the error flags that come from BaseViewModel.
 */
@HiltViewModel
class UploadKycViewModel @Inject constructor(private val kycRepository: KycRepository) :
    BaseViewModel() {

    /**
     * Stays null until an upload succeeds, and then holds the response with its date_of_birth
     * values already converted.
     */
    private val _extractedDataResponse = MutableStateFlow<ExtractedDataResponse?>(null)
    val extractedDataResponse: StateFlow<ExtractedDataResponse?> = _extractedDataResponse

    /**
     * Stays null until getDocType succeeds. Each update publishes a new list containing a changed
     * copy, so the StateFlow sees an unequal value and emits it.
     */
    private val _docTypeResponse = MutableStateFlow<List<DocumentTypeModel>?>(null)
    val docTypeResponse: StateFlow<List<DocumentTypeModel>?> = _docTypeResponse

    /**
     * Fetching starts on creation, so the list may still be null when the update methods run, and
     * they then change nothing.
     */
    init {
        getDocType()
    }

    /**
     * Returns true only when agentData exists and allowEditLeadInfo is exactly true; a null flag
     * counts as false.
     */
    fun isEditingAllowed() = sharedPrefHelper.agentData?.allowEditLeadInfo == true

    override fun initValues() {
        super.initValues()

        // Clears the merged extraction, so the next validateDetail compares against an empty
        // stored list.
        sharedPrefHelper.setExtractedData(emptyList())
    }

    /**
     * Finds the first document type whose list holds the docType slug, then the first matching
     * document inside it. For example, with types [A(passport), B(id_card)] and docType "id_card",
     * index is 1. The matching document is replaced by a copy whose front or back path is fileUri.
     */
    fun updateCapturedDoc(docType: String, scanType: ScanType, fileUri: String) {
        val index = _docTypeResponse.value?.indexOfFirst {
            val docList = it.documentModelList
            docList?.any { item ->
                item.documentSlug == docType
            } == true
        }

        // Here index is null when no list is loaded and -1 when no slug matches; in both cases
        // nothing is published.
        if (index != null && index >= 0) {
            val docListIndex =
                _docTypeResponse.value?.get(index)?.documentModelList?.indexOfFirst { docModel ->
                    docModel.documentSlug == docType
                } ?: -1
            if (docListIndex >= 0) {
                val originalModel =
                    _docTypeResponse.value?.get(index)?.documentModelList?.get(docListIndex)

                val currentList = _docTypeResponse.value?.toMutableList()
                val docModelList = _docTypeResponse.value?.get(index)?.documentModelList?.toMutableList()
                if (originalModel != null && docModelList != null) {
                    when (scanType) {
                        ScanType.FRONT -> {
                            docModelList[docListIndex] =
                                originalModel.copy(updatedDocFront = fileUri)
                        }

                        ScanType.BACK -> {
                            docModelList[docListIndex] = originalModel.copy(updatedDocBack = fileUri)
                        }

                        else -> {}
                    }

                    // Both lists were copied with toMutableList, so the current list is not
                    // mutated in place; a copy of the type carrying the edited documents replaces
                    // the entry at index. For scan types other than FRONT and BACK, the rebuilt
                    // list holds the same values.
                    currentList?.set(index, _docTypeResponse.value?.get(index)?.copy(documentModelList = docModelList)!!)
                    _docTypeResponse.value = currentList
                }
            }
        }
    }

    /**
     * Sets submitted on the whole document type that contains the slug, not on the single
     * document; when nothing matches, no new value is published.
     */
    fun updateDocStatus(docType: String, uploaded: Boolean) {
        val index = _docTypeResponse.value?.indexOfFirst {
            val docList = it.documentModelList
            docList?.any { item ->
                item.documentSlug == docType
            } == true
        }
        var docListModel: DocumentTypeModel? = null
        if (index != null && index >= 0) {
            docListModel = _docTypeResponse.value?.get(index)
        }

        val currentList = _docTypeResponse.value?.toMutableList()
        if (docListModel != null) {
            // docListModel is set only after index passed the range check, so the -1 fallback is
            // never used.
            currentList?.set(index ?: -1, docListModel.copy(submitted = uploaded))
            _docTypeResponse.value = currentList
        }
    }

    /**
     * A document with no captured path sends null for that side; the slug, recipient and
     * sessionKey are passed through unchanged.
     */
    fun uploadDoc(documentModel: DocumentModel, recipient: String, sessionKey: String, onSuccess: (ExtractedDataResponse.Data) -> Unit) {
        viewModelScope.launch {
            showLoading()

            when (val res = kycRepository.uploadDoc(documentModel.documentSlug, recipient, sessionKey, documentModel.updatedDocFront?.let { File(it) }, documentModel.updatedDocBack?.let { File(it) })) {
                is Resources.Error -> {
                    when (res.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.value = true
                        }

                        else -> {
                            // When an error body exists, it is serialized back to JSON so that
                            // Gson can map it into DefaultErrorModel; with no body, the message
                            // and error code go to onError.
                            res.error?.let {
                                // unparsable error bodies are reported as null
                                val errorJson = Gson().toJson(it)
                                val errorModel = try {
                                    Gson().fromJson(errorJson, DefaultErrorModel::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                onApiError(errorModel)
                            } ?: run {
                                onError(res.message, res.errorCode)
                            }
                        }
                    }
                }

                is Resources.Loading -> {}

                is Resources.Success -> {
                    hideLoading()

                    // to convert date to user's preferred format
                    val dob = res.response.data.extractedData.toMutableList()
                    // Every date_of_birth entry is removed, and only the first one is re-added at
                    // the end of the list. If convertDateString returns null, the value is kept as
                    // received.
                    val birthDate = dob.find { data -> data.key == "date_of_birth" }
                    // Example: [name, date_of_birth, address] becomes [name, address,
                    // date_of_birth(converted)].
                    dob.removeIf { data -> data.key == "date_of_birth" }
                    birthDate?.let {
                        dob.add(
                            it.copy(
                                value = Utils.convertDateString(
                                    it.value,
                                    sharedPrefHelper.universalDateFormat
                                ) ?: it.value
                            )
                        )
                    }
                    
                    // Also convert DOB in prospectData
                    val prospectDob = res.response.data.prospectData.toMutableList()
                    // prospectData is handled on its own, so its date_of_birth moves to the end of
                    // its own list in the same way.
                    val prospectBirthDate = prospectDob.find { data -> data.key == "date_of_birth" }
                    prospectDob.removeIf { data -> data.key == "date_of_birth" }
                    prospectBirthDate?.let {
                        prospectDob.add(
                            it.copy(
                                value = Utils.convertDateString(
                                    it.value,
                                    sharedPrefHelper.universalDateFormat
                                ) ?: it.value
                            )
                        )
                    }

                    // The copy keeps every other field of the response and replaces only the two
                    // lists.
                    val updatedResponse = res.response.copy(
                        data = res.response.data.copy(
                            extractedData = dob,
                            prospectData = prospectDob
                        )
                    )

                    // This is set before onSuccess, so observers and the callback see the same
                    // converted data.
                    _extractedDataResponse.value = updatedResponse

                    onSuccess(updatedResponse.data)
                }
            }
        }
    }

    /**
     * For each key present in both lists whose values differ, a mismatch entry "key = [argument
     * value | stored value]" is collected. Any mismatch ends the call without saving. Otherwise,
     * entries with new keys are appended to the stored list and saved. Example: with stored {name:
     * A} and argument {name: A, id: 7}, it saves [name A, id 7]; with argument {name: B}, it
     * reports "name = [B | A]".
     */
    fun validateDetail(extractedData: List<ExtractedData>, onSuccess: (List<ExtractedData>) -> Unit, onDataMismatch: (List<String>) -> Unit) {
        val currentExtractedDataList = sharedPrefHelper.extractedData
        val commonKeys = extractedData.map { it.key }
            .intersect(currentExtractedDataList.map { it.key }.toSet())

        Log.e("TAG", commonKeys.toString())
        val uniqueKeys = arrayListOf<String>()
        commonKeys.forEach { key ->
            val oldData = extractedData.find { it.key == key }?.value
            val newData = currentExtractedDataList.find { it.key == key }?.value
            // A null value on either side is never reported as a mismatch.
            if (oldData != null && newData != null && oldData != newData) {
                uniqueKeys.add("$key = [$oldData | $newData]")
            }
        }

        // if mismatch found in common key return
        if (uniqueKeys.isNotEmpty()) {
            onDataMismatch(uniqueKeys)
            return
        }

        // minus drops every argument key already stored, so repeated new keys stay, and the filter
        // below adds all of their entries.
        val keysToBeAdded = extractedData.map { it.key }.minus(
            currentExtractedDataList.map { it.key }.toSet()
        )

        // if key not present into shared pref data than add it into it
        val updatedList = currentExtractedDataList.toMutableList()
        // New entries go after the stored ones, so the existing order is kept.
        updatedList.addAll(extractedData.filter { it.key in keysToBeAdded })

        sharedPrefHelper.setExtractedData(updatedList)
        onSuccess(updatedList)
    }

    /**
     * A success replaces the whole list, which drops any captured paths or submitted flags set
     * earlier.
     */
    private fun getDocType() {
        viewModelScope.launch {
            showLoading()

            when (val res = kycRepository.getDocType()) {
                is Resources.Error -> {
                    when (res.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.value = true
                        }

                        else -> {
                            res.error?.let {
                                // unparsable error bodies are reported as null
                                val errorJson = Gson().toJson(it)
                                val errorModel = try {
                                    Gson().fromJson(errorJson, DefaultErrorModel::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                onApiError(errorModel)
                            } ?: run {
                                onError(res.message, res.errorCode)
                            }
                        }
                    }
                }

                is Resources.Loading -> {}

                is Resources.Success -> {
                    // The list is published before the loading indicator is hidden.
                    _docTypeResponse.value = res.response.data
                    hideLoading()
                }
            }
        }
    }

}
