/*
 * Keeps dropdown choice lists and business sectors in a local Room cache filled from a remote API.
 * getChoices and getBusinessSector both go through apiHandler, which attaches the stored agent
 * token and turns every HTTP outcome or thrown exception into a Resources value. Only on Success
 * do they map the remote items to local models and insert the ones not already cached.
 * getChoiceListWithKey reads one category back from the cache. queryBusinessSectors can refresh
 * sectors from the API before running a substring search on the cache. Nothing in this class
 * deletes cached rows, so items dropped by the server stay stored.
 */
package com.mivatia.pos.data.choice

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.dropdown.City
import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.dropdown.DropDownListResponse
import com.mivatia.pos.models.dropdown.EducationalQualification
import com.mivatia.pos.models.dropdown.EmployeeType
import com.mivatia.pos.models.dropdown.Gender
import com.mivatia.pos.models.dropdown.HearAboutUs
import com.mivatia.pos.models.dropdown.MartialStatus
import com.mivatia.pos.models.dropdown.UserRelation
import com.mivatia.pos.models.dropdown.UserSalutation
import com.mivatia.pos.models.dropdown.WeekDay
import com.mivatia.pos.models.lead.BusinessSectorResponse
import com.mivatia.pos.models.lead.LocalBusinessSector
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import retrofit2.Response

