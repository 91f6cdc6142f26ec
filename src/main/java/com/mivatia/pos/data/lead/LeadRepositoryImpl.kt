/*
 * Manages leads, employers and occupations by pairing API calls, each wrapped in
 * repositoryHelper.apiHandlerWithoutToken, with Room DAOs. Remote results are written into Room
 * first and then read back, so callers get the stored row rather than the raw response. A lead row
 * is replaced only when the incoming latestUniqueUpdatedAt is newer than the stored one. Every API
 * call takes the agentToken from shared preferences and throws UnAuthenticatedException inside the
 * handler block when it is missing. Create, edit and photo upload then call
 * getProspectLeadById(id, true) so the local copy matches the server.
 */
package com.mivatia.pos.data.lead

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.lead.AddNewEmployerResponse
import com.mivatia.pos.models.lead.AllEmployerResponse
import com.mivatia.pos.models.lead.AllOccupationsResponse
import com.mivatia.pos.models.lead.CreateLeadResponse
import com.mivatia.pos.models.lead.Employer
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.lead.Occupation
import com.mivatia.pos.models.lead.RemoteLeadsResponse
import com.mivatia.pos.models.lead.RemoteOccupationModel
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.UnAuthenticatedException
import com.mivatia.pos.utils.Utils.convertDateStringToServerFormat
import com.mivatia.pos.utils.toMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.io.File

/**
 * The opt-in is required because Pager is given a RemoteMediator, which Paging 3 marks as
 * experimental API.
 */
