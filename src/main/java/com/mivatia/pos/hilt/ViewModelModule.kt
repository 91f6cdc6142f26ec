/*
 * Provides repositories for Hilt's ViewModel component. Each one is built by turning a Retrofit
 * service interface into an implementation and pairing it with shared helpers. Retrofit,
 * RepositoryHelper, SharedPrefHelper, the Room database and LeadRepository all come from the
 * singleton component, so every repository here reuses the same HTTP client and database. None of
 * the providers is scoped, so each injection point in a ViewModel gets its own repository and
 * service proxy. DownloadManager is supplied as nullable instead of failing when the system
 * service is absent.
 */
package com.mivatia.pos.hilt

import android.app.DownloadManager
import android.content.Context
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.agent.AgentApiInterface
import com.mivatia.pos.data.agent.AgentRepository
import com.mivatia.pos.data.agent.AgentRepositoryImpl
import com.mivatia.pos.data.audit.AuditApiService
import com.mivatia.pos.data.audit.AuditRepository
import com.mivatia.pos.data.audit.AuditRepositoryImpl
import com.mivatia.pos.data.auth.AuthApiInterface
import com.mivatia.pos.data.auth.AuthRepository
import com.mivatia.pos.data.auth.AuthRepositoryImpl
import com.mivatia.pos.data.choice.ChoiceApiInterface
import com.mivatia.pos.data.choice.ChoiceRepository
import com.mivatia.pos.data.choice.ChoiceRepositoryImpl
import com.mivatia.pos.data.inventory.InventoryApiService
import com.mivatia.pos.data.inventory.InventoryRepository
import com.mivatia.pos.data.inventory.InventoryRepositoryImpl
import com.mivatia.pos.data.kyc.KycApiInterface
import com.mivatia.pos.data.kyc.KycRepository
import com.mivatia.pos.data.kyc.KycRepositoryImpl
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.otp.OTPApiInterface
import com.mivatia.pos.data.otp.OTPRepository
import com.mivatia.pos.data.otp.OTPRepositoryImpl
import com.mivatia.pos.data.psychometric.PsychometricApiInterface
import com.mivatia.pos.data.psychometric.PsychometricRepository
import com.mivatia.pos.data.psychometric.PsychometricRepositoryImpl
import com.mivatia.pos.data.settings.SettingApiService
import com.mivatia.pos.data.settings.SettingsRepository
import com.mivatia.pos.data.settings.SettingsRepositoryImpl
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.shared.SharedPrefHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import retrofit2.Retrofit

@Module
@InstallIn(ViewModelComponent::class)
object ViewModelModule {

    @Provides
    fun provideAuthRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper,
    ): AuthRepository {
        // This repository needs only the service and the shared helper, with no database or
        // preferences.
        val authInterface = retrofit.create(AuthApiInterface::class.java)
        return AuthRepositoryImpl(
            authInterface,
            repositoryHelper
        )
    }

    @Provides
    fun provideOTPRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper,
        sharedPrefHelper: SharedPrefHelper
    ): OTPRepository {
        // SharedPrefHelper is passed through as well, giving the repository access to the same
        // preference store that the access-token and logging interceptors are built with.
        val otpInterface = retrofit.create(OTPApiInterface::class.java)
        return OTPRepositoryImpl(
            otpInterface,
            repositoryHelper,
            sharedPrefHelper
        )
    }

    @Provides
    fun provideKycRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper,
        myRoomDataBase: MyRoomDataBase
    ): KycRepository {
        // KycRepositoryImpl takes its arguments in the order interface, helper, database, which
        // differs from ChoiceRepositoryImpl below. Match arguments to each class's constructor
        // rather than copying them between providers.
        val kycInterface = retrofit.create(KycApiInterface::class.java)
        return KycRepositoryImpl(
            kycInterface,
            repositoryHelper, myRoomDataBase
        )
    }

    @Provides
    fun provideChoiceRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper,
        myRoomDataBase: MyRoomDataBase
    ): ChoiceRepository {
        // Here the database comes first and the helper last, the reverse of the KYC constructor.
        val choiceInterface = retrofit.create(ChoiceApiInterface::class.java)
        return ChoiceRepositoryImpl(
            myRoomDataBase,
            choiceInterface,
            repositoryHelper
        )
    }

    @Provides
    fun questionSetRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper,
        myRoomDataBase: MyRoomDataBase,
        leadRepository: LeadRepository,
    ): PsychometricRepository {
        // This repository depends on LeadRepository from AppModule's unscoped provider, so each
        // psychometric repository is paired with a newly built lead repository and its own service
        // proxies.
        val psychometricInterface = retrofit.create(PsychometricApiInterface::class.java)
        return PsychometricRepositoryImpl(
            myRoomDataBase,
            psychometricInterface,
            repositoryHelper,
            leadRepository,
        )
    }

    @Provides
    fun provideAgentRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper,
        sharedPrefHelper: SharedPrefHelper
    ): AgentRepository {
        // AgentRepositoryImpl takes the helper before the service, unlike the auth and OTP
        // constructors.
        val agentInterface = retrofit.create(AgentApiInterface::class.java)
        return AgentRepositoryImpl(
            repositoryHelper,
            agentInterface,
            sharedPrefHelper
        )
    }

    @Provides
    fun inventoryRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper,
        myRoomDataBase: MyRoomDataBase
    ): InventoryRepository {
        // The inventory service is created per call, like the others, and shares the singleton
        // database with the other repositories that use Room.
        val inventoryService = retrofit.create(InventoryApiService::class.java)
        return InventoryRepositoryImpl(repositoryHelper, inventoryService, myRoomDataBase)
    }

    @Provides
    fun provideAuditRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper,
        sharedPrefHelper: SharedPrefHelper
    ): AuditRepository {
        // Named arguments keep this call correct whatever the constructor's parameter order. The
        // same AuditApiService interface also backs ContactRepository in AppModule.
        val service = retrofit.create(AuditApiService::class.java)
        return AuditRepositoryImpl(repositoryHelper = repositoryHelper, sharedPrefHelper = sharedPrefHelper, auditApiService = service)
    }

    @Provides
    fun provideDownloadManager(@ApplicationContext context: Context): DownloadManager? {
        // The as? cast yields null when the system does not return a DownloadManager, so injection
        // sites must declare DownloadManager? and handle null.
        val downloadManager: DownloadManager? =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        return downloadManager
    }

    @Provides
    fun provideSettingsRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper
    ): SettingsRepository {
        // The settings repository needs only the service and the shared helper.
        val service = retrofit.create(SettingApiService::class.java)
        return SettingsRepositoryImpl(repositoryHelper, service)
    }

}
