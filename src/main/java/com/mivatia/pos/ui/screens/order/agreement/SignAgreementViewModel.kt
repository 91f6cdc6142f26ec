/*
 * Drives the agreement-signing screen: it loads a prospect's lead to show a display name, uploads
 * a signature image for an order and, when the upload succeeds, queues the returned agreement PDF
 * with the system DownloadManager. Each repository call runs in viewModelScope and returns a
 * Resources result. Both calls route errors the same way: to the no-internet or unauthenticated
 * flags inherited from BaseViewModel, or to onApiError/onError. The download runs from the
 * upload's success branch, after the caller's callback, but can also be called directly with a
 * path.
 */
package com.mivatia.pos.ui.screens.order.agreement

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.agreement.UploadSignResponseModel
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.utils.FileUtils
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Dependencies are injected by Hilt; downloadManager is nullable, so downloads are only queued
 * when one is provided.
 */
@HiltViewModel
class SignAgreementViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val deviceRepository: DeviceRepository,
    private val fileUtils: FileUtils,
    private val downloadManager: DownloadManager?,
    private val leadRepository: LeadRepository
) : BaseViewModel() {

    /**
     * Holds null until getLeadDetails first finishes; after that it always holds a string, even
     * when the lookup failed.
     */
    private val _userName = MutableStateFlow<String?>(null)
    val userName: StateFlow<String?> = _userName

    /**
     * Does not show loading itself, but hides it on network and authentication failures so an
     * indicator shown elsewhere is cleared.
     */
    fun getLeadDetails(prospectId: Int) {
        viewModelScope.launch {
            var user: LocalLeadModel? = null
            // The Loading branch does nothing, so user stays null and the name is built from empty
            // parts.
            when (val response = leadRepository.getProspectLeadById(prospectId, false)) {
                is Resources.Error -> {
                    when (response.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.value = true
                        }

                        else -> {
                            // Any error body is serialized to JSON and read back as
                            // DefaultErrorModel; if that parse throws, onApiError receives null.
                            // onError with the message and code is used only when there is no
                            // error body at all.
                            response.error?.let {
                                val json = Gson().toJson(it)
                                val errorModel = try {
                                    Gson().fromJson(json, DefaultErrorModel::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                onApiError(errorModel)
                            } ?: run {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }

                is Resources.Loading -> {
                }

                is Resources.Success -> {
                    user = response.response as LocalLeadModel?
                }
            }

            // The name is updated on every result; missing parts become empty strings
            val firstName = (user?.firstName ?: "")
            val middleName = (user?.middleName ?: "")
            val lastName = (user?.lastName ?: "")

            // Example: firstName "Ana", no middle name and lastName "Ruiz" give "Ana  Ruiz" with
            // two spaces between; a failed lookup gives a string of two spaces.
            _userName.value = firstName + " " + middleName + " " + lastName
        }
    }

    /**
     * Sends the signature with the order id, prospect id and device name; onSuccess runs only on a
     * Success result.
     */
    fun uploadAgreement(
        orderId: String,
        prospectId: Int,
        deviceName: String,
        image: ImageBitmap,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            showLoading()
            // The bitmap becomes a multipart part with the file name "agreement.jpeg", built after
            // loading is shown and before the request.
            val multipart = fileUtils.createMultipartFromImageBitmap(
                image,
                "agreement.jpeg"
            )

            when (val response =
                deviceRepository.uploadAgreement(
                    orderId,
                    prospectId,
                    deviceName,
                    multipart
                )) {
                is Resources.Error -> {
                    when (response.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.value = true
                        }

                        else -> {
                            response.error?.let {
                                val json = Gson().toJson(it)
                                val errorModel = try {
                                    Gson().fromJson(json, DefaultErrorModel::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                onApiError(errorModel)
                            } ?: run {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }

                is Resources.Loading -> {
                }

                is Resources.Success -> {
                    // Success steps run in this order: the server's message as a toast, the
                    // caller's callback, the common success message, then the PDF download.
                    val data = response.response as UploadSignResponseModel
                    showToast(data.message)
                    onSuccess()
                    showCommonSuccessMessage("Agreement Downloaded Successfully!")
                    // pdfUrl is a path that downloadAgreement appends to BuildConfig.BASE_DOMAIN.
                    downloadAgreement(data.data?.pdfUrl!!)
                }
            }
        }
    }

    /**
     * Builds the request URL from the base domain plus the path. It saves under a name with the
     * current epoch millis, such as agreement_<millis>.pdf, so repeated downloads do not overwrite
     * each other. It sends the agent token as the Authorization header, and the notification stays
     * visible after completion.
     */
    fun downloadAgreement(url: String) {
        // Setup your request
        val request = DownloadManager.Request(Uri.parse(BuildConfig.BASE_DOMAIN + url))
            .setTitle(stringProvider.getString(R.string.download_pdf))
            .setDescription("Downloading Agreement...")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // Save it to the public Downloads folder
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "agreement_${System.currentTimeMillis()}.pdf"
            )
            // Attach the agent's authorization header
            .addRequestHeader("Authorization", sharedPrefHelper.agentToken)

        // Queue the download
        downloadManager?.enqueue(request)

        // The toast is shown even when downloadManager is null and nothing was queued.
        showToast(stringProvider.getString(R.string.downloading_started))
    }

}
