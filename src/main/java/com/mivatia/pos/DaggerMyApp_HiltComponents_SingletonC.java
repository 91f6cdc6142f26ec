/*
 * Builds the app's object graph as a tree of nested components: one process-wide root, then
 * activity-retained, activity, fragment, view, service and per-ViewModel components, each holding
 * references to its ancestors. The root caches shared objects (preferences, HTTP client, Retrofit,
 * the Room database, the command handler, and three factories) behind lazily evaluated providers,
 * and children reach them through singletonCImpl. Repositories are assembled on each request by
 * small helper methods from those cached pieces. ViewModels are looked up by class name in lazy
 * maps, built through an id-switching provider, and then receive shared base members by field
 * injection.
 */
package com.mivatia.pos;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.mivatia.pos.base.BaseActivityCompose_MembersInjector;
import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.base.PaymentBaseViewModel_MembersInjector;
import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.agent.AgentRepository;
import com.mivatia.pos.data.audit.AuditRepository;
import com.mivatia.pos.data.audit.ContactRepository;
import com.mivatia.pos.data.auth.AuthRepository;
import com.mivatia.pos.data.choice.ChoiceRepository;
import com.mivatia.pos.data.devices.DeviceRepository;
import com.mivatia.pos.data.inventory.InventoryRepository;
import com.mivatia.pos.data.kyc.KycRepository;
import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.data.lead.LeadsRemoteMediator;
import com.mivatia.pos.data.lead.LeadsRemoteMediatorFactory;
import com.mivatia.pos.data.order.OrderRepository;
import com.mivatia.pos.data.order.OrdersRemoteMediator;
import com.mivatia.pos.data.order.OrdersRemoteMediatorFactory;
import com.mivatia.pos.data.otp.OTPRepository;
import com.mivatia.pos.data.psychometric.PsychometricRepository;
import com.mivatia.pos.data.settings.SettingsRepository;
import com.mivatia.pos.hilt.AppModule_DeviceListRepositoryFactory;
import com.mivatia.pos.hilt.AppModule_ProvideCommandHandlerFactory;
import com.mivatia.pos.hilt.AppModule_ProvideContactRepositoryFactory;
import com.mivatia.pos.hilt.AppModule_ProvideLeadRepositoryFactory;
import com.mivatia.pos.hilt.AppModule_ProvideMyRoomDataBaseFactory;
import com.mivatia.pos.hilt.AppModule_ProvideOrdersRepositoryFactory;
import com.mivatia.pos.hilt.AppModule_ProvideWorkManagerFactory;
import com.mivatia.pos.hilt.NetworkModule_ProvideOkHttpClientFactory;
import com.mivatia.pos.hilt.NetworkModule_ProvideRepositoryHelperFactory;
import com.mivatia.pos.hilt.NetworkModule_ProvideRetrofitFactory;
import com.mivatia.pos.hilt.ViewModelModule;
import com.mivatia.pos.hilt.ViewModelModule_InventoryRepositoryFactory;
import com.mivatia.pos.hilt.ViewModelModule_ProvideAgentRepositoryFactory;
import com.mivatia.pos.hilt.ViewModelModule_ProvideAuditRepositoryFactory;
import com.mivatia.pos.hilt.ViewModelModule_ProvideAuthRepositoryFactory;
import com.mivatia.pos.hilt.ViewModelModule_ProvideChoiceRepositoryFactory;
import com.mivatia.pos.hilt.ViewModelModule_ProvideKycRepositoryFactory;
import com.mivatia.pos.hilt.ViewModelModule_ProvideOTPRepositoryFactory;
import com.mivatia.pos.hilt.ViewModelModule_ProvideSettingsRepositoryFactory;
import com.mivatia.pos.hilt.ViewModelModule_QuestionSetRepositoryFactory;
import com.mivatia.pos.receivers.PushyMessageReceiver;
import com.mivatia.pos.receivers.PushyMessageReceiver_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.ui.screens.approval.OrderApprovalActivity;
import com.mivatia.pos.ui.screens.approval.OrderApprovalActivity_MembersInjector;
import com.mivatia.pos.ui.screens.approval.details.ApprovalDetailsViewModel;
import com.mivatia.pos.ui.screens.approval.details.ApprovalDetailsViewModel_Factory;
import com.mivatia.pos.ui.screens.approval.details.ApprovalDetailsViewModel_HiltModules;
import com.mivatia.pos.ui.screens.approval.home.ApprovalHomeViewModel;
import com.mivatia.pos.ui.screens.approval.home.ApprovalHomeViewModel_Factory;
import com.mivatia.pos.ui.screens.approval.home.ApprovalHomeViewModel_HiltModules;
import com.mivatia.pos.ui.screens.audit.AuditActivity;
import com.mivatia.pos.ui.screens.audit.list.AuditListViewModel;
import com.mivatia.pos.ui.screens.audit.list.AuditListViewModel_Factory;
import com.mivatia.pos.ui.screens.audit.list.AuditListViewModel_HiltModules;
import com.mivatia.pos.ui.screens.capture.CaptureActivity;
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity;
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity_MembersInjector;
import com.mivatia.pos.ui.screens.cashsale.device.DeviceDetailViewModelCashSale;
import com.mivatia.pos.ui.screens.cashsale.device.DeviceDetailViewModelCashSale_Factory;
import com.mivatia.pos.ui.screens.cashsale.device.DeviceDetailViewModelCashSale_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale;
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale_Factory;
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale;
import com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale_Factory;
import com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSaleViewModel;
import com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSaleViewModel_Factory;
import com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSaleViewModel_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.leaddeatils.LeadDetailsCashSaleViewModel;
import com.mivatia.pos.ui.screens.cashsale.leaddeatils.LeadDetailsCashSaleViewModel_Factory;
import com.mivatia.pos.ui.screens.cashsale.leaddeatils.LeadDetailsCashSaleViewModel_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailsCashSaleViewModel;
import com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailsCashSaleViewModel_Factory;
import com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailsCashSaleViewModel_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel;
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel_Factory;
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel_HiltModules;
import com.mivatia.pos.ui.screens.dashboard.DashboardActivity;
import com.mivatia.pos.ui.screens.dashboard.DashboardActivity_MembersInjector;
import com.mivatia.pos.ui.screens.dashboard.POSDashboardViewModel;
import com.mivatia.pos.ui.screens.dashboard.POSDashboardViewModel_Factory;
import com.mivatia.pos.ui.screens.dashboard.POSDashboardViewModel_HiltModules;
import com.mivatia.pos.ui.screens.dashboard.agent_profile.AgentProfileViewModel;
import com.mivatia.pos.ui.screens.dashboard.agent_profile.AgentProfileViewModel_Factory;
import com.mivatia.pos.ui.screens.dashboard.agent_profile.AgentProfileViewModel_HiltModules;
import com.mivatia.pos.ui.screens.dashboard.leads.LeadDetailsViewModel;
import com.mivatia.pos.ui.screens.dashboard.leads.LeadDetailsViewModel_Factory;
import com.mivatia.pos.ui.screens.dashboard.leads.LeadDetailsViewModel_HiltModules;
import com.mivatia.pos.ui.screens.inventory.ManageInventoryActivity;
import com.mivatia.pos.ui.screens.inventory.ManageInventoryActivity_MembersInjector;
import com.mivatia.pos.ui.screens.inventory.ManageInventoryViewModel;
import com.mivatia.pos.ui.screens.inventory.ManageInventoryViewModel_Factory;
import com.mivatia.pos.ui.screens.inventory.ManageInventoryViewModel_HiltModules;
import com.mivatia.pos.ui.screens.kyc.FaceKycViewModel;
import com.mivatia.pos.ui.screens.kyc.FaceKycViewModel_Factory;
import com.mivatia.pos.ui.screens.kyc.FaceKycViewModel_HiltModules;
import com.mivatia.pos.ui.screens.kyc.UploadKycActivity;
import com.mivatia.pos.ui.screens.kyc.UploadKycViewModel;
import com.mivatia.pos.ui.screens.kyc.UploadKycViewModel_Factory;
import com.mivatia.pos.ui.screens.kyc.UploadKycViewModel_HiltModules;
import com.mivatia.pos.ui.screens.lead.LeadFormActivity;
import com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel;
import com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel_Factory;
import com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel_HiltModules;
import com.mivatia.pos.ui.screens.lead.form.PsychometricFormViewModel;
import com.mivatia.pos.ui.screens.lead.form.PsychometricFormViewModel_Factory;
import com.mivatia.pos.ui.screens.lead.form.PsychometricFormViewModel_HiltModules;
import com.mivatia.pos.ui.screens.login.AgentLoginViewModel;
import com.mivatia.pos.ui.screens.login.AgentLoginViewModel_Factory;
import com.mivatia.pos.ui.screens.login.AgentLoginViewModel_HiltModules;
import com.mivatia.pos.ui.screens.login.LoginActivity;
import com.mivatia.pos.ui.screens.login.LoginActivity_MembersInjector;
import com.mivatia.pos.ui.screens.login.LoginMainViewModel;
import com.mivatia.pos.ui.screens.login.LoginMainViewModel_Factory;
import com.mivatia.pos.ui.screens.login.LoginMainViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.DeviceListActivity;
import com.mivatia.pos.ui.screens.order.DeviceListActivity_MembersInjector;
import com.mivatia.pos.ui.screens.order.DeviceViewModel;
import com.mivatia.pos.ui.screens.order.DeviceViewModel_Factory;
import com.mivatia.pos.ui.screens.order.DeviceViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.OrdersViewModel;
import com.mivatia.pos.ui.screens.order.OrdersViewModel_Factory;
import com.mivatia.pos.ui.screens.order.OrdersViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.PaymentActivity;
import com.mivatia.pos.ui.screens.order.PaymentActivity_MembersInjector;
import com.mivatia.pos.ui.screens.order.UploadReceiptActivity;
import com.mivatia.pos.ui.screens.order.UploadReceiptViewModel;
import com.mivatia.pos.ui.screens.order.UploadReceiptViewModel_Factory;
import com.mivatia.pos.ui.screens.order.UploadReceiptViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.agreement.AgreementActivity;
import com.mivatia.pos.ui.screens.order.agreement.AgreementTermsViewModel;
import com.mivatia.pos.ui.screens.order.agreement.AgreementTermsViewModel_Factory;
import com.mivatia.pos.ui.screens.order.agreement.AgreementTermsViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.agreement.AgreementViewModel;
import com.mivatia.pos.ui.screens.order.agreement.AgreementViewModel_Factory;
import com.mivatia.pos.ui.screens.order.agreement.AgreementViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.agreement.SignAgreementViewModel;
import com.mivatia.pos.ui.screens.order.agreement.SignAgreementViewModel_Factory;
import com.mivatia.pos.ui.screens.order.agreement.SignAgreementViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.inventory.ChooseIMEIViewModel;
import com.mivatia.pos.ui.screens.order.inventory.ChooseIMEIViewModel_Factory;
import com.mivatia.pos.ui.screens.order.inventory.ChooseIMEIViewModel_HiltModules;
import com.mivatia.pos.ui.screens.register.DOBViewModel;
import com.mivatia.pos.ui.screens.register.DOBViewModel_Factory;
import com.mivatia.pos.ui.screens.register.DOBViewModel_HiltModules;
import com.mivatia.pos.ui.screens.register.GenerateOTPViewModel;
import com.mivatia.pos.ui.screens.register.GenerateOTPViewModel_Factory;
import com.mivatia.pos.ui.screens.register.GenerateOTPViewModel_HiltModules;
import com.mivatia.pos.ui.screens.register.RegisterActivity;
import com.mivatia.pos.ui.screens.register.VerifyOTPViewModel;
import com.mivatia.pos.ui.screens.register.VerifyOTPViewModel_Factory;
import com.mivatia.pos.ui.screens.register.VerifyOTPViewModel_HiltModules;
import com.mivatia.pos.ui.screens.splash.SplashActivity;
import com.mivatia.pos.ui.screens.splash.SplashViewModel;
import com.mivatia.pos.ui.screens.splash.SplashViewModel_Factory;
import com.mivatia.pos.ui.screens.splash.SplashViewModel_HiltModules;
import com.mivatia.pos.utils.CommandHandler;
import com.mivatia.pos.utils.FileUtils;
import com.mivatia.pos.utils.StringProvider;
import com.mivatia.pos.workers.VerifyPaymentStatusWorker;
import com.mivatia.pos.workers.VerifyPaymentStatusWorker_AssistedFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds only the builder entry point and the nested component classes; the private constructor
 * means it is never instantiated, so callers always start at builder().
 */
