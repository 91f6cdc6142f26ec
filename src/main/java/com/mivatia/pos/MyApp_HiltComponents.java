/*
 * Declares the Dagger component tree that Hilt uses to inject this app. It has one singleton root
 * component and nested subcomponents for the activity-retained, service, activity, ViewModel,
 * fragment and view levels. The builder modules at the end set up the nesting: each names one
 * subcomponent and is installed in its parent. So SingletonC parents ActivityRetainedC and
 * ServiceC, ActivityRetainedC parents ActivityC and ViewModelC, ActivityC parents FragmentC and
 * ViewC, and FragmentC parents ViewWithFragmentC. A child sees every binding of its ancestors but
 * none of its siblings', so the component a module is listed in decides who can inject what it
 * provides.
 */
package com.mivatia.pos;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.mivatia.pos.hilt.AppModule;
import com.mivatia.pos.hilt.NetworkModule;
import com.mivatia.pos.hilt.ViewModelModule;
import com.mivatia.pos.receivers.PushyMessageReceiver_GeneratedInjector;
import com.mivatia.pos.ui.screens.approval.OrderApprovalActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.approval.details.ApprovalDetailsViewModel_HiltModules;
import com.mivatia.pos.ui.screens.approval.home.ApprovalHomeViewModel_HiltModules;
import com.mivatia.pos.ui.screens.audit.AuditActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.audit.list.AuditListViewModel_HiltModules;
import com.mivatia.pos.ui.screens.capture.CaptureActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.cashsale.device.DeviceDetailViewModelCashSale_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSaleViewModel_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.leaddeatils.LeadDetailsCashSaleViewModel_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailsCashSaleViewModel_HiltModules;
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel_HiltModules;
import com.mivatia.pos.ui.screens.dashboard.DashboardActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.dashboard.POSDashboardViewModel_HiltModules;
import com.mivatia.pos.ui.screens.dashboard.agent_profile.AgentProfileViewModel_HiltModules;
import com.mivatia.pos.ui.screens.dashboard.leads.LeadDetailsViewModel_HiltModules;
import com.mivatia.pos.ui.screens.inventory.ManageInventoryActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.inventory.ManageInventoryViewModel_HiltModules;
import com.mivatia.pos.ui.screens.kyc.FaceKycViewModel_HiltModules;
import com.mivatia.pos.ui.screens.kyc.UploadKycActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.kyc.UploadKycViewModel_HiltModules;
import com.mivatia.pos.ui.screens.lead.LeadFormActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel_HiltModules;
import com.mivatia.pos.ui.screens.lead.form.PsychometricFormViewModel_HiltModules;
import com.mivatia.pos.ui.screens.login.AgentLoginViewModel_HiltModules;
import com.mivatia.pos.ui.screens.login.LoginActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.login.LoginMainViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.DeviceListActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.order.DeviceViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.OrdersViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.PaymentActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.order.UploadReceiptActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.order.UploadReceiptViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.agreement.AgreementActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.order.agreement.AgreementTermsViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.agreement.AgreementViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.agreement.SignAgreementViewModel_HiltModules;
import com.mivatia.pos.ui.screens.order.inventory.ChooseIMEIViewModel_HiltModules;
import com.mivatia.pos.ui.screens.register.DOBViewModel_HiltModules;
import com.mivatia.pos.ui.screens.register.GenerateOTPViewModel_HiltModules;
import com.mivatia.pos.ui.screens.register.RegisterActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.register.VerifyOTPViewModel_HiltModules;
import com.mivatia.pos.ui.screens.splash.SplashActivity_GeneratedInjector;
import com.mivatia.pos.ui.screens.splash.SplashViewModel_HiltModules;
import com.mivatia.pos.workers.VerifyPaymentStatusWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MyApp_HiltComponents {
  /**
   * The class only holds the nested component types, and the private constructor keeps the holder
   * from being instantiated.
   */
  private MyApp_HiltComponents() {
  }

  /**
   * Child of FragmentC with no modules of its own, so it resolves only bindings inherited from
   * FragmentC, ActivityC, ActivityRetainedC and SingletonC. Its Builder reaches the view component
   * manager through the builder entry point that FragmentC implements.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level child of ActivityC. It installs ViewWithFragmentCBuilderModule so views
   * attached to a fragment get their own child component. It implements the fragment
   * ViewModel-factory entry point and the view-with-fragment builder entry point so the Hilt
   * managers can pull both out of this component.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-level child of ActivityC for views not attached to a fragment. With no modules it sees
   * ActivityC and its ancestors, but nothing that FragmentC adds.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component in which each Hilt ViewModel is built, as a child of ActivityRetainedC. Each
   * BindsModule listed here binds one ViewModel into the map that HiltViewModelFactory reads
   * through ViewModelFactoriesEntryPoint, and the matching KeyModule sits in ActivityRetainedC. A
   * new ViewModel needs both entries, since the factory creates through Hilt only the classes
   * whose key it finds. ViewModelModule's bindings live here, so only ViewModels can inject them,
   * not activities or fragments.
   */
  @Subcomponent(
      modules = {
          AgentLoginViewModel_HiltModules.BindsModule.class,
          AgentProfileViewModel_HiltModules.BindsModule.class,
          AgreementTermsViewModel_HiltModules.BindsModule.class,
          AgreementViewModel_HiltModules.BindsModule.class,
          ApprovalDetailsViewModel_HiltModules.BindsModule.class,
          ApprovalHomeViewModel_HiltModules.BindsModule.class,
          AuditListViewModel_HiltModules.BindsModule.class,
          CashSalePaymentViewModel_HiltModules.BindsModule.class,
          ChooseIMEIViewModel_HiltModules.BindsModule.class,
          DOBViewModel_HiltModules.BindsModule.class,
          DeviceDetailViewModelCashSale_HiltModules.BindsModule.class,
          DeviceListViewModelCashSale_HiltModules.BindsModule.class,
          DeviceViewModel_HiltModules.BindsModule.class,
          EnrollViewModelCashSale_HiltModules.BindsModule.class,
          FaceKycViewModel_HiltModules.BindsModule.class,
          GenerateOTPViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LeadDetailsCashSaleViewModel_HiltModules.BindsModule.class,
          LeadDetailsViewModel_HiltModules.BindsModule.class,
          LeadFormCashSaleViewModel_HiltModules.BindsModule.class,
          LeadFormViewModel_HiltModules.BindsModule.class,
          LoginMainViewModel_HiltModules.BindsModule.class,
          ManageInventoryViewModel_HiltModules.BindsModule.class,
          OrderDetailsCashSaleViewModel_HiltModules.BindsModule.class,
          OrdersViewModel_HiltModules.BindsModule.class,
          POSDashboardViewModel_HiltModules.BindsModule.class,
          PsychometricFormViewModel_HiltModules.BindsModule.class,
          SignAgreementViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          UploadKycViewModel_HiltModules.BindsModule.class,
          UploadReceiptViewModel_HiltModules.BindsModule.class,
          VerifyOTPViewModel_HiltModules.BindsModule.class,
          ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level child of ActivityRetainedC and parent of FragmentC and ViewC. Each listed
   * injector interface adds an inject method for one activity, so an activity absent from this
   * list cannot be field-injected here. Because this component sits below ActivityRetainedC, the
   * ViewModel keys bound there reach the activity creator entry point it implements. That is how
   * the default ViewModel factory tells Hilt ViewModels apart from plain ones.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements OrderApprovalActivity_GeneratedInjector,
      AuditActivity_GeneratedInjector,
      CaptureActivity_GeneratedInjector,
      CashSaleActivity_GeneratedInjector,
      DashboardActivity_GeneratedInjector,
      ManageInventoryActivity_GeneratedInjector,
      UploadKycActivity_GeneratedInjector,
      LeadFormActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      DeviceListActivity_GeneratedInjector,
      PaymentActivity_GeneratedInjector,
      UploadReceiptActivity_GeneratedInjector,
      AgreementActivity_GeneratedInjector,
      RegisterActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Parent of both ActivityC and ViewModelC, so bindings placed here are shared by an activity and
   * the ViewModels created for it. It holds each ViewModel's KeyModule, paired with a BindsModule
   * in ViewModelC. It also holds the SavedStateHandle and retained-lifecycle modules that
   * ViewModel construction draws on. The two builder modules in its list make ActivityC and
   * ViewModelC its children.
   */
  @Subcomponent(
      modules = {
          AgentLoginViewModel_HiltModules.KeyModule.class,
          AgentProfileViewModel_HiltModules.KeyModule.class,
          AgreementTermsViewModel_HiltModules.KeyModule.class,
          AgreementViewModel_HiltModules.KeyModule.class,
          ApprovalDetailsViewModel_HiltModules.KeyModule.class,
          ApprovalHomeViewModel_HiltModules.KeyModule.class,
          AuditListViewModel_HiltModules.KeyModule.class,
          CashSalePaymentViewModel_HiltModules.KeyModule.class,
          ChooseIMEIViewModel_HiltModules.KeyModule.class,
          DOBViewModel_HiltModules.KeyModule.class,
          DeviceDetailViewModelCashSale_HiltModules.KeyModule.class,
          DeviceListViewModelCashSale_HiltModules.KeyModule.class,
          DeviceViewModel_HiltModules.KeyModule.class,
          EnrollViewModelCashSale_HiltModules.KeyModule.class,
          FaceKycViewModel_HiltModules.KeyModule.class,
          GenerateOTPViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LeadDetailsCashSaleViewModel_HiltModules.KeyModule.class,
          LeadDetailsViewModel_HiltModules.KeyModule.class,
          LeadFormCashSaleViewModel_HiltModules.KeyModule.class,
          LeadFormViewModel_HiltModules.KeyModule.class,
          LoginMainViewModel_HiltModules.KeyModule.class,
          ManageInventoryViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          OrderDetailsCashSaleViewModel_HiltModules.KeyModule.class,
          OrdersViewModel_HiltModules.KeyModule.class,
          POSDashboardViewModel_HiltModules.KeyModule.class,
          PsychometricFormViewModel_HiltModules.KeyModule.class,
          SignAgreementViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          UploadKycViewModel_HiltModules.KeyModule.class,
          UploadReceiptViewModel_HiltModules.KeyModule.class,
          VerifyOTPViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level child of SingletonC with no modules, so services injected through it see only
   * the root component's bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          VerifyPaymentStatusWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApp_GeneratedInjector,
      PushyMessageReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Naming ViewWithFragmentC as a subcomponent makes it a child of whichever component installs
   * this module, here FragmentC, and gives that component a ViewWithFragmentC.Builder binding.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the concrete builder under Hilt's generic builder type, the type the view component
     * manager asks for; without it that lookup would fail to resolve.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component rather than of
   * the retained one.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewC's builder to the generic view builder that ActivityC hands out through its view
     * builder entry point.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ViewModel component is created below the retained
   * component and outlives a single activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory obtains this generic builder to build a ViewModelC for each Hilt
     * ViewModel it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityRetainedC hand the activity builder to the activity component manager through
     * the entry point it implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so each retained component gets singleton bindings from its parent.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC's builder as the generic type the service component manager requests from
     * SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
