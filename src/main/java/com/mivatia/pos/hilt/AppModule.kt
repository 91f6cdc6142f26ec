/*
 * Builds the app-wide part of the Hilt graph: one Room database, the WorkManager, and repositories
 * that wrap Retrofit service interfaces created from the shared Retrofit instance. The database is
 * a singleton, so every repository here shares it. The repository providers are unscoped, so Hilt
 * builds a new instance for each injection. The order and lead repositories feed the singleton
 * CommandHandler, and the order repository in turn takes a device repository.
 */
package com.mivatia.pos.hilt

import android.content.Context
import androidx.room.Room
import androidx.work.WorkManager
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.audit.AuditApiService
import com.mivatia.pos.data.audit.ContactRepository
import com.mivatia.pos.data.audit.ContactRepositoryImpl
import com.mivatia.pos.data.devices.DeviceApiInterface
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.devices.DeviceRepositoryImpl
import com.mivatia.pos.data.lead.LeadApiInterface
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.lead.LeadRepositoryImpl
import com.mivatia.pos.data.lead.LeadsRemoteMediatorFactory
import com.mivatia.pos.data.order.OrderApiService
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.data.order.OrdersRemoteMediatorFactory
import com.mivatia.pos.data.order.OrdersRepositoryIMPL
import com.mivatia.pos.room.EMIConverter
import com.mivatia.pos.room.MIGRATION_6_7
import com.mivatia.pos.room.MIGRATION_8_9
import com.mivatia.pos.room.MIGRATION_9_10
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.room.PaymentVendorConverter
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.CommandHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AppModule {


    @Provides
    @Singleton
    fun provideMyRoomDataBase(@ApplicationContext context: Context): MyRoomDataBase {
        // The file name fixes the on-disk database. When an installed database has an older schema
        // version, Room applies the registered migrations in sequence, so each schema bump needs
        // its migration added to this chain. addTypeConverter hands Room ready-made converter
        // instances rather than letting it construct them.
        return Room.databaseBuilder(context, MyRoomDataBase::class.java, "POS_DATABASE")
            .addMigrations(MyRoomDataBase.MIGRATION_1_2)
            .addMigrations(MyRoomDataBase.MIGRATION_2_3)
            .addMigrations(MyRoomDataBase.MIGRATION_3_4)
            .addMigrations(MyRoomDataBase.MIGRATION_4_5)
            .addMigrations(MyRoomDataBase.MIGRATION_5_6)
            .addMigrations(MIGRATION_6_7)
            .addMigrations(MIGRATION_8_9)
            .addMigrations(MIGRATION_9_10)
            .addTypeConverter(EMIConverter())
            .addTypeConverter(PaymentVendorConverter())
            .build()
    }

    /**
     * This provider is left unscoped because WorkManager.getInstance returns the process-wide
     * instance, so every call yields the same object.
     */
    @Provides
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager {
        return WorkManager.getInstance(context)

    }

    @Provides
    fun deviceListRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper,
        dataBase: MyRoomDataBase,
        sharedPrefHelper: SharedPrefHelper,
        workManager: WorkManager
    ): DeviceRepository {
        // Retrofit builds a proxy implementation of the annotated interface. The proxy is created
        // on each provider call, so each repository gets its own service object over the shared
        // client.
        val deviceInterface = retrofit.create(DeviceApiInterface::class.java)
        return DeviceRepositoryImpl(deviceInterface, repositoryHelper, dataBase, sharedPrefHelper, workManager)
    }

    /**
     * Hilt obtains the DeviceRepository from deviceListRepository above. Because that provider is
     * unscoped, a new device repository is built for each order repository.
     */
    @Provides
    fun provideOrdersRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper,
        myRoomDataBase: MyRoomDataBase,
        ordersRemoteMediator: OrdersRemoteMediatorFactory,
        deviceRepository : DeviceRepository
    ): OrderRepository = OrdersRepositoryIMPL(
        ordersRemoteMediator,
        myRoomDataBase,
        retrofit.create(OrderApiService::class.java),
        repositoryHelper,
        deviceRepository
    )

    @Provides
    fun provideContactRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper
    ): ContactRepository {
        // AuditApiService is the same interface that ViewModelModule uses for AuditRepository;
        // here it backs ContactRepository.
        val contactstInterface = retrofit.create(AuditApiService::class.java)
        return ContactRepositoryImpl(repositoryHelper, contactstInterface)
    }

    @Provides
    fun provideLeadRepository(
        retrofit: Retrofit,
        repositoryHelper: RepositoryHelper,
        myRoomDataBase: MyRoomDataBase,
        leadsRemoteMediatorFactory: LeadsRemoteMediatorFactory,
        sharedPrefHelper: SharedPrefHelper,
    ): LeadRepository {
        // Besides its direct users, this lead repository is consumed by CommandHandler and, in
        // ViewModelModule, by the psychometric repository.
        val leadInterface = retrofit.create(LeadApiInterface::class.java)
        return LeadRepositoryImpl(
            myRoomDataBase,
            leadInterface,
            repositoryHelper,
            leadsRemoteMediatorFactory,
            sharedPrefHelper
        )
    }

    /**
     * With singleton scope the handler is built once. It keeps the order and lead repository
     * instances it received at that moment for the whole app lifetime, even though their own
     * providers are unscoped.
     */
    @Provides
    @Singleton
    fun provideCommandHandler(
        @ApplicationContext context: Context,
        orderRepository: OrderRepository,
        leadRepository: LeadRepository
    ): CommandHandler {
        return CommandHandler(context, orderRepository, leadRepository)
    }

}
