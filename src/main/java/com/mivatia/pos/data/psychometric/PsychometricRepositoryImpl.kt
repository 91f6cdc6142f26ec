/*
 * Turns psychometric API calls for a prospect into Resources results. Each method reads the agent
 * token from shared preferences and passes it unchanged as the Authorization header, along with
 * the prospect id, then maps the HTTP reply. A 2xx reply with a body becomes Success, and 401 and
 * 404 become errors with localized messages. Any other code keeps the raw error text, plus a
 * DefaultErrorModel parsed from it when that text is JSON, and thrown exceptions become code 500.
 * Both methods share this mapping, and only a successful upload goes on to fetch the prospect's
 * lead again through LeadRepository.
 */
package com.mivatia.pos.data.psychometric

import android.util.Log

import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.psychometric.DataPayload
import com.mivatia.pos.models.psychometric.PsychometricResponse
import com.mivatia.pos.models.psychometric.PsychometricResponseOnUpload
import com.mivatia.pos.room.ChoiceDao
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson

class PsychometricRepositoryImpl(
    private val myRoomDataBase: MyRoomDataBase,
    private val psychometricApiInterface: PsychometricApiInterface,
    private val repositoryHelper: RepositoryHelper,
    private val leadRepository: LeadRepository,
): PsychometricRepository {
    private val psychometricDao: ChoiceDao = myRoomDataBase.choiceDao()
    /**
     * Builds the whole result as one try expression so every branch, including thrown exceptions,
     * yields a Resources value; uploadQuestionsSet repeats the same mapping.
     */
    override suspend fun getQuestionsSet(prospectId: Int): Resources<PsychometricResponse, DefaultErrorModel?> {
        val result: Resources<PsychometricResponse, DefaultErrorModel?> = try {
            val agentToken = repositoryHelper.sharedPrefHelper.agentToken
            // Without a stored token no request is made; the 401 here is set locally to match the
            // server's unauthenticated case.
            if (agentToken == null) {
                Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            } else {
                val response = psychometricApiInterface.getQuestionSets(agentToken, prospectId)
                // Both checks are needed: a 2xx reply with an empty body, such as 204, skips
                // Success and falls to the code switch, where Retrofit gives a null error body for
                // a successful reply, so it ends as something_went_wrong with code 204.
                if (response.isSuccessful && response.body() != null) {
                    Resources.Success(response.body()!!)
                } else when (response.code()) {
                    // 401 and 404 ignore any error body and use fixed localized messages; only 401
                    // attaches UnAuthenticatedException for callers to detect.
                    401 -> Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                        UnAuthenticatedException(),
                        response.code()
                    )
                    404 -> Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                        null,
                        response.code()
                    )
                    else -> {
                        // The error body stream can be read only once, so its text is captured
                        // here and reused for both parsing and the message. Example: a 422 whose
                        // body is JSON gives a parsed model plus that text, while a plain-text
                        // body "Bad input" gives a null model and "Bad input" as the message.
                        val errorBody = response.errorBody()?.string()
                        if (errorBody != null) {
                            try {
                                // Error body that is not valid JSON still keeps its raw text as message
                                val errorModel = try {
                                    Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                Resources.Error(errorModel, errorBody, code = response.code())
                            } catch (e: Exception) {
                                // Any failure left after the parse guard is logged and reduced by
                                // simplifyErrorMessage, still keeping the HTTP code.
                                Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(
                                    null,
                                    repositoryHelper.simplifyErrorMessage(e),
                                    code = response.code()
                                )
                            }
                        } else {
                            // There is no error body at all, so a generic message is used with the
                            // server's code.
                            Resources.Error(
                                null,
                                repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                                code = response.code()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Thrown errors, such as network or timeout failures, are logged and reported with
            // code 500 and the exception attached, so only the exception, not the code, tells them
            // apart from a server 500.
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
        if (result is Resources.Success) {
            // A successful result is required to carry a message; the built value is not used
            Resources.Success(result.message!!)
        }
        return result
    }

    /**
     * Uses the same token check and response mapping as getQuestionsSet, sending dataPayload as
     * the POST request body.
     */
    override suspend fun uploadQuestionsSet(
        prospectId: Int,
        dataPayload: DataPayload
    ): Resources<PsychometricResponseOnUpload, DefaultErrorModel?> {
        val result: Resources<PsychometricResponseOnUpload, DefaultErrorModel?> = try {
            val agentToken = repositoryHelper.sharedPrefHelper.agentToken
            if (agentToken == null) {
                Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            } else {
                val response = psychometricApiInterface.uploadQuestionSets(agentToken, prospectId, dataPayload)
                if (response.isSuccessful && response.body() != null) {
                    Resources.Success(response.body()!!)
                } else when (response.code()) {
                    401 -> Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                        UnAuthenticatedException(),
                        response.code()
                    )
                    404 -> Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                        null,
                        response.code()
                    )
                    else -> {
                        val errorBody = response.errorBody()?.string()
                        if (errorBody != null) {
                            try {
                                // Error body that is not valid JSON still keeps its raw text as message
                                val errorModel = try {
                                    Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                Resources.Error(errorModel, errorBody, code = response.code())
                            } catch (e: Exception) {
                                Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(
                                    null,
                                    repositoryHelper.simplifyErrorMessage(e),
                                    code = response.code()
                                )
                            }
                        } else {
                            Resources.Error(
                                null,
                                repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                                code = response.code()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
        // The lead refresh runs outside the try, so an exception from it propagates to the caller
        // instead of becoming a Resources.Error, and its return value is discarded; failed uploads
        // skip it.
        if (result is Resources.Success) {
            // Refresh the prospect lead after a successful upload
            leadRepository.getProspectLeadById(prospectId, true)
        }

        return result

    }
}
