/*
 * Reads and sends KYC data: it uploads identity document images to the remote KYC API as a
 * multipart form, fetches the list of document types, and reads saved pre-KYC details from the
 * local Room database. Both network calls first read the agent token from shared preferences, and
 * if it is missing they return an unauthenticated error without calling the API. Each response is
 * mapped to Resources.Success or Resources.Error in the same way: 401 and 404 get fixed localized
 * messages, other failures keep the raw error body and try to parse it as DefaultErrorModel, and
 * any thrown exception becomes an error with code 500.
 */
package com.mivatia.pos.data.kyc

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.models.lead.LocalPreKycDetail
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class KycRepositoryImpl(private val kycApiInterface: KycApiInterface,
                        private val repositoryHelper: RepositoryHelper,
private val myRoomDataBase: MyRoomDataBase): KycRepository {



    /**
     * Front and back images are both optional; when a file is null its multipart part is null and
     * is passed to the API as null.
     */
    override suspend fun uploadDoc(
        kycType: String,
        recipient: String,
        sessionKey: String,
        kycFront: File?,
        kycBack: File?
    ): Resources<ExtractedDataResponse, DefaultErrorModel> {
        return try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
            if (agentToken != null) {
                val requestFileBefore = kycFront?.let { it.asRequestBody("image/*".toMediaTypeOrNull()) }
                val fileToUploadBefore = requestFileBefore?.let {
                    // The form field is kyc_front and the part's filename is the file's own name,
                    // so the server sees the local name.
                    MultipartBody.Part.createFormData("kyc_front",
                        kycFront?.name, it)
                }

                val requestFileAfter = kycBack?.let { it.asRequestBody("image/*".toMediaTypeOrNull()) }
                val fileToUploadAfter = requestFileAfter?.let {
                    MultipartBody.Part.createFormData("kyc_back",
                        kycBack?.name, it)
                }
                // These three text fields are always built and sent, even when a value is an empty
                // string.
                val kycTypePart = MultipartBody.Part.createFormData("kyc_type", kycType)
                val recipientPart = MultipartBody.Part.createFormData("recipient", recipient)
                val sessionKeyPart = MultipartBody.Part.createFormData("session_key", sessionKey)

                val response = kycApiInterface.uploadDoc(agentToken, kycTypePart, recipientPart, sessionKeyPart, fileToUploadBefore, fileToUploadAfter)
                // A body is needed for success, so a successful reply with no body, such as a 204,
                // falls into the else ladder; its errorBody is normally null, so it ends as
                // something_went_wrong with code 204.
                if (response.isSuccessful && response.body() != null) {
                    Resources.Success(response.body()!!)
                } else {
                    when (response.code()) {
                        // A 401 carries UnAuthenticatedException as the cause, which callers can
                        // check to handle an expired session apart from other errors.
                        401 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), response.code())
                        404 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.resource_not_found), null, response.code())
                        else -> {
                            // string() reads the whole error body and consumes it, so it can only
                            // be read once.
                            val errorString = response.errorBody()?.string()
                            if (errorString != null) {
                                try {
                                    // The error body may not be valid JSON; fall back to no model
                                    val errorModel = try {
                                        // Gson returns null for an empty string, so an empty error
                                        // body also gives a null model while the raw text stays
                                        // the message.
                                        Gson().fromJson(errorString, DefaultErrorModel::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    Resources.Error(errorModel, errorString, null, response.code())
                                } catch (e: Exception) {
                                    // Catches failures outside the parse, such as building the
                                    // error, and falls back to a simplified message with the real
                                    // HTTP code.
                                    Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                                    Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), null, response.code())
                                }
                            } else {
                                Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.something_went_wrong), null, response.code())
                            }
                        }
                    }
                }
            } else {
                // Without a token the API is never called, and 401 is set here locally to match a
                // server rejection.
                Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), 401)
            }
        } catch (e: Exception) {
            // Network and I/O failures land here with code 500 set locally, not returned by the
            // server, and the exception is kept as the cause.
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }

    /**
     * Passes leadId straight to the DAO's prospect-id query, so the two ids are treated as the
     * same value.
     */
    override suspend fun getEKycDocument(leadId: Int): List <LocalPreKycDetail>  {
        return myRoomDataBase.eKycDao.getEKycDocumentsByProspectId(leadId)
    }

    /**
     * Same token check and error mapping as uploadDoc, but the request has no body and only sends
     * the token.
     */
    override suspend fun getDocType(): Resources<DocumentTypeResponse, DefaultErrorModel>  {
        return try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
            if (agentToken != null) {
                val response = kycApiInterface.getDocType(agentToken)
                if (response.isSuccessful && response.body() != null) {
                    Resources.Success(response.body()!!)
                } else {
                    when (response.code()) {
                        401 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), response.code())
                        404 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.resource_not_found), null, response.code())
                        else -> {
                            val errorString = response.errorBody()?.string()
                            if (errorString != null) {
                                try {
                                    // The error body may not be valid JSON; fall back to no model
                                    val errorModel = try {
                                        Gson().fromJson(errorString, DefaultErrorModel::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    Resources.Error(errorModel, errorString, null, response.code())
                                } catch (e: Exception) {
                                    Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                                    Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), null, response.code())
                                }
                            } else {
                                Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.something_went_wrong), null, response.code())
                            }
                        }
                    }
                }
            } else {
                // Missing token gives the same local 401 as in uploadDoc, without a network call.
                Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), 401)
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }

}