public final class DaggerMyApp_HiltComponents_SingletonC {
  private DaggerMyApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on every call, and nothing is shared between builders, so each build()
   * yields an independent graph with its own cached SharedPrefHelper, Retrofit, database and so
   * on.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() refuses to continue while
     * it is still null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a missing module fails
     * here at the setter rather than later. Calling the setter twice keeps the last module passed.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
     * the setter was never called. Otherwise the root component is constructed, which only creates
     * provider wrappers; no shared object is built until something asks for it.
     */
    public MyApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Root component. Owns every cached singleton provider and the helper methods that assemble
   * repositories; each child component receives this instance and calls back into it for shared
   * objects, so there is exactly one of these per build().
   */
  private static final class SingletonCImpl extends MyApp_HiltComponents.SingletonC {
    /**
     * Source of the application Context for every binding that needs one; it is always read
     * through ApplicationContextModule_ProvideContextFactory.provideContext rather than stored as
     * a Context.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference passed to providers and child builders so that nested classes can reach
     * shared state with the same field name at every level; it is identical to this.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * DoubleCheck-wrapped, so the first get() creates one SharedPrefHelper and every later call,
     * from any thread, returns that same object. It is the most widely shared dependency: OkHttp,
     * RepositoryHelper, several repositories, activities and every BaseViewModel read it.
     */
    private Provider<SharedPrefHelper> sharedPrefHelperProvider;

    /**
     * Cached client, built from the Context and the shared SharedPrefHelper the first time
     * Retrofit is requested; nothing else reads this field directly.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Cached Retrofit layered on the cached OkHttpClient, so every repository and remote mediator
     * built by this component shares one HTTP stack.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * Cached RepositoryHelper, built once from a new StringProvider and the shared
     * SharedPrefHelper; every repository helper method in this class and in ViewModelCImpl passes
     * this same instance.
     */
    private Provider<RepositoryHelper> provideRepositoryHelperProvider;

    /**
     * Cached Room database; every repository, remote mediator and BaseViewModel built through this
     * component receives this one object.
     */
    private Provider<MyRoomDataBase> provideMyRoomDataBaseProvider;

    /**
     * Wrapped with SingleCheck, which memoizes the first value without locking, so two threads
     * racing on the first get() could each build a factory. The factory holds nothing but its link
     * to the component, so either result behaves the same.
     */
    private Provider<VerifyPaymentStatusWorker_AssistedFactory> verifyPaymentStatusWorker_AssistedFactoryProvider;

    /**
     * SingleCheck-cached factory for order mediators; each create call produces a new mediator
     * from the shared singletons plus the caller's arguments.
     */
    private Provider<OrdersRemoteMediatorFactory> ordersRemoteMediatorFactoryProvider;

    /**
     * SingleCheck-cached factory for lead mediators, the lead-side counterpart of
     * ordersRemoteMediatorFactoryProvider.
     */
    private Provider<LeadsRemoteMediatorFactory> leadsRemoteMediatorFactoryProvider;

    /**
     * DoubleCheck-cached; its first get() is the heaviest in the root, since building the handler
     * pulls in orderRepository() and leadRepository() and, through them, Retrofit, OkHttp, the
     * database, a DeviceRepository and both mediator factories.
     */
    private Provider<CommandHandler> provideCommandHandlerProvider;

