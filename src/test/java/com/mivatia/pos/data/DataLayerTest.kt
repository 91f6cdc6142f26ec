/*
 * Runs the app's own data stack against a local stub server: the OkHttp client and Retrofit from
 * NetworkModule, the SharedPrefHelper session, a Room database, the lead repository and its paging
 * mediators. The client is built with the same prefs that login writes to, so each test either
 * logs in or plants token data before calling the service. Calls return Resources.Success or
 * Resources.Error. An anonymous BaseViewModel passes those results through its own handling, which
 * sets the unauthenticated and no-internet flags a screen would observe. The database is closed
 * after every test.
 */
package com.mivatia.pos.data

import android.app.Application
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.mivatia.pos.StubServerRule
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.lead.LeadApiInterface
import com.mivatia.pos.data.lead.LeadRepositoryImpl
import com.mivatia.pos.data.lead.LeadsRemoteMediator
import com.mivatia.pos.data.lead.LeadsRemoteMediatorFactory
import com.mivatia.pos.data.order.OrdersRemoteMediator
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.hilt.NetworkModule
import com.mivatia.pos.hilt.ViewModelModule
import com.mivatia.pos.models.common.CommonLoginRefreshModel
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.StringProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

/** The app's own client, Retrofit, RepositoryHelper, SharedPrefHelper and repositories against the web service stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    @get:Rule val stub = StubServerRule()

    /**
     * Property initializers run in declaration order, so Firebase is set up on this context before
     * the helpers below are built from it.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>().also { FirebaseApp.initializeApp(it) }
    private val prefs = SharedPrefHelper(context)
    private val helper = NetworkModule.provideRepositoryHelper(StringProvider(context), prefs)
    private val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context, prefs))
    private val db: MyRoomDataBase = appDatabase(context)
    /**
     * Each query gets a fresh mediator, but all of them share the same Retrofit, helper, database
     * and prefs, both in the repository and in the paging test.
     */
    private val mediators = object : LeadsRemoteMediatorFactory {
        override fun create(query: String) = LeadsRemoteMediator(retrofit, helper, db, prefs, query)
    }
    private val leads = LeadRepositoryImpl(db, retrofit.create(LeadApiInterface::class.java), helper, mediators, prefs)

    /** Observes the state a screen reads, through the base view model's own result handling. */
    private val viewModel = object : BaseViewModel() {
        // Runs a result through handleResponse, so a test can then read the state flags that call
        // sets.
        fun take(result: Resources<LocalLeadModel?, DefaultErrorModel>) = result.handleResponse()
    }

    @After fun closeDb() = db.close()

    /** Logs in and stores the session as AgentLoginViewModel does on success. */
    private suspend fun login(user: String = "agent1", password: String = "agent1pass") =
        ViewModelModule.provideAuthRepository(retrofit, helper).loginAgent(user, password, "").also {
            // Only a success writes the session, as the token pair and the agent. An Error leaves
            // prefs as they were, which the wrong-password check relies on.
            if (it is Resources.Success) it.response.data.let { d -> prefs.tokenData = d.toCommonLoginRefreshModel(); prefs.agentData = d.agent }
        }

    @Test
    fun loginRefusesAWrongPasswordAndStoresTokensOnARightOne() = runBlocking {
        val refused = login(password = "wrong") as Resources.Error
        assertEquals(400, refused.errorCode)
        assertEquals("Unable to log in with provided credentials.", refused.error?.message)
        // A refused login must leave no token behind.
        assertEquals(null, prefs.agentToken)

        val data = (login() as Resources.Success).response.data
        // The stored agent token is the access token with a "Bearer " prefix.
        assertEquals("Bearer ${data.access}", prefs.agentToken)
        assertEquals(data.refresh, prefs.tokenData?.refresh)
    }

    @Test
    fun createdLeadIsReadBackAndPagedIntoRoom() = runBlocking {
        login()
        // A lead without a phone number is refused with a 400 whose message is a map keyed by
        // field name.
        val invalid = leads.createProspectLead(LeadModel(firstName = "Ama"), null) as Resources.Error
        assertEquals(400, invalid.errorCode)
        assertTrue((invalid.error?.message as Map<*, *>).containsKey("ph_number"))

        val lead = LeadModel(firstName = "Ama", lastName = "Owusu", phNumber = "+233240009999", dateOfBirth = "12 Apr 1990", gender = "female")
        val id = (leads.createProspectLead(lead, null) as Resources.Success).response.data!!.id!!
        // Emptying the table means the lead read back cannot be the row stored at creation.
        db.leadsDao.clearAll()
        val readBack = (leads.getProspectLeadById(id, true) as Resources.Success).response
        assertEquals("Owusu", readBack?.lastName)
        assertEquals("12 Apr 1990", readBack?.dateOfBirth)

        db.leadsDao.clearAll()
        // A REFRESH from an empty state with pages of 15; it must report the end of pagination and
        // write the created lead back into the emptied table.
        val page = mediators.create("").load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(15), 0))
        assertTrue((page as MediatorResult.Success).endOfPaginationReached)
        assertEquals("Ama", db.leadsDao.getLeadById(id)?.firstName)
    }

    /** An append that fails (the phone goes offline) is retried on the page it asked for, by the leads and the orders mediators. */
    @Test
    fun failedAppendIsRetriedOnTheSamePage() = runBlocking {
        login()
        val asked = mutableListOf<String?>()
        var offline = false
        // Records each request's page query parameter, and throws IOException while offline is
        // set, the way a dropped connection fails a call.
        val client = NetworkModule.provideOkHttpClient(context, prefs).newBuilder().addInterceptor { chain ->
            asked += chain.request().url.queryParameter("page")
            if (offline) throw IOException("offline") else chain.proceed(chain.request())
        }.build()
        val paging = NetworkModule.provideRetrofit(client)
        suspend fun <T : Any> pagesAsked(mediator: RemoteMediator<Int, T>, last: T): List<String?> {
            // A state whose only loaded page holds last, which is what an APPEND continues from.
            val after = PagingState(listOf(PagingSource.LoadResult.Page<Int, T>(listOf(last), null, null)), null, PagingConfig(15), 0)
            asked.clear()
            assertTrue(mediator.load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(15), 0)) is MediatorResult.Success)
            offline = true
            assertTrue(mediator.load(LoadType.APPEND, after) is MediatorResult.Error)
            offline = false
            mediator.load(LoadType.APPEND, after)
            return asked.toList()
        }
        // Expected pages: the refresh asks for "1", the failed append asks for "2", and the retry
        // asks for "2" again instead of moving on to "3".
        assertEquals(listOf("1", "2", "2"), pagesAsked(LeadsRemoteMediator(paging, helper, db, prefs, ""), LocalLeadModel(id = 1)))
        assertEquals(listOf("1", "2", "2"), pagesAsked(OrdersRemoteMediator(paging, helper, db, prefs, "", false), LocalOrderModel(id = 1)))
    }

    @Test
    fun expiredAccessTokenIsRefreshedBeforeTheCall() = runBlocking {
        login()
        // An expiry of 0 seconds lies in the past, so the client must refresh before it sends the
        // call.
        prefs.tokenData = prefs.tokenData!!.copy(access = "expired", accessExpiresAt = 0)
        assertTrue(leads.getProspectLeadById(1, true) is Resources.Success)
        assertNotEquals("expired", prefs.tokenData?.access)
        // The new expiry is compared in epoch seconds.
        assertTrue(prefs.tokenData!!.accessExpiresAt!! > System.currentTimeMillis() / 1000)
    }

    @Test
    fun refusedRefreshEndsInTheUnauthenticatedState() = runBlocking {
        // There is no login here: these tokens are planted, and the stub refuses their refresh
        // token, so the call ends in a 401.
        prefs.tokenData = CommonLoginRefreshModel(access = "expired", refresh = "revoked", accessExpiresAt = 0)
        val result = leads.getProspectLeadById(1, true)
        assertEquals(401, (result as Resources.Error).errorCode)
        viewModel.take(result)
        // handleResponse turns that 401 into the unauthenticated state.
        assertTrue(viewModel.unAuthenticatedState.value)
    }

    @Test
    fun unreachableServiceEndsInTheNoInternetState() = runBlocking {
        login()
        // With the stub stopped the call cannot connect, and handleResponse reports that as the
        // no-internet state.
        stub.server.stop()
        viewModel.take(leads.getProspectLeadById(1, true))
        assertTrue(viewModel.noInternetState.value)
    }
}
