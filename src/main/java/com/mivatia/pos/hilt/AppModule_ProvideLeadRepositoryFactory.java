/*
 * Produces a LeadRepository by handing five dependencies, including the lead remote mediator
 * factory and the shared preferences helper, to AppModule.INSTANCE in a fixed order that must
 * match the module method's parameters.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.data.lead.LeadsRemoteMediatorFactory;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;

import retrofit2.Retrofit;

/**
 * Called by the component for each AppModule.provideLeadRepository binding it needs.
 */
public final class AppModule_ProvideLeadRepositoryFactory {
  private AppModule_ProvideLeadRepositoryFactory() {
  }

  public static LeadRepository provideLeadRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper, MyRoomDataBase myRoomDataBase, LeadsRemoteMediatorFactory leadsRemoteMediatorFactory, SharedPrefHelper sharedPrefHelper) {
    // The module's result, or any exception it throws, reaches the caller unchanged.
    return AppModule.INSTANCE.provideLeadRepository(retrofit, repositoryHelper, myRoomDataBase, leadsRemoteMediatorFactory, sharedPrefHelper);
  }
}
