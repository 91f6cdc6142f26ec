/*
 * Fills the local Room leads and pre-KYC document tables from a paged leads API, so that a Paging
 * source reading the database can show them. For each load, the mediator picks a page, calls the
 * API with the agent token and the fixed search query on the IO dispatcher, and turns the reply
 * into a success or error resource. A successful page is written in one transaction. A page
 * counter kept on the instance carries state from one load to the next.
 */
package com.mivatia.pos.data.lead

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.lead.RemoteLeadsResponse
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/**
 * Each instance serves one search query, which is supplied through assisted injection when the
 * factory creates it.
 */
@OptIn(ExperimentalPagingApi::class)
class LeadsRemoteMediator @AssistedInject constructor(
    private val retrofit: Retrofit,
    private val repositoryHelper: RepositoryHelper,
    private val database: MyRoomDataBase,
    internal val sharedPrefHelper: SharedPrefHelper,
    @Assisted private val query: String
) : RemoteMediator<Int, LocalLeadModel>() {

    /**
     * The API service is created once per mediator and reused by every load.
     */
    private val leadsApiService =
        retrofit.create(LeadApiInterface::class.java)

    /**
     * Last page number accepted by this instance, starting at 0. REFRESH ignores it, so only
     * appends depend on it.
     */
    private var page: Int = 0

    /**
     * Every new pager starts with a network refresh, so page 1 is fetched even when leads are
     * already stored.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, LocalLeadModel>
    ): MediatorResult {
        return try {
            Log.d(TAG, "load is called : $loadType")
            // The key is used only as a null or non-null marker. On APPEND it is the last loaded
            // item, and with nothing loaded yet there is nothing to append after, so the load ends
            // successfully.
            val loadKey = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> return MediatorResult.Success(false)
                LoadType.APPEND -> state.lastItemOrNull() ?: return MediatorResult.Success(false)
            }
            Log.d(TAG, "Getting result for page - $loadKey")
            // Every failure inside this block becomes a Resources.Error instead of an exception.
            // Exceptions that are caught here are reported with code 500.
            val response: Resources<RemoteLeadsResponse, DefaultErrorModel> = withContext(Dispatchers.IO) {
                try {
                    val token = repositoryHelper.sharedPrefHelper.getAgentToken()
                    // With no stored token, no request is made and a 401 error is returned
                    // straight away.
                    if (token == null) {
                        Resources.Error(
                            errorModel = null,
                            throwable = UnAuthenticatedException(),
                            errorCode = 401,
                            message = repositoryHelper.stringProvider.getString(R.string.unauthenticated)
                        )
                    } else {
                        // REFRESH always requests page 1. APPEND asks for the page after the stored
                        // counter, so after page 3 the next append asks for page 4.
                        val result = leadsApiService.getRecentLeads(
                            token,
                            if (loadKey != null) page + 1 else 1,
                            search = query
                        )
                        // A successful status with a null body falls to the branch below, where
                        // its code matches neither 401 nor 404.
                        if (result.isSuccessful && result.body() != null) {
                            Resources.Success(result.body()!!)
                        } else {
                            when (result.code()) {
                                401 -> Resources.Error(
                                    errorModel = null,
                                    throwable = UnAuthenticatedException(),
                                    errorCode = result.code(),
                                    message = repositoryHelper.stringProvider.getString(R.string.unauthenticated)
                                )

                                404 -> Resources.Error(
                                    errorModel = null,
                                    throwable = null,
                                    errorCode = result.code(),
                                    message = repositoryHelper.stringProvider.getString(R.string.resource_not_found)
                                )

                                else -> {
                                    // The error body is read as text, and that text becomes the
                                    // message when it is present.
                                    val error = result.errorBody()?.string()
                                    if (error == null) {
                                        Resources.Error(
                                            errorModel = null,
                                            message = repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                                            errorCode = result.code()
                                        )
                                    } else {
                                        try {
                                            // An unparsable error body still yields an error carrying the raw text
                                            val model = try {
                                                Gson().fromJson(error, DefaultErrorModel::class.java)
                                            } catch (ex: Exception) {
                                                null
                                            }
                                            Resources.Error(
                                                errorModel = model,
                                                errorCode = result.code(),
                                                message = error
                                            )
                                        } catch (ex: Exception) {
                                            // Reached only if building the error itself throws.
                                            // The message is then simplified from the exception.
                                            Log.e(repositoryHelper.TAG, "checkResponse: ${ex.message}", ex)
                                            Resources.Error(
                                                errorModel = null,
                                                message = repositoryHelper.simplifyErrorMessage(ex),
                                                errorCode = result.code()
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
                    Resources.Error(
                        errorModel = null,
                        message = repositoryHelper.simplifyErrorMessage(e),
                        throwable = e,
                        errorCode = 500
                    )
                }
            }

            when (response) {
                is Resources.Success -> {
                    // When the leads data is null, the null-pointer exception this causes is
                    // caught by the outer catch and returned as an error.
                    val result = response.response.leadsData
                    // The page number reported by the server replaces the local counter; without
                    // it, an append moves the counter to the page it asked for. A failed page
                    // leaves the counter, so the retry asks for the same page.
                    page = result.page ?: if (loadKey != null) page + 1 else page
                    val leadsDao = database.leadsDao
                    val eKycDao = database.eKycDao
                    // All rows of the page commit together. An exception inside the block rolls
                    // back the write and reaches the outer catch, which reports
                    // MediatorResult.Error.
                    database.withTransaction {
                        result.result?.forEach { item ->
                            item ?: return@forEach
                            // Null items, and items whose mapping returns null, are skipped
                            // silently.
                            val lead = item.toLocalLeadList(sharedPrefHelper.getUniversalDateFormat()) ?: return@forEach
                            val leadTmp = leadsDao.getLeadById(lead.id)
                            // A missing row counts as -1, so a new lead with latestUniqueUpdatedAt
                            // 0 or more is inserted, while a stored copy with an equal or larger
                            // value is kept.
                            val lastUpdatedAt = leadTmp?.latestUniqueUpdatedAt ?: -1L
                            // KYC documents are only stored together with a newer lead
                            if (lastUpdatedAt < lead.latestUniqueUpdatedAt) {
                                leadsDao.insertLeadById(lead)
                                item.preKycDetails?.forEach { kyc ->
                                    kyc ?: return@forEach
                                    // Documents are keyed to the remote item's id.
                                    val kycModel = kyc.toLocalPreKycDocumentModel(item.id) ?: return@forEach
                                    eKycDao.insertEKycDocument(kycModel)
                                }
                            }
                        }
                    }
                    // Paging stops when the reported page equals the total page count. If both
                    // values are null, the comparison is also true and paging stops.
                    MediatorResult.Success(endOfPaginationReached = result.totalPages == result.page)
                }

                is Resources.Error -> {
                    // The original throwable is preferred. Failing that, the message is wrapped in
                    // an IOException, and if there is no message a bare IOException is used.
                    MediatorResult.Error(
                        response.throwable ?: response.message?.let { IOException(it) } ?: IOException()
                    )
                }

                else -> {
                    // Any Resources value that is neither Success nor Error ends the load as an
                    // error.
                    MediatorResult.Error(IOException())
                }
            }
        } catch (e: Exception) {
            // This catches anything thrown outside the inner handler, such as a failing database
            // write, and reports it to Paging instead of crashing.
            Log.e(TAG, "load: ${e.message}", e)
            MediatorResult.Error(e)
        }
    }

    companion object {
        private const val TAG = "LeadsRemoteMediator"
    }
}