    /**
     * Stores the module, then creates the provider wrappers. The module must be assigned before
     * initialize runs only in the sense that providers read it later; no get() happens during
     * construction.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Creates a new StringProvider on every call; it is not cached, so each activity, ViewModel
     * and the RepositoryHelper get their own instance, all bound to the application Context.
     */
    private StringProvider stringProvider() {
      return new StringProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Calls the module method on each use with no caching at this level; whether the returned
     * WorkManager is shared is decided by that module, not here.
     */
    private WorkManager workManager() {
      return AppModule_ProvideWorkManagerFactory.provideWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Assembles a DeviceRepository from the four cached singletons plus a WorkManager. There is no
     * caching here, so each caller (the payment worker, orderRepository(), several ViewModel
     * constructors and the payment base members) triggers its own call into the module.
     */
    private DeviceRepository deviceRepository() {
      return AppModule_DeviceListRepositoryFactory.deviceListRepository(provideRetrofitProvider.get(), provideRepositoryHelperProvider.get(), provideMyRoomDataBaseProvider.get(), sharedPrefHelperProvider.get(), workManager());
    }

    /**
     * Maps the worker's fully qualified class name to its assisted-factory provider. The key is a
     * literal string, so moving or renaming VerifyPaymentStatusWorker without updating it makes
     * lookups by the new name miss this entry. The raw cast is needed because the field's type
     * names the concrete factory, not the wildcard type the map requires.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.mivatia.pos.workers.VerifyPaymentStatusWorker", (javax.inject.Provider) verifyPaymentStatusWorker_AssistedFactoryProvider);
    }

    /**
     * Wraps the single-entry name-to-factory map in a HiltWorkerFactory. A new one is produced on
     * every call; in this class it is called only from injectMyApp2.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Builds an OrderRepository through the module from cached Retrofit, RepositoryHelper,
     * database and OrdersRemoteMediatorFactory plus a freshly assembled DeviceRepository, so every
     * order repository request also makes a DeviceRepository and WorkManager call.
     */
    private OrderRepository orderRepository() {
      return AppModule_ProvideOrdersRepositoryFactory.provideOrdersRepository(provideRetrofitProvider.get(), provideRepositoryHelperProvider.get(), provideMyRoomDataBaseProvider.get(), ordersRemoteMediatorFactoryProvider.get(), deviceRepository());
    }

    /**
     * Builds a LeadRepository from the same cached network and database pieces plus the lead
     * mediator factory and SharedPrefHelper; like the other helpers it does no caching, and it is
     * also pulled in by PsychometricRepository and the command handler.
     */
    private LeadRepository leadRepository() {
      return AppModule_ProvideLeadRepositoryFactory.provideLeadRepository(provideRetrofitProvider.get(), provideRepositoryHelperProvider.get(), provideMyRoomDataBaseProvider.get(), leadsRemoteMediatorFactoryProvider.get(), sharedPrefHelperProvider.get());
    }

    /**
     * The lightest repository here: only Retrofit and RepositoryHelper are needed, and it is
     * requested only by ApprovalDetailsViewModel.
     */
    private ContactRepository contactRepository() {
      return AppModule_ProvideContactRepositoryFactory.provideContactRepository(provideRetrofitProvider.get(), provideRepositoryHelperProvider.get());
    }

    /**
     * Only wraps providers; no get() happens here. Each SwitchingProvider reads sibling fields
     * lazily inside get(), so the assignment order (OkHttp with id 3 before Retrofit with id 2,
     * for example) does not matter, but all nine fields must be set before the component is
     * returned, which the constructor guarantees.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The id is the case label in SwitchingProvider.get(). It must match the type parameter
      // chosen here: pairing SharedPrefHelper with any id other than 0 would hand back a different
      // object that fails only at the caller's cast.
      this.sharedPrefHelperProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefHelper>(singletonCImpl, 0));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.provideRepositoryHelperProvider = DoubleCheck.provider(new SwitchingProvider<RepositoryHelper>(singletonCImpl, 4));
      this.provideMyRoomDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<MyRoomDataBase>(singletonCImpl, 5));
      // Ids 1, 7 and 8 build factories, and these three use SingleCheck instead of DoubleCheck;
      // the other six bindings use the locking DoubleCheck so at most one instance is ever built.
      this.verifyPaymentStatusWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<VerifyPaymentStatusWorker_AssistedFactory>(singletonCImpl, 1));
      this.ordersRemoteMediatorFactoryProvider = SingleCheck.provider(new SwitchingProvider<OrdersRemoteMediatorFactory>(singletonCImpl, 7));
      this.leadsRemoteMediatorFactoryProvider = SingleCheck.provider(new SwitchingProvider<LeadsRemoteMediatorFactory>(singletonCImpl, 8));
      this.provideCommandHandlerProvider = DoubleCheck.provider(new SwitchingProvider<CommandHandler>(singletonCImpl, 6));
    }

    /**
     * Entry point used with the application instance; it delegates to injectMyApp2 so the list of
     * injected members lives in one place.
     */
    @Override
    public void injectMyApp(MyApp myApp) {
      injectMyApp2(myApp);
    }

    /**
     * Entry point for the push receiver; injectPushyMessageReceiver2 supplies the only member it
     * gets from this component.
     */
    @Override
    public void injectPushyMessageReceiver(PushyMessageReceiver pushyMessageReceiver) {
      injectPushyMessageReceiver2(pushyMessageReceiver);
    }

    /**
     * Returns an empty set, so this component contributes no value for that setting and the
     * default of the surrounding library applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new builder tied to this root; the caller must supply a
     * SavedStateHandleHolder before build() or build() throws.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a new builder; build() throws unless a non-null Service was passed to
     * service(...).
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets the shared SharedPrefHelper first and then a new HiltWorkerFactory whose map resolves
     * VerifyPaymentStatusWorker; the two assignments do not depend on each other.
     */
    private MyApp injectMyApp2(MyApp instance) {
      MyApp_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
      MyApp_MembersInjector.injectHiltWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * The first call builds the CommandHandler and its whole dependency chain (see
     * provideCommandHandlerProvider); later receivers get the cached handler without any further
     * construction.
     */
    private PushyMessageReceiver injectPushyMessageReceiver2(PushyMessageReceiver instance) {
      PushyMessageReceiver_MembersInjector.injectCommandHandler(instance, provideCommandHandlerProvider.get());
      return instance;
    }

    /**
     * One provider class serves every root binding: the int id picks which object get()
     * constructs. In this class each instance is wrapped by DoubleCheck or SingleCheck in
     * initialize, so for the DoubleCheck wrappers get() here runs at most once.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Valid ids are 0 through 8; any other value reaches the default branch and fails on the
       * first get().
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * The unchecked cast holds only when the id matches the type argument chosen in initialize,
       * e.g. SwitchingProvider<Retrofit> with id 2 returns a Retrofit. Dependencies are fetched
       * through singletonCImpl's provider fields, so each of them is itself cached.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.mivatia.pos.shared.SharedPrefHelper 
          // Needs only the application Context, which makes it the root of the chain: OkHttp (case
          // 3), RepositoryHelper (case 4) and both mediator factories depend on it.
          return (T) new SharedPrefHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.mivatia.pos.workers.VerifyPaymentStatusWorker_AssistedFactory 
          // Returns a factory rather than a worker. Each create call builds a new worker and calls
          // deviceRepository() again, so every worker instance gets its own repository assembled
          // from the shared singletons; Context and WorkerParameters come from the caller.
          return (T) new VerifyPaymentStatusWorker_AssistedFactory() {
            @Override
            public VerifyPaymentStatusWorker create(Context context, WorkerParameters workerParams) {
              return new VerifyPaymentStatusWorker(context, workerParams, singletonCImpl.deviceRepository());
            }
          };

          case 2: // retrofit2.Retrofit 
          // First use triggers case 3 through provideOkHttpClientProvider, so asking for Retrofit
          // is enough to build the HTTP client and, if needed, SharedPrefHelper.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get());

          case 3: // okhttp3.OkHttpClient 
          // Depends on the Context and the cached SharedPrefHelper; with DoubleCheck around it,
          // this runs once per root component.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefHelperProvider.get());

          case 4: // com.mivatia.pos.base.common.RepositoryHelper 
          // Combines a new StringProvider with the cached SharedPrefHelper; the StringProvider
          // made here belongs to this helper alone.
          return (T) NetworkModule_ProvideRepositoryHelperFactory.provideRepositoryHelper(singletonCImpl.stringProvider(), singletonCImpl.sharedPrefHelperProvider.get());

          case 5: // com.mivatia.pos.room.MyRoomDataBase 
          // Database creation needs only the Context; with DoubleCheck around it, every caller
          // receives the same instance.
          return (T) AppModule_ProvideMyRoomDataBaseFactory.provideMyRoomDataBase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.mivatia.pos.utils.CommandHandler 
          // Builds the handler from the Context and one new OrderRepository and LeadRepository;
          // those repositories are made for this handler and are not the ones later given to
          // ViewModels.
          return (T) AppModule_ProvideCommandHandlerFactory.provideCommandHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.orderRepository(), singletonCImpl.leadRepository());

          case 7: // com.mivatia.pos.data.order.OrdersRemoteMediatorFactory 
          // Runtime arguments emailId and onlyPendingApproval flow straight into each new
          // mediator, while the four shared dependencies are read from cached providers at each
          // create call, so every mediator sees the same Retrofit, helper, database and
          // preferences.
          return (T) new OrdersRemoteMediatorFactory() {
            @Override
            public OrdersRemoteMediator create(String emailId, boolean onlyPendingApproval) {
              return new OrdersRemoteMediator(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideRepositoryHelperProvider.get(), singletonCImpl.provideMyRoomDataBaseProvider.get(), singletonCImpl.sharedPrefHelperProvider.get(), emailId, onlyPendingApproval);
            }
          };

          case 8: // com.mivatia.pos.data.lead.LeadsRemoteMediatorFactory 
          // Same pattern as case 7 with a single runtime argument, kyc, passed through unchanged
          // to the new LeadsRemoteMediator.
          return (T) new LeadsRemoteMediatorFactory() {
            @Override
            public LeadsRemoteMediator create(String kyc) {
              return new LeadsRemoteMediator(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideRepositoryHelperProvider.get(), singletonCImpl.provideMyRoomDataBaseProvider.get(), singletonCImpl.sharedPrefHelperProvider.get(), kyc);
            }
          };

          // Throws AssertionError carrying the id, so an out-of-range id fails loudly at the first
          // get() instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the Service for a service component; one builder produces one component.
   */
  private static final class ServiceCBuilder implements MyApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until service(...) is called; build() checks it.
     */
    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects null at once with NullPointerException and returns this builder for chaining.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Carries only the parent reference; this class defines no service-level bindings or inject
   * methods.
   */
  private static final class ServiceCImpl extends MyApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Collects the SavedStateHandleHolder required for an activity-retained component.
   */
  private static final class ActivityRetainedCBuilder implements MyApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder(...) is called; build() checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Middle layer between the root and activities; it holds the retained lifecycle and hands every
   * activity builder the same root and retained references.
   */
  private static final class ActivityRetainedCImpl extends MyApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck-wrapped, so getActivityRetainedLifecycle returns one object for the whole life
     * of this retained component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Stores the root reference and creates the lifecycle provider; nothing is built until
     * getActivityRetainedLifecycle is called.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Id-switching provider for the retained layer; it has a single case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates to the library's lifecycle module; this component adds no arguments.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Fails with the offending id, the same guard the root provider uses.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the Activity for an activity component, carrying the root and retained references
   * forward.
   */
  private static final class ActivityCBuilder implements MyApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity(...) is called; build() checks it.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component: fills injected fields on specific activities and supplies the
   * ViewModel key set plus a builder for ViewModel components.
   */
  private static final class ActivityCImpl extends MyApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Stores the parent references only; this class creates no providers of its own, so every
     * object it injects comes from the root.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectOrderApprovalActivity(OrderApprovalActivity orderApprovalActivity) {
      injectOrderApprovalActivity2(orderApprovalActivity);
    }

    @Override
    public void injectCashSaleActivity(CashSaleActivity cashSaleActivity) {
      injectCashSaleActivity2(cashSaleActivity);
    }

    @Override
    public void injectDashboardActivity(DashboardActivity dashboardActivity) {
      injectDashboardActivity2(dashboardActivity);
    }

    @Override
    public void injectManageInventoryActivity(ManageInventoryActivity manageInventoryActivity) {
      injectManageInventoryActivity2(manageInventoryActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectDeviceListActivity(DeviceListActivity deviceListActivity) {
      injectDeviceListActivity2(deviceListActivity);
    }

    @Override
    public void injectPaymentActivity(PaymentActivity paymentActivity) {
      injectPaymentActivity2(paymentActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    /**
     * Empty body: nothing is set on RegisterActivity here, so any field it expects to receive from
     * this component stays at its default value.
     */
    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
    }

    /**
     * Empty body, as for RegisterActivity; CaptureActivity gets no members from this component.
     */
    @Override
    public void injectCaptureActivity(CaptureActivity captureActivity) {
    }

    /**
     * Empty body; UploadKycActivity receives nothing here, though its ViewModel is still built
     * through the ViewModel map.
     */
    @Override
    public void injectUploadKycActivity(UploadKycActivity uploadKycActivity) {
    }

    /**
     * Empty body; the lead form screen gets no fields from this component.
     */
    @Override
    public void injectLeadFormActivity(LeadFormActivity leadFormActivity) {
    }

    /**
     * Empty body; AgreementActivity is not given any members here.
     */
    @Override
    public void injectAgreementActivity(AgreementActivity agreementActivity) {
    }

    /**
     * Empty body; AuditActivity receives nothing from this component.
     */
    @Override
    public void injectAuditActivity(AuditActivity auditActivity) {
    }

    /**
     * Empty body; UploadReceiptActivity gets no members here.
     */
    @Override
    public void injectUploadReceiptActivity(UploadReceiptActivity uploadReceiptActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(31).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_login_AgentLoginViewModel, AgentLoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_dashboard_agent_profile_AgentProfileViewModel, AgentProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_agreement_AgreementTermsViewModel, AgreementTermsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_agreement_AgreementViewModel, AgreementViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_approval_details_ApprovalDetailsViewModel, ApprovalDetailsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_approval_home_ApprovalHomeViewModel, ApprovalHomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_audit_list_AuditListViewModel, AuditListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_payment_CashSalePaymentViewModel, CashSalePaymentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_inventory_ChooseIMEIViewModel, ChooseIMEIViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_register_DOBViewModel, DOBViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_device_DeviceDetailViewModelCashSale, DeviceDetailViewModelCashSale_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_device_DeviceListViewModelCashSale, DeviceListViewModelCashSale_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_DeviceViewModel, DeviceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_enroll_EnrollViewModelCashSale, EnrollViewModelCashSale_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_kyc_FaceKycViewModel, FaceKycViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_register_GenerateOTPViewModel, GenerateOTPViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_leaddeatils_LeadDetailsCashSaleViewModel, LeadDetailsCashSaleViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_dashboard_leads_LeadDetailsViewModel, LeadDetailsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_form_LeadFormCashSaleViewModel, LeadFormCashSaleViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_lead_form_LeadFormViewModel, LeadFormViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_login_LoginMainViewModel, LoginMainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_inventory_ManageInventoryViewModel, ManageInventoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_orderdetails_OrderDetailsCashSaleViewModel, OrderDetailsCashSaleViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_OrdersViewModel, OrdersViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_dashboard_POSDashboardViewModel, POSDashboardViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_lead_form_PsychometricFormViewModel, PsychometricFormViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_agreement_SignAgreementViewModel, SignAgreementViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_splash_SplashViewModel, SplashViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_kyc_UploadKycViewModel, UploadKycViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_UploadReceiptViewModel, UploadReceiptViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_register_VerifyOTPViewModel, VerifyOTPViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets a new StringProvider, then the shared SharedPrefHelper; the two members are
     * independent, so their order has no effect.
     */
    private OrderApprovalActivity injectOrderApprovalActivity2(OrderApprovalActivity instance) {
      OrderApprovalActivity_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
      OrderApprovalActivity_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    /**
     * Only SharedPrefHelper is set; the activity gets the same cached instance as every other
     * screen.
     */
    private CashSaleActivity injectCashSaleActivity2(CashSaleActivity instance) {
      CashSaleActivity_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    /**
     * The base-class StringProvider is set through BaseActivityCompose_MembersInjector before the
     * activity's own SharedPrefHelper; any other screen extending that base needs the same base
     * call in its inject method.
     */
    private DashboardActivity injectDashboardActivity2(DashboardActivity instance) {
      BaseActivityCompose_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
      DashboardActivity_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    private ManageInventoryActivity injectManageInventoryActivity2(
        ManageInventoryActivity instance) {
      ManageInventoryActivity_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    /**
     * Sets only the shared SharedPrefHelper; nothing login-specific comes from here.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivity_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    /**
     * Gives the device list screen the shared SharedPrefHelper.
     */
    private DeviceListActivity injectDeviceListActivity2(DeviceListActivity instance) {
      DeviceListActivity_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    /**
     * Gives the payment screen the shared SharedPrefHelper; payment work itself is handled through
     * the ViewModels' injected WorkManager and DeviceRepository.
     */
    private PaymentActivity injectPaymentActivity2(PaymentActivity instance) {
      PaymentActivity_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    /**
     * Like DashboardActivity this goes through BaseActivityCompose_MembersInjector, but the splash
     * screen has no member of its own, so only the StringProvider is set.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      BaseActivityCompose_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
      return instance;
    }

    /**
     * The static strings are the exact fully qualified names used as map keys; a typo makes the
     * lookup for that class miss. ViewModelCImpl holds its own copy of these names, and the two
     * copies must agree.
     */
    private static final class LazyClassKeyProvider {
      /**
       * Example key: a request for AgentLoginViewModel.class matches this string in
       * getViewModelKeys, and the same string selects agentLoginViewModelProvider in
       * getHiltViewModelMap.
       */
      static String com_mivatia_pos_ui_screens_login_AgentLoginViewModel = "com.mivatia.pos.ui.screens.login.AgentLoginViewModel";

      static String com_mivatia_pos_ui_screens_dashboard_agent_profile_AgentProfileViewModel = "com.mivatia.pos.ui.screens.dashboard.agent_profile.AgentProfileViewModel";

      static String com_mivatia_pos_ui_screens_order_agreement_AgreementTermsViewModel = "com.mivatia.pos.ui.screens.order.agreement.AgreementTermsViewModel";

      static String com_mivatia_pos_ui_screens_order_agreement_AgreementViewModel = "com.mivatia.pos.ui.screens.order.agreement.AgreementViewModel";

      static String com_mivatia_pos_ui_screens_approval_details_ApprovalDetailsViewModel = "com.mivatia.pos.ui.screens.approval.details.ApprovalDetailsViewModel";

      static String com_mivatia_pos_ui_screens_approval_home_ApprovalHomeViewModel = "com.mivatia.pos.ui.screens.approval.home.ApprovalHomeViewModel";

      static String com_mivatia_pos_ui_screens_audit_list_AuditListViewModel = "com.mivatia.pos.ui.screens.audit.list.AuditListViewModel";

      static String com_mivatia_pos_ui_screens_cashsale_payment_CashSalePaymentViewModel = "com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel";

      static String com_mivatia_pos_ui_screens_order_inventory_ChooseIMEIViewModel = "com.mivatia.pos.ui.screens.order.inventory.ChooseIMEIViewModel";

      static String com_mivatia_pos_ui_screens_register_DOBViewModel = "com.mivatia.pos.ui.screens.register.DOBViewModel";

      static String com_mivatia_pos_ui_screens_cashsale_device_DeviceDetailViewModelCashSale = "com.mivatia.pos.ui.screens.cashsale.device.DeviceDetailViewModelCashSale";

      static String com_mivatia_pos_ui_screens_cashsale_device_DeviceListViewModelCashSale = "com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale";

      static String com_mivatia_pos_ui_screens_order_DeviceViewModel = "com.mivatia.pos.ui.screens.order.DeviceViewModel";

      static String com_mivatia_pos_ui_screens_cashsale_enroll_EnrollViewModelCashSale = "com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale";

      static String com_mivatia_pos_ui_screens_kyc_FaceKycViewModel = "com.mivatia.pos.ui.screens.kyc.FaceKycViewModel";

      static String com_mivatia_pos_ui_screens_register_GenerateOTPViewModel = "com.mivatia.pos.ui.screens.register.GenerateOTPViewModel";

      static String com_mivatia_pos_ui_screens_cashsale_leaddeatils_LeadDetailsCashSaleViewModel = "com.mivatia.pos.ui.screens.cashsale.leaddeatils.LeadDetailsCashSaleViewModel";

      static String com_mivatia_pos_ui_screens_dashboard_leads_LeadDetailsViewModel = "com.mivatia.pos.ui.screens.dashboard.leads.LeadDetailsViewModel";

      static String com_mivatia_pos_ui_screens_cashsale_form_LeadFormCashSaleViewModel = "com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSaleViewModel";

      static String com_mivatia_pos_ui_screens_lead_form_LeadFormViewModel = "com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel";

      static String com_mivatia_pos_ui_screens_login_LoginMainViewModel = "com.mivatia.pos.ui.screens.login.LoginMainViewModel";

      static String com_mivatia_pos_ui_screens_inventory_ManageInventoryViewModel = "com.mivatia.pos.ui.screens.inventory.ManageInventoryViewModel";

      static String com_mivatia_pos_ui_screens_cashsale_orderdetails_OrderDetailsCashSaleViewModel = "com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailsCashSaleViewModel";

      static String com_mivatia_pos_ui_screens_order_OrdersViewModel = "com.mivatia.pos.ui.screens.order.OrdersViewModel";

      static String com_mivatia_pos_ui_screens_dashboard_POSDashboardViewModel = "com.mivatia.pos.ui.screens.dashboard.POSDashboardViewModel";

      static String com_mivatia_pos_ui_screens_lead_form_PsychometricFormViewModel = "com.mivatia.pos.ui.screens.lead.form.PsychometricFormViewModel";

      static String com_mivatia_pos_ui_screens_order_agreement_SignAgreementViewModel = "com.mivatia.pos.ui.screens.order.agreement.SignAgreementViewModel";

      static String com_mivatia_pos_ui_screens_splash_SplashViewModel = "com.mivatia.pos.ui.screens.splash.SplashViewModel";

      static String com_mivatia_pos_ui_screens_kyc_UploadKycViewModel = "com.mivatia.pos.ui.screens.kyc.UploadKycViewModel";

      static String com_mivatia_pos_ui_screens_order_UploadReceiptViewModel = "com.mivatia.pos.ui.screens.order.UploadReceiptViewModel";

      /**
       * Last of the 31 names; the count here must equal the expected size passed to
       * builderWithExpectedSize in the key map.
       */
      static String com_mivatia_pos_ui_screens_register_VerifyOTPViewModel = "com.mivatia.pos.ui.screens.register.VerifyOTPViewModel";

      AgentLoginViewModel com_mivatia_pos_ui_screens_login_AgentLoginViewModel2;

      AgentProfileViewModel com_mivatia_pos_ui_screens_dashboard_agent_profile_AgentProfileViewModel2;

      AgreementTermsViewModel com_mivatia_pos_ui_screens_order_agreement_AgreementTermsViewModel2;

      AgreementViewModel com_mivatia_pos_ui_screens_order_agreement_AgreementViewModel2;

      ApprovalDetailsViewModel com_mivatia_pos_ui_screens_approval_details_ApprovalDetailsViewModel2;

      ApprovalHomeViewModel com_mivatia_pos_ui_screens_approval_home_ApprovalHomeViewModel2;

      AuditListViewModel com_mivatia_pos_ui_screens_audit_list_AuditListViewModel2;

      CashSalePaymentViewModel com_mivatia_pos_ui_screens_cashsale_payment_CashSalePaymentViewModel2;

      ChooseIMEIViewModel com_mivatia_pos_ui_screens_order_inventory_ChooseIMEIViewModel2;

      DOBViewModel com_mivatia_pos_ui_screens_register_DOBViewModel2;

      DeviceDetailViewModelCashSale com_mivatia_pos_ui_screens_cashsale_device_DeviceDetailViewModelCashSale2;

      DeviceListViewModelCashSale com_mivatia_pos_ui_screens_cashsale_device_DeviceListViewModelCashSale2;

      DeviceViewModel com_mivatia_pos_ui_screens_order_DeviceViewModel2;

      EnrollViewModelCashSale com_mivatia_pos_ui_screens_cashsale_enroll_EnrollViewModelCashSale2;

      FaceKycViewModel com_mivatia_pos_ui_screens_kyc_FaceKycViewModel2;

      GenerateOTPViewModel com_mivatia_pos_ui_screens_register_GenerateOTPViewModel2;

      LeadDetailsCashSaleViewModel com_mivatia_pos_ui_screens_cashsale_leaddeatils_LeadDetailsCashSaleViewModel2;

      LeadDetailsViewModel com_mivatia_pos_ui_screens_dashboard_leads_LeadDetailsViewModel2;

      LeadFormCashSaleViewModel com_mivatia_pos_ui_screens_cashsale_form_LeadFormCashSaleViewModel2;

      LeadFormViewModel com_mivatia_pos_ui_screens_lead_form_LeadFormViewModel2;

      LoginMainViewModel com_mivatia_pos_ui_screens_login_LoginMainViewModel2;

      ManageInventoryViewModel com_mivatia_pos_ui_screens_inventory_ManageInventoryViewModel2;

      OrderDetailsCashSaleViewModel com_mivatia_pos_ui_screens_cashsale_orderdetails_OrderDetailsCashSaleViewModel2;

      OrdersViewModel com_mivatia_pos_ui_screens_order_OrdersViewModel2;

      POSDashboardViewModel com_mivatia_pos_ui_screens_dashboard_POSDashboardViewModel2;

      PsychometricFormViewModel com_mivatia_pos_ui_screens_lead_form_PsychometricFormViewModel2;

      SignAgreementViewModel com_mivatia_pos_ui_screens_order_agreement_SignAgreementViewModel2;

      SplashViewModel com_mivatia_pos_ui_screens_splash_SplashViewModel2;

      UploadKycViewModel com_mivatia_pos_ui_screens_kyc_UploadKycViewModel2;

      UploadReceiptViewModel com_mivatia_pos_ui_screens_order_UploadReceiptViewModel2;

      VerifyOTPViewModel com_mivatia_pos_ui_screens_register_VerifyOTPViewModel2;
    }

    /**
     * Collects the two inputs a ViewModel component needs; the activity component is not passed
     * on, so ViewModels can reach only root and retained objects.
     */
    private static final class ViewModelCBuilder implements MyApp_HiltComponents.ViewModelC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * The SavedStateHandle handed to every ViewModel built in the resulting component that takes
       * one.
       */
      private SavedStateHandle savedStateHandle;

      /**
       * Required by build() even though ViewModelCImpl keeps only the SavedStateHandle field.
       */
      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      @Override
      public MyApp_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
      }
    }

    /**
     * Collects the View for a view component under this activity.
     */
    private static final class ViewCBuilder implements MyApp_HiltComponents.ViewC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      /**
       * Null until view(...) is called; build() checks it.
       */
      private View view;

      private ViewCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public ViewCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public MyApp_HiltComponents.ViewC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
      }
    }

    /**
     * Holds only ancestor references; no view-level bindings are defined here.
     */
    private static final class ViewCImpl extends MyApp_HiltComponents.ViewC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final ViewCImpl viewCImpl = this;

      private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }
    }

    /**
     * Collects the Fragment for a fragment component under this activity.
     */
    private static final class FragmentCBuilder implements MyApp_HiltComponents.FragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      /**
       * Null until fragment(...) is called; build() checks it.
       */
      private Fragment fragment;

      private FragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public MyApp_HiltComponents.FragmentC build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
      }
    }

    /**
     * Per-fragment component; it defines no bindings of its own and forwards ViewModel creation to
     * its activity.
     */
    private static final class FragmentCImpl extends MyApp_HiltComponents.FragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl = this;

      private FragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          Fragment fragmentParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityCImpl.getHiltInternalFactoryFactory();
      }

      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
      }
    }

    /**
     * Collects the View for a view-with-fragment component.
     */
    private static final class ViewWithFragmentCBuilder implements MyApp_HiltComponents.ViewWithFragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      /**
       * Null until view(...) is called; build() checks it.
       */
      private View view;

      private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
      }

      @Override
      public ViewWithFragmentCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public MyApp_HiltComponents.ViewWithFragmentC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
      }
    }