@ExperimentalPagingApi
class LeadRepositoryImpl(
    private val myRoomDataBase: MyRoomDataBase,
    private val leadApiInterface: LeadApiInterface,
    private val repositoryHelper: RepositoryHelper,
    private val leadsRemoteMediatorFactory: LeadsRemoteMediatorFactory,
    private val sharedPrefHelper: SharedPrefHelper,
) : LeadRepository {

    // ------------ Room DB initializations starts -------------
 private val choiceDao = myRoomDataBase.choiceDao()

    // ------------ Room DB initializations ends -------------

    @OptIn(ExperimentalPagingApi::class)
    override fun getRecentLeads(
        query: String,
        refresh: Boolean
    ): Flow<PagingData<LocalLeadModel>> {
        // Both branches page from the same Room pagingSource, so the UI always reads the database.
        // With refresh set, the mediator created for this query also fetches pages into Room. A
        // prefetchDistance of 1 loads the next 15 rows only when the list is one item from its
        // end.
        return if (refresh) {
            Pager(
                config = PagingConfig(
                    pageSize = 15,
                    prefetchDistance = 1,
                    enablePlaceholders = true,
                    initialLoadSize = 15
                ),
                remoteMediator = leadsRemoteMediatorFactory.create(query),
                pagingSourceFactory = { myRoomDataBase.leadsDao.pagingSource(query) }
            ).flow
        } else {
            Pager(
                config = PagingConfig(
                    pageSize = 15,
                    prefetchDistance = 1,
                    enablePlaceholders = true,
                    initialLoadSize = 15
                ),
                pagingSourceFactory = { myRoomDataBase.leadsDao.pagingSource(query) }
            ).flow
        }
    }

    override suspend fun getProspectLeadById(
        leadId: Int,
        refresh: Boolean
    ): Resources<LocalLeadModel?, DefaultErrorModel> {

        val leadsDao = myRoomDataBase.leadsDao
        val ekycDao = myRoomDataBase.eKycDao

        // Cache-only path: this returns whatever Room holds, which is null if the lead was never
        // stored.
        if (!refresh) {
            return Resources.Success(leadsDao.getLeadById(leadId))
        }

        val response = repositoryHelper.apiHandlerWithoutToken<_, DefaultErrorModel> {
            leadApiInterface.getProspectLeadById(
                repositoryHelper.sharedPrefHelper.agentToken ?: throw UnAuthenticatedException(),
                leadId
            )
        }

        // Error and Loading are returned unchanged; only the success branch touches the database.
        when (response) {
            is Resources.Success -> {
                val localLeadModel =
                    response.response.leadsData.toLocalLeadList(sharedPrefHelper.universalDateFormat)
                val exisitingLeadById = leadsDao.getLeadById(localLeadModel.id)
                // A missing row counts as -1, so a first-time lead is always inserted. For
                // example, stored 5 and remote 7 overwrites the row, while stored 5 and remote 5
                // leaves it alone.
                val latestUniqueUpdatedAt = exisitingLeadById?.latestUniqueUpdatedAt ?: -1

                if (latestUniqueUpdatedAt < localLeadModel.latestUniqueUpdatedAt) {
                    leadsDao.insertLeadById(localLeadModel)
                    response.response.leadsData.preKycDetails?.forEach {
                        it?.toLocalPreKycDocumentModel(localLeadModel.id)
                            ?.let { it1 -> ekycDao.insertEKycDocument(it1) }
                    }
                }

                // This fallback inserts the pre-KYC documents even when the lead row was already
                // current, so documents that were never stored still arrive. If the branch above
                // has just inserted documents, the list is non-empty and they are not inserted
                // twice.
                val documents = ekycDao.getEKycDocumentsByProspectId(localLeadModel.id)
                if (documents.isEmpty()) {
                    response.response.leadsData.preKycDetails?.forEach {
                        it?.toLocalPreKycDocumentModel(localLeadModel.id)
                            ?.let { it1 -> ekycDao.insertEKycDocument(it1) }
                    }
                }
            }
            is Resources.Error, is Resources.Loading ->
                return response as Resources<LocalLeadModel?, DefaultErrorModel>
        }

        // The lead is re-read by the requested leadId, so the result is the stored row whether or
        // not the insert ran.
        return Resources.Success(
            leadsDao.getLeadById(leadId)
        )

    }

    /**
     * Uses the same freshness rule as getProspectLeadById, except a null remote timestamp is
     * treated as 0. Such a lead is therefore inserted only when no row exists yet (-1 < 0). There
     * is no document fallback here: documents are inserted only together with a newer lead.
     */
    override suspend fun saveLead(remoteLead: RemoteLeadsResponse.RemoteLeadModel): LocalLeadModel? {

        val leadsDao = myRoomDataBase.leadsDao
        val ekycDao = myRoomDataBase.eKycDao

        val exisitingLeadById = leadsDao.getLeadById(remoteLead.id)
        val latestUniqueUpdatedAt = exisitingLeadById?.latestUniqueUpdatedAt ?: -1

        if (latestUniqueUpdatedAt < (remoteLead.latestUniqueUpdatedAt ?: 0)) {
            val localLeadModel =
                remoteLead.toLocalLeadList(sharedPrefHelper.universalDateFormat)
            leadsDao.insertLeadById(localLeadModel)

            remoteLead.preKycDetails?.forEach {
                it?.toLocalPreKycDocumentModel(remoteLead.id)
                    ?.let { it1 -> ekycDao.insertEKycDocument(it1) }
            }
        }

        // The stored row is returned even when the remote copy was older and was skipped.
        return leadsDao.getLeadById(remoteLead.id)
    }

    override suspend fun createProspectLead(
        leadModel: LeadModel,
        oldModel: LeadModel?
    ): Resources<CreateLeadResponse, DefaultErrorModel> {

        // The dates are converted from the on-screen "dd MMM yyyy" form to universalDateFormat on
        // a copy, so the caller's leadModel keeps its display format.
        val newLeadModel = leadModel.copy(
            dateOfBirth = convertDateStringToServerFormat(
                leadModel.dateOfBirth, "dd MMM yyyy",
                expectedFormat = sharedPrefHelper.universalDateFormat
            ),
            employedSince = convertDateStringToServerFormat(
                leadModel.employedSince, "dd MMM yyyy",
                expectedFormat = sharedPrefHelper.universalDateFormat
            )
        )

        val response = repositoryHelper.apiHandlerWithoutToken<_, DefaultErrorModel> {
            // The edit endpoint is used only when both an old model and an id exist; otherwise a
            // new lead is created. Only the create request gets the extra user_agent field added
            // to the map.
            if (oldModel != null && leadModel.id != null)
                leadApiInterface.editProspectLead(
                    repositoryHelper.sharedPrefHelper.agentToken
                        ?: throw UnAuthenticatedException(), leadModel.id.toString(),
                    toMap(newLeadModel),
                )
            else leadApiInterface.createProspectLead(
                repositoryHelper.sharedPrefHelper.agentToken
                    ?: throw UnAuthenticatedException(),
                toMap(newLeadModel) + Pair("user_agent", "3.5.3-Production(86)")
            )
        }

        when (response) {
            is Resources.Success -> {
                // On success the lead is refetched into Room, and that result is discarded. If the
                // response has no data or no id, the refresh is skipped. The original response is
                // returned either way.
                response.response.data?.id?.let { id ->
                    getProspectLeadById(id, true)
                }
            }
            else -> {}
        }

        return response
    }

    /**
     * Mirrors createProspectLead step for step, but calls the cash-sale create and edit endpoints.
     */
    override suspend fun createProspectLeadCashSale(
        leadModel: LeadModel,
        oldModel: LeadModel?
    ): Resources<CreateLeadResponse, DefaultErrorModel> {

        val newLeadModel = leadModel.copy(
            dateOfBirth = convertDateStringToServerFormat(
                leadModel.dateOfBirth, "dd MMM yyyy",
                expectedFormat = sharedPrefHelper.universalDateFormat
            ),
            employedSince = convertDateStringToServerFormat(
                leadModel.employedSince, "dd MMM yyyy",
                expectedFormat = sharedPrefHelper.universalDateFormat
            )
        )

        val response = repositoryHelper.apiHandlerWithoutToken<_, DefaultErrorModel> {
            if (oldModel != null && leadModel.id != null)
                leadApiInterface.editProspectLeadCashSale(
                    repositoryHelper.sharedPrefHelper.agentToken
                        ?: throw UnAuthenticatedException(), leadModel.id.toString(),
                    toMap(newLeadModel),
                )
            else leadApiInterface.createProspectLeadCashSale(
                repositoryHelper.sharedPrefHelper.agentToken
                    ?: throw UnAuthenticatedException(),
                toMap(newLeadModel) + Pair("user_agent", "3.5.3-Production(86)")
            )
        }

        when (response) {
            is Resources.Success -> {
                response.response.data?.id?.let { id ->
                    getProspectLeadById(id, true)
                }
            }
            else -> {}
        }

        return response
    }

    override suspend fun uploadLeadImage(
        photo: File,
        leadId: Int
    ): Resources<ResponseBody, DefaultErrorModel> {

        val response = repositoryHelper.apiHandlerWithoutToken<_, DefaultErrorModel> {
            val requestFile: RequestBody =
                photo.asRequestBody("image/*".toMediaTypeOrNull())

            val fileToUpload =
                MultipartBody.Part.createFormData("photo", photo.name, requestFile)

            val leadIdString = leadId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            leadApiInterface.uploadLeadImage(
                repositoryHelper.sharedPrefHelper.agentToken
                    ?: throw UnAuthenticatedException(), fileToUpload, leadId, leadIdString
            )
        }

        // The refresh runs whether or not the upload succeeded, and its own result is ignored.
        getProspectLeadById(leadId, true)

        return response
    }

    override suspend fun addNewEmployer(
        businessName: String,
        email: String,
        employerSector: Int,
        whatsappNumber: String,
        phNumber: String,
        address: String,
        city: Int
    ): Resources<AddNewEmployerResponse, DefaultErrorModel> {
        val response = repositoryHelper.apiHandlerWithoutToken<_, DefaultErrorModel> {
            leadApiInterface.addNewEmployer(
                repositoryHelper.sharedPrefHelper.agentToken
                    ?: throw UnAuthenticatedException(),
                businessName,
                email,
                employerSector,
                whatsappNumber,
                phNumber,
                address,
                city
            )
        }

        // A successful add stores the new employer in choiceDao, so local employer searches find
        // it without a full resync.
        when (response) {
            is Resources.Success -> {
                response.response.let {
                    val employerModel = Employer.fromRemoteModel(it.data)
                    choiceDao.insertEmployer(employerModel)
                }
            }
            else -> {}
        }

        return response

    }

    override suspend fun addOccupation(
        occupation: String,
        empSector: Int
    ): Resources<RemoteOccupationModel, DefaultErrorModel> {
        val response = repositoryHelper.apiHandlerWithoutToken<_, DefaultErrorModel> {
            leadApiInterface.addOccupation(
                repositoryHelper.sharedPrefHelper.agentToken
                    ?: throw UnAuthenticatedException(),
                occupation,
                empSector
            )
        }

        when (response) {
            is Resources.Success -> {
                response.response.let {
                    // Unlike the employer path, the occupation is built from the whole response
                    // rather than a data field.
                    val occupationModel = Occupation.fromRemoteModel(it)
                    choiceDao.insertOccupation(occupationModel)
                }
            }
            else -> {}
        }

        return response
    }

    override suspend fun getAllEmployers(search: String?): Resources<AllEmployerResponse, DefaultErrorModel> {

        val response = repositoryHelper.apiHandlerWithoutToken<_, DefaultErrorModel> {
            leadApiInterface.getAllEmployers(
                repositoryHelper.sharedPrefHelper.agentToken ?: throw UnAuthenticatedException(),
                search
            )
        }

        // On any non-success the method returns early and the cache is left untouched; the println
        // is the only local trace.
        val data = when (response) {
            is Resources.Success -> response.response.data
            else -> {
                println("Something went wrong")
                return response
            }
        }

        val newEmployers = data.map { Employer.fromRemoteModel(it) }

        val oldEmployers = choiceDao.getAllEmployers()

        // minus drops every fetched employer equal to one already stored, so only unseen entries
        // reach insertEmployers. Whether two entries match depends on Employer's equals.
        val newData = newEmployers.minus(oldEmployers.toSet())

        choiceDao.insertEmployers(newData)

        return response
    }

    /**
     * A remote refresh happens only when forced. If it throws, the caller gets an empty list
     * without the local query being tried. An error Resources does not throw, so the local search
     * still runs on the old cache.
     */
    override suspend fun getOccupation(query: String, forceRemoteResults: Boolean): List<Occupation> {
        try {
            if (forceRemoteResults)
                getAllOccupations(query)
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
        return try {
            // The query is wrapped in the SQL LIKE wildcards, so "eng" becomes "%eng%" and matches
            // anywhere in the name.
            choiceDao.getOccupations("%$query%")
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Follows the same rules as getOccupation: an exception during a forced refresh yields an
     * empty list, and otherwise a wildcard search runs over the cached employers.
     */
    override suspend fun getEmployers(query: String, forceRemoteResults: Boolean): List<Employer> {
        try {
            if (forceRemoteResults)
                getAllEmployers(query)
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
        return try {
            choiceDao.getEmployers("%$query%")
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Same flow as getAllEmployers: a successful response has the occupations already in choiceDao
     * removed, and only the remaining ones are inserted.
     */
    override suspend fun getAllOccupations(search: String?): Resources<AllOccupationsResponse, DefaultErrorModel> {

        val response = repositoryHelper.apiHandlerWithoutToken<_, DefaultErrorModel> {
            leadApiInterface.getAllOccupations(
                repositoryHelper.sharedPrefHelper.agentToken ?: throw UnAuthenticatedException(),
                search
            )
        }

        val data = when (response) {
            is Resources.Success -> response.response.data
            else -> {
                println("Something went wrong")
                return response
            }
        }

        val newOccupation = data.map { Occupation.fromRemoteModel(it) }

        val oldOccupation = choiceDao.getAllOccupations()

        // minus keeps only occupations with no equal entry in the cache. For example, fetched [A,
        // B] with cached [A] inserts just [B].
        val newData = newOccupation.minus(oldOccupation.toSet())

        choiceDao.insertOccupations(newData)

        return response
    }

    /**
     * Reads only the cache; no network call is made.
     */
    override suspend fun getLocalAllEmployers(): List<Employer> {
       return choiceDao.getAllEmployers()
    }

    /**
     * Reads only the cache; no network call is made.
     */
    override suspend fun getLocalAllOccupations(): List<Occupation> {
        return choiceDao.getAllOccupations()
    }

    /**
     * The flow emits twice: first the local name matches, then the same query again after page 1
     * of the remote search is stored. When the API fails, the second emission repeats the local
     * data.
     */
    override suspend fun searchLeads(query: String): Flow<List<LocalLeadModel>> {
        return flow {
            val leadsDao = myRoomDataBase.leadsDao
            val leadsList = leadsDao.getLeadByName(query)
            emit(leadsList)

            // Only the token, page and search term are passed; the rest use the API defaults
            val response = repositoryHelper.apiHandlerWithoutToken<_, DefaultErrorModel> {
                leadApiInterface.getRecentLeads(
                    repositoryHelper.sharedPrefHelper.agentToken
                        ?: throw UnAuthenticatedException(),
                    1,
                    search = query
                )
            }

            when (response) {
                is Resources.Success -> {
                    // A null result gives an empty list, and null entries or failed conversions
                    // are dropped before insertion.
                    val remoteLeadList =
                        response.response.leadsData.result?.map {
                            it?.toLocalLeadList(sharedPrefHelper.universalDateFormat)
                        }?.filterNotNull()
                            ?: emptyList()

                    // insertAll applies no latestUniqueUpdatedAt check, so these search results
                    // are written over whatever rows they match.
                    leadsDao.insertAll(remoteLeadList)
                }
                else -> {}
            }

            emit(leadsDao.getLeadByName(query))
        }
    }
}