class ChoiceRepositoryImpl(
    private val myRoomDataBase: MyRoomDataBase,
    private val choiceApiInterface: ChoiceApiInterface,
    private val repositoryHelper: RepositoryHelper
) :
    ChoiceRepository {
    /**
     * The DAO is fetched once at construction and shared by every method, so all reads and inserts
     * go through the same database instance.
     */
    private val choiceDao = myRoomDataBase.choiceDao()

    // Calls the API with the agent token and maps the response or failure to a Resources value.
    private suspend fun <T> apiHandler(
        apiCall: suspend (String) -> Response<T>
    ): Resources<T, DefaultErrorModel> {
        return try {
            // A missing token returns a made-up 401 error before any network call, so apiCall
            // never runs without a token.
            val agentToken = repositoryHelper.sharedPrefHelper.agentToken
                ?: return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            val response = apiCall(agentToken)
            // A success code with no body falls into the error branch. For example, a 204 reaches
            // the else case, where Retrofit's errorBody is null for successful responses, so the
            // result is the generic "something went wrong" error carrying code 204.
            if (response.isSuccessful && response.body() != null) {
                Resources.Success(response.body()!!)
            } else {
                // Codes 401 and 404 get fixed localized messages without reading the body. Every
                // other failure code tries to use the server's error body.
                when (response.code()) {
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
                        // string() reads and consumes the error stream, so the text is kept in
                        // errorString and reused for both parsing and the message.
                        val errorString = response.errorBody()?.string()
                        if (errorString != null) {
                            // If parsing fails, for example when a 502 returns an HTML page,
                            // errorModel becomes null but the raw HTML is still passed as the
                            // error message.
                            val errorModel = try {
                                Gson().fromJson(errorString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            try {
                                Resources.Error(errorModel, errorString, null, response.code())
                            } catch (e: Exception) {
                                Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(
                                    null,
                                    repositoryHelper.simplifyErrorMessage(e),
                                    null,
                                    response.code()
                                )
                            }
                        } else {
                            Resources.Error(
                                null,
                                repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                                null,
                                response.code()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from reading the token, the call itself or body handling all become an
            // Error with code 500 that carries the original exception.
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }

    override suspend fun getChoices(
        ccCode: String,
        hardRefresh: Boolean
    ): Resources<DropDownListResponse, DefaultErrorModel>{
        // The lambda only wraps apiHandler and is invoked immediately below, so each call makes
        // exactly one request.
        val remoteMethod = suspend {
            apiHandler(
                apiCall = {
                    choiceApiInterface.getChoices(it, ccCode)
                }
            )
        }
        val res = remoteMethod()
        // On any non-success result the error is passed back unchanged and the cache is left
        // untouched.
        if (res !is Resources.Success) {
            println("Something went wrong")
            return res
        }
        val remoteChoice = res.response.dropDownList


        // Every category below follows the same steps: read the cache, map the remote items, and
        // insert only the set difference, which relies on each model's equals. For example, with
        // {A, B} cached and {A, B, C} incoming, only [C] is inserted. An incoming item whose
        // fields changed no longer equals its cached copy, so it is inserted as well.
        val cachedCities = choiceDao.getAllCities()
        val incomingCities = remoteChoice.cities.map { City.fromRemoteModel(it) }
        (incomingCities - cachedCities.toSet()).also {
            if (it.isNotEmpty()) {
                choiceDao.insertAllCities(it)
            }
        }

        val cachedQualification = choiceDao.getAllQualificationsList()
        val incomingQualifications =
            remoteChoice.educationalQualification.map { EducationalQualification.fromRemoteModel(it) }
        (incomingQualifications - cachedQualification.toSet()).also {
            if (it.isNotEmpty()) {
                choiceDao.insertQualifications(it)
            }
        }

        val cachedEmpType = choiceDao.getAllEmployeeTypes()
        val incomingEmpType =
            remoteChoice.employeeType.map { EmployeeType.fromRemoteModel(it) }
        (incomingEmpType - cachedEmpType.toSet()).also {
            if (it.isNotEmpty()) {
                choiceDao.insertEmployeeTypes(it)
            }
        }

        val cachedGender = choiceDao.getAllGenders()
        val incomingGender =
            remoteChoice.gender.map { Gender.fromRemoteModel(it) }
        (incomingGender - cachedGender.toSet()).also {
            if (it.isNotEmpty()) {
                choiceDao.insertGender(it)
            }
        }

        val cachedHearAboutUs = choiceDao.getHearAboutUS()
        val incomingHearAboutUs =
            remoteChoice.hearAboutUs.map { HearAboutUs.fromRemoteModel(it) }
        (incomingHearAboutUs - cachedHearAboutUs.toSet()).also {
            if (it.isNotEmpty()) {
                choiceDao.insertHearAboutUs(it)
            }
        }

        val cachedMaritalStatus = choiceDao.getMaritalStatus()
        val incomingMaritalStatus =
            remoteChoice.martialStatus.map { MartialStatus.fromRemoteModel(it) }
        (incomingMaritalStatus - cachedMaritalStatus.toSet()).also {
            if (it.isNotEmpty()) {
                choiceDao.insertMaritalStatus(it)
            }
        }

        val cachedUserRelation = choiceDao.getUserRelations()
        val incomingUserRelation =
            remoteChoice.userRealtions.map { UserRelation.fromRemoteModel(it) }
        (incomingUserRelation - cachedUserRelation.toSet()).also {
            if (it.isNotEmpty()) {
                choiceDao.insertUserRelation(it)
            }
        }
        val cachedUserSalutation = choiceDao.getUSerSalutation()
        val incomingUserSalutation =
            remoteChoice.userSalutation.map { UserSalutation.fromRemoteModel(it) }
        (incomingUserSalutation - cachedUserSalutation.toSet()).also {
            if (it.isNotEmpty()) {
                choiceDao.insertUserSalutation(it)
            }
        }

        val cachedWeekDay = choiceDao.getWeekDays()
        val incomingWeekDays =
            remoteChoice.weekDays.map { WeekDay.fromRemoteModel(it) }
        (incomingWeekDays - cachedWeekDay.toSet()).also {
            if (it.isNotEmpty()) {
                choiceDao.insertWeekDay(it)
            }
        }

        // The original remote response is returned, not the cache contents, so callers see exactly
        // what the server sent.
        return res
    }

    override suspend fun getChoiceListWithKey(
        key: DropDownCategory
    ): List<DropDownList.DropDownItem> {
        // The when has no else branch, so adding a DropDownCategory value will not compile until a
        // branch is added here. Only the cache is read, so a category stays empty until getChoices
        // has stored it.
        return when (key) {
            DropDownCategory.GENDER -> choiceDao.getAllGenders().map { it.toDropDownItem() }
            DropDownCategory.USER_SALUTATION -> choiceDao.getUSerSalutation()
                .map { it.toDropDownItem() }
            DropDownCategory.USER_RELATIONS -> choiceDao.getUserRelations()
                .map { it.toDropDownItem() }
            DropDownCategory.MARITAL_STATUS -> choiceDao.getMaritalStatus()
                .map { it.toDropDownItem() }
            DropDownCategory.EDUCATIONAL_QUALIFICATION -> choiceDao.getAllQualificationsList()
                .map { it.toDropDownItem() }
            DropDownCategory.EMPLOYEE_TYPE -> choiceDao.getAllEmployeeTypes()
                .map { it.toDropDownItem() }
            DropDownCategory.HEAR_ABOUT_US -> choiceDao.getHearAboutUS().map { it.toDropDownItem() }
            DropDownCategory.WEEK_DAY -> choiceDao.getWeekDays().map { it.toDropDownItem() }
            DropDownCategory.CITIES -> choiceDao.getAllCities().map { it.toDropDownItem() }
        }

    }

    override suspend fun getBusinessSector(search: String?): Resources<BusinessSectorResponse, DefaultErrorModel> {

        val remoteMethod = suspend {
            apiHandler(
                apiCall = {
                    choiceApiInterface.getBusinessSector(it, search)
                }
            )
        }
        val res = remoteMethod()
        if (res !is Resources.Success) {
            return res
        }
        // Results for any search term are merged into the same sector table, so the cache grows
        // from every query made.
        val remoteBusinessSector = res.response.results
        val cachedBusinessSector = choiceDao.getAllBusinessSector()
        val incomingBusinessSector = remoteBusinessSector.map {
            LocalBusinessSector.fromRemoteModel(it)
        }
        // Same set-difference rule as in getChoices: only sectors not equal to a cached one are
        // inserted.
        val sectorToCache = incomingBusinessSector - cachedBusinessSector.toSet()
        if (sectorToCache.isNotEmpty()) {
            choiceDao.insertBusinessSector(sectorToCache)
        }

        return res
    }

    override suspend fun queryBusinessSectors(
        query: String,
        forceRemote: Boolean
    ): List<LocalBusinessSector> {

        return try {
            // The returned Resources value is ignored; the call is made only to refresh the cache.
            // An API failure comes back as an Error rather than an exception, so the local query
            // below still runs against the existing cache.
            if (forceRemote) {
                getBusinessSector(query)
            }
            // The query is wrapped in % wildcards for a substring match. For example, "bank"
            // becomes "%bank%" and matches "Investment banking".
            choiceDao.queryBusinessSectors("%$query%")
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