    /**
     * Holds only ancestor references; no bindings are defined at this level.
     */
    private static final class ViewWithFragmentCImpl extends MyApp_HiltComponents.ViewWithFragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

      private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;


      }
    }

    /**
     * Per-ViewModel component: owns 31 uncached providers, one per ViewModel class, plus helpers
     * that assemble the repositories those ViewModels take.
     */
    private static final class ViewModelCImpl extends MyApp_HiltComponents.ViewModelC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Shared by every ViewModel in this component whose constructor takes a SavedStateHandle
       * (cases 4 to 8, 11, 14, 16, 18, 19 and 21 to 24, plus 26).
       */
      private final SavedStateHandle savedStateHandle;

      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * None of the 31 provider fields is wrapped in DoubleCheck or SingleCheck, so every get()
       * builds a brand-new ViewModel with fresh repositories.
       */
      private Provider<AgentLoginViewModel> agentLoginViewModelProvider;

      private Provider<AgentProfileViewModel> agentProfileViewModelProvider;

      private Provider<AgreementTermsViewModel> agreementTermsViewModelProvider;

      private Provider<AgreementViewModel> agreementViewModelProvider;

      private Provider<ApprovalDetailsViewModel> approvalDetailsViewModelProvider;

      private Provider<ApprovalHomeViewModel> approvalHomeViewModelProvider;

      private Provider<AuditListViewModel> auditListViewModelProvider;

      private Provider<CashSalePaymentViewModel> cashSalePaymentViewModelProvider;

      private Provider<ChooseIMEIViewModel> chooseIMEIViewModelProvider;

      private Provider<DOBViewModel> dOBViewModelProvider;

      private Provider<DeviceDetailViewModelCashSale> deviceDetailViewModelCashSaleProvider;

      private Provider<DeviceListViewModelCashSale> deviceListViewModelCashSaleProvider;

      private Provider<DeviceViewModel> deviceViewModelProvider;

      private Provider<EnrollViewModelCashSale> enrollViewModelCashSaleProvider;

      private Provider<FaceKycViewModel> faceKycViewModelProvider;

      private Provider<GenerateOTPViewModel> generateOTPViewModelProvider;

      private Provider<LeadDetailsCashSaleViewModel> leadDetailsCashSaleViewModelProvider;

      private Provider<LeadDetailsViewModel> leadDetailsViewModelProvider;

      private Provider<LeadFormCashSaleViewModel> leadFormCashSaleViewModelProvider;

      private Provider<LeadFormViewModel> leadFormViewModelProvider;

      private Provider<LoginMainViewModel> loginMainViewModelProvider;

      private Provider<ManageInventoryViewModel> manageInventoryViewModelProvider;

      private Provider<OrderDetailsCashSaleViewModel> orderDetailsCashSaleViewModelProvider;

      private Provider<OrdersViewModel> ordersViewModelProvider;

      private Provider<POSDashboardViewModel> pOSDashboardViewModelProvider;

      private Provider<PsychometricFormViewModel> psychometricFormViewModelProvider;

      private Provider<SignAgreementViewModel> signAgreementViewModelProvider;

      private Provider<SplashViewModel> splashViewModelProvider;

      private Provider<UploadKycViewModel> uploadKycViewModelProvider;

      private Provider<UploadReceiptViewModel> uploadReceiptViewModelProvider;

      private Provider<VerifyOTPViewModel> verifyOTPViewModelProvider;

      /**
       * Runs initialize for ids 0 to 24 and then initialize2 for ids 25 to 30; both must finish
       * before getHiltViewModelMap hands out providers, or the later entries would be null.
       */
      private ViewModelCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
          ViewModelLifecycle viewModelLifecycleParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.savedStateHandle = savedStateHandleParam;
        initialize(savedStateHandleParam, viewModelLifecycleParam);
        initialize2(savedStateHandleParam, viewModelLifecycleParam);

      }

      /**
       * Built on each call from the cached Retrofit and RepositoryHelper; only AgentLoginViewModel
       * asks for it.
       */
      private AuthRepository authRepository() {
        return ViewModelModule_ProvideAuthRepositoryFactory.provideAuthRepository(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideRepositoryHelperProvider.get());
      }

      /**
       * Adds the shared database to the network pieces; used by the agent login and both lead form
       * ViewModels.
       */
      private ChoiceRepository choiceRepository() {
        return ViewModelModule_ProvideChoiceRepositoryFactory.provideChoiceRepository(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideRepositoryHelperProvider.get(), singletonCImpl.provideMyRoomDataBaseProvider.get());
      }

      /**
       * Needs SharedPrefHelper in addition to the network pieces; used by the agent profile and
       * dashboard ViewModels.
       */
      private AgentRepository agentRepository() {
        return ViewModelModule_ProvideAgentRepositoryFactory.provideAgentRepository(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideRepositoryHelperProvider.get(), singletonCImpl.sharedPrefHelperProvider.get());
      }

      /**
       * Creates a new FileUtils bound to the application Context on every call, so no two
       * ViewModels share one.
       */
      private FileUtils fileUtils() {
        return new FileUtils(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      }

      /**
       * Built from Retrofit, RepositoryHelper and the database; used by the approval details,
       * dashboard, KYC upload and receipt upload ViewModels.
       */
      private KycRepository kycRepository() {
        return ViewModelModule_ProvideKycRepositoryFactory.provideKycRepository(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideRepositoryHelperProvider.get(), singletonCImpl.provideMyRoomDataBaseProvider.get());
      }

      /**
       * Built from the network pieces plus SharedPrefHelper; only AuditListViewModel asks for it.
       */
      private AuditRepository auditRepository() {
        return ViewModelModule_ProvideAuditRepositoryFactory.provideAuditRepository(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideRepositoryHelperProvider.get(), singletonCImpl.sharedPrefHelperProvider.get());
      }

      /**
       * Built from Retrofit, RepositoryHelper and the database; used by the IMEI choice, cash-sale
       * device list, device and inventory management ViewModels.
       */
      private InventoryRepository inventoryRepository() {
        return ViewModelModule_InventoryRepositoryFactory.inventoryRepository(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideRepositoryHelperProvider.get(), singletonCImpl.provideMyRoomDataBaseProvider.get());
      }

      /**
       * Built from the network pieces plus SharedPrefHelper; shared by the DOB, OTP generation and
       * OTP verification ViewModels, each getting its own.
       */
      private OTPRepository oTPRepository() {
        return ViewModelModule_ProvideOTPRepositoryFactory.provideOTPRepository(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideRepositoryHelperProvider.get(), singletonCImpl.sharedPrefHelperProvider.get());
      }

      /**
       * Needs only Retrofit and RepositoryHelper; used by the login main and splash ViewModels.
       */
      private SettingsRepository settingsRepository() {
        return ViewModelModule_ProvideSettingsRepositoryFactory.provideSettingsRepository(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideRepositoryHelperProvider.get());
      }

      /**
       * Calls the module's singleton INSTANCE directly with the application Context; used by the
       * cash-sale order details and agreement signing ViewModels.
       */
      private DownloadManager downloadManager() {
        return ViewModelModule.INSTANCE.provideDownloadManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      }

      /**
       * Besides the network and database pieces this takes a LeadRepository from the root, so
       * building PsychometricFormViewModel also builds a lead repository and its mediator factory.
       */
      private PsychometricRepository psychometricRepository() {
        return ViewModelModule_QuestionSetRepositoryFactory.questionSetRepository(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideRepositoryHelperProvider.get(), singletonCImpl.provideMyRoomDataBaseProvider.get(), singletonCImpl.leadRepository());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SavedStateHandle savedStateHandleParam,
          final ViewModelLifecycle viewModelLifecycleParam) {
        this.agentLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
        this.agentProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
        this.agreementTermsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
        this.agreementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
        this.approvalDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
        this.approvalHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
        this.auditListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
        this.cashSalePaymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
        this.chooseIMEIViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
        this.dOBViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
        this.deviceDetailViewModelCashSaleProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
        this.deviceListViewModelCashSaleProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
        this.deviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
        this.enrollViewModelCashSaleProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
        this.faceKycViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
        this.generateOTPViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
        this.leadDetailsCashSaleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
        this.leadDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
        this.leadFormCashSaleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
        this.leadFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
        this.loginMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
        this.manageInventoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
        this.orderDetailsCashSaleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
        this.ordersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
        this.pOSDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      }

      @SuppressWarnings("unchecked")
      private void initialize2(final SavedStateHandle savedStateHandleParam,
          final ViewModelLifecycle viewModelLifecycleParam) {
        this.psychometricFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
        this.signAgreementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
        this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
        this.uploadKycViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
        this.uploadReceiptViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
        this.verifyOTPViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      }

      @Override
      public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(31).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_login_AgentLoginViewModel, ((Provider) agentLoginViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_dashboard_agent_profile_AgentProfileViewModel, ((Provider) agentProfileViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_agreement_AgreementTermsViewModel, ((Provider) agreementTermsViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_agreement_AgreementViewModel, ((Provider) agreementViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_approval_details_ApprovalDetailsViewModel, ((Provider) approvalDetailsViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_approval_home_ApprovalHomeViewModel, ((Provider) approvalHomeViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_audit_list_AuditListViewModel, ((Provider) auditListViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_payment_CashSalePaymentViewModel, ((Provider) cashSalePaymentViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_inventory_ChooseIMEIViewModel, ((Provider) chooseIMEIViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_register_DOBViewModel, ((Provider) dOBViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_device_DeviceDetailViewModelCashSale, ((Provider) deviceDetailViewModelCashSaleProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_device_DeviceListViewModelCashSale, ((Provider) deviceListViewModelCashSaleProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_DeviceViewModel, ((Provider) deviceViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_enroll_EnrollViewModelCashSale, ((Provider) enrollViewModelCashSaleProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_kyc_FaceKycViewModel, ((Provider) faceKycViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_register_GenerateOTPViewModel, ((Provider) generateOTPViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_leaddeatils_LeadDetailsCashSaleViewModel, ((Provider) leadDetailsCashSaleViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_dashboard_leads_LeadDetailsViewModel, ((Provider) leadDetailsViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_form_LeadFormCashSaleViewModel, ((Provider) leadFormCashSaleViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_lead_form_LeadFormViewModel, ((Provider) leadFormViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_login_LoginMainViewModel, ((Provider) loginMainViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_inventory_ManageInventoryViewModel, ((Provider) manageInventoryViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_cashsale_orderdetails_OrderDetailsCashSaleViewModel, ((Provider) orderDetailsCashSaleViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_OrdersViewModel, ((Provider) ordersViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_dashboard_POSDashboardViewModel, ((Provider) pOSDashboardViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_lead_form_PsychometricFormViewModel, ((Provider) psychometricFormViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_agreement_SignAgreementViewModel, ((Provider) signAgreementViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_splash_SplashViewModel, ((Provider) splashViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_kyc_UploadKycViewModel, ((Provider) uploadKycViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_order_UploadReceiptViewModel, ((Provider) uploadReceiptViewModelProvider)).put(LazyClassKeyProvider.com_mivatia_pos_ui_screens_register_VerifyOTPViewModel, ((Provider) verifyOTPViewModelProvider)).build());
      }

      @Override
      public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.<Class<?>, Object>of();
      }

      /**
       * Id-switching provider for ViewModels: each case calls the class's factory with constructor
       * arguments and then passes the result through the matching inject method for field members.
       */
      @SuppressWarnings("unchecked")
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        /**
         * Valid ids are 0 to 30, matching the 31 providers and map entries; anything else hits the
         * default branch.
         */
        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @Override
        public T get() {
          switch (id) {
            case 0: // com.mivatia.pos.ui.screens.login.AgentLoginViewModel 
            // Takes three repositories: auth and choice from this component, lead from the root,
            // which also builds a lead mediator factory on first use.
            return (T) viewModelCImpl.injectAgentLoginViewModel(AgentLoginViewModel_Factory.newInstance(viewModelCImpl.authRepository(), viewModelCImpl.choiceRepository(), singletonCImpl.leadRepository()));

            case 1: // com.mivatia.pos.ui.screens.dashboard.agent_profile.AgentProfileViewModel 
            // Only an AgentRepository is passed to the constructor; the base members follow in
            // injectAgentProfileViewModel.
            return (T) viewModelCImpl.injectAgentProfileViewModel(AgentProfileViewModel_Factory.newInstance(viewModelCImpl.agentRepository()));

            case 2: // com.mivatia.pos.ui.screens.order.agreement.AgreementTermsViewModel 
            // Takes a DeviceRepository and a new FileUtils; AgreementViewModel in case 3 receives
            // the same kinds of arguments but separate instances.
            return (T) viewModelCImpl.injectAgreementTermsViewModel(AgreementTermsViewModel_Factory.newInstance(singletonCImpl.deviceRepository(), viewModelCImpl.fileUtils()));

            case 3: // com.mivatia.pos.ui.screens.order.agreement.AgreementViewModel 
            return (T) viewModelCImpl.injectAgreementViewModel(AgreementViewModel_Factory.newInstance(singletonCImpl.deviceRepository(), viewModelCImpl.fileUtils()));

            case 4: // com.mivatia.pos.ui.screens.approval.details.ApprovalDetailsViewModel 
            // The widest constructor here: the SavedStateHandle plus order, lead, KYC and contact
            // repositories, so one build triggers a DeviceRepository call (via orderRepository)
            // and both mediator factories.
            return (T) viewModelCImpl.injectApprovalDetailsViewModel(ApprovalDetailsViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, singletonCImpl.orderRepository(), singletonCImpl.leadRepository(), viewModelCImpl.kycRepository(), singletonCImpl.contactRepository()));

            case 5: // com.mivatia.pos.ui.screens.approval.home.ApprovalHomeViewModel 
            // The SavedStateHandle plus an order repository, which itself brings in a
            // DeviceRepository.
            return (T) viewModelCImpl.injectApprovalHomeViewModel(ApprovalHomeViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, singletonCImpl.orderRepository()));

            case 6: // com.mivatia.pos.ui.screens.audit.list.AuditListViewModel 
            // The SavedStateHandle plus an AuditRepository built from the network pieces and
            // SharedPrefHelper.
            return (T) viewModelCImpl.injectAuditListViewModel(AuditListViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, viewModelCImpl.auditRepository()));

            case 7: // com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel 
            // The constructor gets an order repository, and injectCashSalePaymentViewModel then
            // adds a separate DeviceRepository and a WorkManager, so this case makes two
            // DeviceRepository calls in all.
            return (T) viewModelCImpl.injectCashSalePaymentViewModel(CashSalePaymentViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, singletonCImpl.orderRepository()));

            case 8: // com.mivatia.pos.ui.screens.order.inventory.ChooseIMEIViewModel 
            // The SavedStateHandle plus an InventoryRepository; no root-level repository is built
            // for this ViewModel.
            return (T) viewModelCImpl.injectChooseIMEIViewModel(ChooseIMEIViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, viewModelCImpl.inventoryRepository()));

            case 9: // com.mivatia.pos.ui.screens.register.DOBViewModel 
            // A new OTPRepository is the only constructor argument.
            return (T) viewModelCImpl.injectDOBViewModel(DOBViewModel_Factory.newInstance(viewModelCImpl.oTPRepository()));

            case 10: // com.mivatia.pos.ui.screens.cashsale.device.DeviceDetailViewModelCashSale 
            // Only a DeviceRepository is passed to the constructor.
            return (T) viewModelCImpl.injectDeviceDetailViewModelCashSale(DeviceDetailViewModelCashSale_Factory.newInstance(singletonCImpl.deviceRepository()));

            case 11: // com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale 
            // The SavedStateHandle, a DeviceRepository and an InventoryRepository are passed in
            // that order, matching the constructor's parameter order.
            return (T) viewModelCImpl.injectDeviceListViewModelCashSale(DeviceListViewModelCashSale_Factory.newInstance(viewModelCImpl.savedStateHandle, singletonCImpl.deviceRepository(), viewModelCImpl.inventoryRepository()));

            case 12: // com.mivatia.pos.ui.screens.order.DeviceViewModel 
            // deviceRepository() is called here for the constructor and again in
            // injectDeviceViewModel for the payment base member; each is a separate call into the
            // module, with no caching between them.
            return (T) viewModelCImpl.injectDeviceViewModel(DeviceViewModel_Factory.newInstance(singletonCImpl.deviceRepository(), singletonCImpl.orderRepository(), viewModelCImpl.inventoryRepository()));

            case 13: // com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale 
            // Takes device and order repositories; the order repository makes its own
            // DeviceRepository call, so two are requested for this ViewModel.
            return (T) viewModelCImpl.injectEnrollViewModelCashSale(EnrollViewModelCashSale_Factory.newInstance(singletonCImpl.deviceRepository(), singletonCImpl.orderRepository()));

            case 14: // com.mivatia.pos.ui.screens.kyc.FaceKycViewModel 
            // Only the SavedStateHandle is passed; every other member comes from the base inject
            // step.
            return (T) viewModelCImpl.injectFaceKycViewModel(FaceKycViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle));

            case 15: // com.mivatia.pos.ui.screens.register.GenerateOTPViewModel 
            // Takes a new OTPRepository, like cases 9 and 30.
            return (T) viewModelCImpl.injectGenerateOTPViewModel(GenerateOTPViewModel_Factory.newInstance(viewModelCImpl.oTPRepository()));

            case 16: // com.mivatia.pos.ui.screens.cashsale.leaddeatils.LeadDetailsCashSaleViewModel 
            // The SavedStateHandle with lead and order repositories from the root.
            return (T) viewModelCImpl.injectLeadDetailsCashSaleViewModel(LeadDetailsCashSaleViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, singletonCImpl.leadRepository(), singletonCImpl.orderRepository()));

            case 17: // com.mivatia.pos.ui.screens.dashboard.leads.LeadDetailsViewModel 
            // Only a LeadRepository; unlike the cash-sale lead details in case 16 this one gets no
            // SavedStateHandle.
            return (T) viewModelCImpl.injectLeadDetailsViewModel(LeadDetailsViewModel_Factory.newInstance(singletonCImpl.leadRepository()));

            case 18: // com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSaleViewModel 
            // The SavedStateHandle, a ChoiceRepository and a LeadRepository, the same arguments as
            // case 19 but for the cash-sale form.
            return (T) viewModelCImpl.injectLeadFormCashSaleViewModel(LeadFormCashSaleViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, viewModelCImpl.choiceRepository(), singletonCImpl.leadRepository()));

            case 19: // com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel 
            // Same argument list as case 18, each call building its own repositories.
            return (T) viewModelCImpl.injectLeadFormViewModel(LeadFormViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, viewModelCImpl.choiceRepository(), singletonCImpl.leadRepository()));

            case 20: // com.mivatia.pos.ui.screens.login.LoginMainViewModel 
            // A new SettingsRepository is the only constructor argument.
            return (T) viewModelCImpl.injectLoginMainViewModel(LoginMainViewModel_Factory.newInstance(viewModelCImpl.settingsRepository()));

            case 21: // com.mivatia.pos.ui.screens.inventory.ManageInventoryViewModel 
            // The SavedStateHandle, an InventoryRepository and a new FileUtils.
            return (T) viewModelCImpl.injectManageInventoryViewModel(ManageInventoryViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, viewModelCImpl.inventoryRepository(), viewModelCImpl.fileUtils()));

            case 22: // com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailsCashSaleViewModel 
            // Takes order and device repositories and a DownloadManager besides the
            // SavedStateHandle; the order repository adds a second DeviceRepository call.
            return (T) viewModelCImpl.injectOrderDetailsCashSaleViewModel(OrderDetailsCashSaleViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, singletonCImpl.orderRepository(), singletonCImpl.deviceRepository(), viewModelCImpl.downloadManager()));

            case 23: // com.mivatia.pos.ui.screens.order.OrdersViewModel 
            // The SavedStateHandle plus an order repository.
            return (T) viewModelCImpl.injectOrdersViewModel(OrdersViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, singletonCImpl.orderRepository()));

            case 24: // com.mivatia.pos.ui.screens.dashboard.POSDashboardViewModel 
            // Five arguments: the SavedStateHandle plus lead and order repositories from the root
            // and agent and KYC repositories from this component.
            return (T) viewModelCImpl.injectPOSDashboardViewModel(POSDashboardViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, singletonCImpl.leadRepository(), singletonCImpl.orderRepository(), viewModelCImpl.agentRepository(), viewModelCImpl.kycRepository()));

            case 25: // com.mivatia.pos.ui.screens.lead.form.PsychometricFormViewModel 
            // Only a PsychometricRepository, which internally pulls in a LeadRepository from the
            // root.
            return (T) viewModelCImpl.injectPsychometricFormViewModel(PsychometricFormViewModel_Factory.newInstance(viewModelCImpl.psychometricRepository()));

            case 26: // com.mivatia.pos.ui.screens.order.agreement.SignAgreementViewModel 
            // The SavedStateHandle, a DeviceRepository, a new FileUtils, a DownloadManager and a
            // LeadRepository, in the constructor's parameter order.
            return (T) viewModelCImpl.injectSignAgreementViewModel(SignAgreementViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle, singletonCImpl.deviceRepository(), viewModelCImpl.fileUtils(), viewModelCImpl.downloadManager(), singletonCImpl.leadRepository()));

            case 27: // com.mivatia.pos.ui.screens.splash.SplashViewModel 
            // Only a SettingsRepository, the same dependency as LoginMainViewModel.
            return (T) viewModelCImpl.injectSplashViewModel(SplashViewModel_Factory.newInstance(viewModelCImpl.settingsRepository()));

            case 28: // com.mivatia.pos.ui.screens.kyc.UploadKycViewModel 
            // Only a KycRepository; UploadReceiptViewModel in case 29 takes the same argument.
            return (T) viewModelCImpl.injectUploadKycViewModel(UploadKycViewModel_Factory.newInstance(viewModelCImpl.kycRepository()));

            case 29: // com.mivatia.pos.ui.screens.order.UploadReceiptViewModel 
            return (T) viewModelCImpl.injectUploadReceiptViewModel(UploadReceiptViewModel_Factory.newInstance(viewModelCImpl.kycRepository()));

            case 30: // com.mivatia.pos.ui.screens.register.VerifyOTPViewModel 
            // Only an OTPRepository, matching cases 9 and 15.
            return (T) viewModelCImpl.injectVerifyOTPViewModel(VerifyOTPViewModel_Factory.newInstance(viewModelCImpl.oTPRepository()));

            // Fails with the offending id instead of returning null.
            default: throw new AssertionError(id);
          }
        }
      }

      /**
       * Members are set after the constructor has returned, so code running inside the ViewModel's
       * constructor cannot yet see SharedPrefHelper, StringProvider or the database. Called only
       * from case 0.
       */
      private AgentLoginViewModel injectAgentLoginViewModel(AgentLoginViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 1.
       */
      private AgentProfileViewModel injectAgentProfileViewModel(AgentProfileViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 2.
       */
      private AgreementTermsViewModel injectAgreementTermsViewModel(
          AgreementTermsViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 3.
       */
      private AgreementViewModel injectAgreementViewModel(AgreementViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 4.
       */
      private ApprovalDetailsViewModel injectApprovalDetailsViewModel(
          ApprovalDetailsViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 5.
       */
      private ApprovalHomeViewModel injectApprovalHomeViewModel(ApprovalHomeViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 6.
       */
      private AuditListViewModel injectAuditListViewModel(AuditListViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Adds the two payment base members after the three base ones, so the deviceRepository() and
       * workManager() calls run after the constructor; called only from case 7.
       */
      private CashSalePaymentViewModel injectCashSalePaymentViewModel(
          CashSalePaymentViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        PaymentBaseViewModel_MembersInjector.injectDeviceRepository(instance, singletonCImpl.deviceRepository());
        PaymentBaseViewModel_MembersInjector.injectWorkManager(instance, singletonCImpl.workManager());
        return instance;
      }

      /**
       * Base members only; called only from case 8.
       */
      private ChooseIMEIViewModel injectChooseIMEIViewModel(ChooseIMEIViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 9.
       */
      private DOBViewModel injectDOBViewModel(DOBViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 10, even though the class name suggests device
       * work.
       */
      private DeviceDetailViewModelCashSale injectDeviceDetailViewModelCashSale(
          DeviceDetailViewModelCashSale instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 11.
       */
      private DeviceListViewModelCashSale injectDeviceListViewModelCashSale(
          DeviceListViewModelCashSale instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Same five members as the cash-sale payment ViewModel, the second class here that receives
       * the payment base members; called only from case 12.
       */
      private DeviceViewModel injectDeviceViewModel(DeviceViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        PaymentBaseViewModel_MembersInjector.injectDeviceRepository(instance, singletonCImpl.deviceRepository());
        PaymentBaseViewModel_MembersInjector.injectWorkManager(instance, singletonCImpl.workManager());
        return instance;
      }

      /**
       * Base members only, so no payment base members are set; called only from case 13.
       */
      private EnrollViewModelCashSale injectEnrollViewModelCashSale(
          EnrollViewModelCashSale instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 14.
       */
      private FaceKycViewModel injectFaceKycViewModel(FaceKycViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 15.
       */
      private GenerateOTPViewModel injectGenerateOTPViewModel(GenerateOTPViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 16.
       */
      private LeadDetailsCashSaleViewModel injectLeadDetailsCashSaleViewModel(
          LeadDetailsCashSaleViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 17.
       */
      private LeadDetailsViewModel injectLeadDetailsViewModel(LeadDetailsViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 18.
       */
      private LeadFormCashSaleViewModel injectLeadFormCashSaleViewModel(
          LeadFormCashSaleViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 19.
       */
      private LeadFormViewModel injectLeadFormViewModel(LeadFormViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 20.
       */
      private LoginMainViewModel injectLoginMainViewModel(LoginMainViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 21.
       */
      private ManageInventoryViewModel injectManageInventoryViewModel(
          ManageInventoryViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 22.
       */
      private OrderDetailsCashSaleViewModel injectOrderDetailsCashSaleViewModel(
          OrderDetailsCashSaleViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 23.
       */
      private OrdersViewModel injectOrdersViewModel(OrdersViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 24.
       */
      private POSDashboardViewModel injectPOSDashboardViewModel(POSDashboardViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 25.
       */
      private PsychometricFormViewModel injectPsychometricFormViewModel(
          PsychometricFormViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 26.
       */
      private SignAgreementViewModel injectSignAgreementViewModel(SignAgreementViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 27.
       */
      private SplashViewModel injectSplashViewModel(SplashViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 28.
       */
      private UploadKycViewModel injectUploadKycViewModel(UploadKycViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 29.
       */
      private UploadReceiptViewModel injectUploadReceiptViewModel(
          UploadReceiptViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * Base members only; called only from case 30, the last id.
       */
      private VerifyOTPViewModel injectVerifyOTPViewModel(VerifyOTPViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
        BaseViewModel_MembersInjector.injectStringProvider(instance, singletonCImpl.stringProvider());
        BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, singletonCImpl.provideMyRoomDataBaseProvider.get());
        return instance;
      }

      /**
       * A second copy of the 31 class names, used as keys by getHiltViewModelMap; each string must
       * stay identical to its counterpart in ActivityCImpl's copy, or a class listed in the key
       * set would find no provider.
       */
      private static final class LazyClassKeyProvider {
        /**
         * Example: this string keys agentLoginViewModelProvider, whose id 0 selects the
         * AgentLoginViewModel case.
         */
        static String com_mivatia_pos_ui_screens_login_AgentLoginViewModel = "com.mivatia.pos.ui.screens.login.AgentLoginViewModel";

        static String com_mivatia_pos_ui_screens_dashboard_agent_profile_AgentProfileViewModel = "com.mivatia.pos.ui.screens.dashboard.agent_profile.AgentProfileViewModel";

        static String com_mivatia_pos_ui_screens_order_agreement_AgreementTermsViewModel = "com.mivatia.pos.ui.screens.order.agreement.AgreementTermsViewModel";

        static String com_mivatia_pos_ui_screens_order_agreement_AgreementViewModel = "com.mivatia.pos.ui.screens.order.agreement.AgreementViewModel";

        static String com_mivatia_pos_ui_screens_approval_details_ApprovalDetailsViewModel = "com.mivatia.pos.ui.screens.approval.details.ApprovalDetailsViewModel";

        static String com_mivatia_pos_ui_screens_approval_home_ApprovalHomeViewModel = "com.mivatia.pos.ui.screens.approval.home.ApprovalHomeViewModel";

        static String com_mivatia_pos_ui_screens_audit_list_AuditListViewModel = "com.mivatia.pos.ui.screens.audit.list.AuditListViewModel";

        static String com_mivatia_pos_ui_screens_cashsale_payment_CashSalePaymentViewModel = "com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel";

        static String com_mivatia_pos_ui_screens_order_inventory_ChooseIMEIViewModel = "com.mivatia.pos.ui.screens.order.inventory.ChooseIMEIViewModel";

        static String com_mivatia_pos_ui_screens_register_DOBViewModel = "com.mivatia.pos.ui.screens.register.DOBViewModel";

        static String com_mivatia_pos_ui_screens_cashsale_device_DeviceDetailViewModelCashSale = "com.mivatia.pos.ui.screens.cashsale.device.DeviceDetailViewModelCashSale";

        static String com_mivatia_pos_ui_screens_cashsale_device_DeviceListViewModelCashSale = "com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale";

        static String com_mivatia_pos_ui_screens_order_DeviceViewModel = "com.mivatia.pos.ui.screens.order.DeviceViewModel";

        static String com_mivatia_pos_ui_screens_cashsale_enroll_EnrollViewModelCashSale = "com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale";

        static String com_mivatia_pos_ui_screens_kyc_FaceKycViewModel = "com.mivatia.pos.ui.screens.kyc.FaceKycViewModel";

        static String com_mivatia_pos_ui_screens_register_GenerateOTPViewModel = "com.mivatia.pos.ui.screens.register.GenerateOTPViewModel";

        static String com_mivatia_pos_ui_screens_cashsale_leaddeatils_LeadDetailsCashSaleViewModel = "com.mivatia.pos.ui.screens.cashsale.leaddeatils.LeadDetailsCashSaleViewModel";

        static String com_mivatia_pos_ui_screens_dashboard_leads_LeadDetailsViewModel = "com.mivatia.pos.ui.screens.dashboard.leads.LeadDetailsViewModel";

        static String com_mivatia_pos_ui_screens_cashsale_form_LeadFormCashSaleViewModel = "com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSaleViewModel";

        static String com_mivatia_pos_ui_screens_lead_form_LeadFormViewModel = "com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel";

        static String com_mivatia_pos_ui_screens_login_LoginMainViewModel = "com.mivatia.pos.ui.screens.login.LoginMainViewModel";

        static String com_mivatia_pos_ui_screens_inventory_ManageInventoryViewModel = "com.mivatia.pos.ui.screens.inventory.ManageInventoryViewModel";

        static String com_mivatia_pos_ui_screens_cashsale_orderdetails_OrderDetailsCashSaleViewModel = "com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailsCashSaleViewModel";

        static String com_mivatia_pos_ui_screens_order_OrdersViewModel = "com.mivatia.pos.ui.screens.order.OrdersViewModel";

        static String com_mivatia_pos_ui_screens_dashboard_POSDashboardViewModel = "com.mivatia.pos.ui.screens.dashboard.POSDashboardViewModel";

        static String com_mivatia_pos_ui_screens_lead_form_PsychometricFormViewModel = "com.mivatia.pos.ui.screens.lead.form.PsychometricFormViewModel";

        static String com_mivatia_pos_ui_screens_order_agreement_SignAgreementViewModel = "com.mivatia.pos.ui.screens.order.agreement.SignAgreementViewModel";

        static String com_mivatia_pos_ui_screens_splash_SplashViewModel = "com.mivatia.pos.ui.screens.splash.SplashViewModel";

        static String com_mivatia_pos_ui_screens_kyc_UploadKycViewModel = "com.mivatia.pos.ui.screens.kyc.UploadKycViewModel";

        static String com_mivatia_pos_ui_screens_order_UploadReceiptViewModel = "com.mivatia.pos.ui.screens.order.UploadReceiptViewModel";

        /**
         * Last of the 31 names; it keys verifyOTPViewModelProvider, id 30.
         */
        static String com_mivatia_pos_ui_screens_register_VerifyOTPViewModel = "com.mivatia.pos.ui.screens.register.VerifyOTPViewModel";

        AgentLoginViewModel com_mivatia_pos_ui_screens_login_AgentLoginViewModel2;

        AgentProfileViewModel com_mivatia_pos_ui_screens_dashboard_agent_profile_AgentProfileViewModel2;

        AgreementTermsViewModel com_mivatia_pos_ui_screens_order_agreement_AgreementTermsViewModel2;

        AgreementViewModel com_mivatia_pos_ui_screens_order_agreement_AgreementViewModel2;

        ApprovalDetailsViewModel com_mivatia_pos_ui_screens_approval_details_ApprovalDetailsViewModel2;

        ApprovalHomeViewModel com_mivatia_pos_ui_screens_approval_home_ApprovalHomeViewModel2;

        AuditListViewModel com_mivatia_pos_ui_screens_audit_list_AuditListViewModel2;

        CashSalePaymentViewModel com_mivatia_pos_ui_screens_cashsale_payment_CashSalePaymentViewModel2;

        ChooseIMEIViewModel com_mivatia_pos_ui_screens_order_inventory_ChooseIMEIViewModel2;

        DOBViewModel com_mivatia_pos_ui_screens_register_DOBViewModel2;

        DeviceDetailViewModelCashSale com_mivatia_pos_ui_screens_cashsale_device_DeviceDetailViewModelCashSale2;

        DeviceListViewModelCashSale com_mivatia_pos_ui_screens_cashsale_device_DeviceListViewModelCashSale2;

        DeviceViewModel com_mivatia_pos_ui_screens_order_DeviceViewModel2;

        EnrollViewModelCashSale com_mivatia_pos_ui_screens_cashsale_enroll_EnrollViewModelCashSale2;

        FaceKycViewModel com_mivatia_pos_ui_screens_kyc_FaceKycViewModel2;

        GenerateOTPViewModel com_mivatia_pos_ui_screens_register_GenerateOTPViewModel2;

        LeadDetailsCashSaleViewModel com_mivatia_pos_ui_screens_cashsale_leaddeatils_LeadDetailsCashSaleViewModel2;

        LeadDetailsViewModel com_mivatia_pos_ui_screens_dashboard_leads_LeadDetailsViewModel2;

        LeadFormCashSaleViewModel com_mivatia_pos_ui_screens_cashsale_form_LeadFormCashSaleViewModel2;

        LeadFormViewModel com_mivatia_pos_ui_screens_lead_form_LeadFormViewModel2;

        LoginMainViewModel com_mivatia_pos_ui_screens_login_LoginMainViewModel2;

        ManageInventoryViewModel com_mivatia_pos_ui_screens_inventory_ManageInventoryViewModel2;

        OrderDetailsCashSaleViewModel com_mivatia_pos_ui_screens_cashsale_orderdetails_OrderDetailsCashSaleViewModel2;

        OrdersViewModel com_mivatia_pos_ui_screens_order_OrdersViewModel2;

        POSDashboardViewModel com_mivatia_pos_ui_screens_dashboard_POSDashboardViewModel2;

        PsychometricFormViewModel com_mivatia_pos_ui_screens_lead_form_PsychometricFormViewModel2;

        SignAgreementViewModel com_mivatia_pos_ui_screens_order_agreement_SignAgreementViewModel2;

        SplashViewModel com_mivatia_pos_ui_screens_splash_SplashViewModel2;

        UploadKycViewModel com_mivatia_pos_ui_screens_kyc_UploadKycViewModel2;

        UploadReceiptViewModel com_mivatia_pos_ui_screens_order_UploadReceiptViewModel2;

        VerifyOTPViewModel com_mivatia_pos_ui_screens_register_VerifyOTPViewModel2;
      }
    }
  }
}
