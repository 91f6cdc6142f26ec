/*
 * Returns an AgentRepository made by ViewModelModule.INSTANCE from the Retrofit client, repository
 * helper and shared preferences helper, which are forwarded in declared order.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.agent.AgentRepository;
import com.mivatia.pos.shared.SharedPrefHelper;

import retrofit2.Retrofit;

/**
 * Called by the component for each ViewModelModule.provideAgentRepository binding it needs.
 */
public final class ViewModelModule_ProvideAgentRepositoryFactory {
  /**
   * Private constructor; the class holds one static method.
   */
  private ViewModelModule_ProvideAgentRepositoryFactory() {
  }

  public static AgentRepository provideAgentRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper, SharedPrefHelper sharedPrefHelper) {
    return ViewModelModule.INSTANCE.provideAgentRepository(retrofit, repositoryHelper, sharedPrefHelper);
  }
}
