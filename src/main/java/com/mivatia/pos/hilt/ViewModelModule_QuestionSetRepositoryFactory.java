/*
 * Forwards Retrofit, the repository helper, the Room database and a LeadRepository to
 * ViewModelModule.questionSetRepository and returns what it builds.
 */
package com.mivatia.pos.hilt;

import com.mivatia.pos.base.common.RepositoryHelper;
import com.mivatia.pos.data.lead.LeadRepository;
import com.mivatia.pos.data.psychometric.PsychometricRepository;
import com.mivatia.pos.room.MyRoomDataBase;

import retrofit2.Retrofit;

/**
 * Called by the component for each ViewModelModule.questionSetRepository binding it needs.
 */
public final class ViewModelModule_QuestionSetRepositoryFactory {
  private ViewModelModule_QuestionSetRepositoryFactory() {
  }

  /**
   * Named for question sets but returns a PsychometricRepository; a LeadRepository must already
   * exist to call it, so that one is built before this one.
   */
  public static PsychometricRepository questionSetRepository(
      Retrofit retrofit, RepositoryHelper repositoryHelper, MyRoomDataBase myRoomDataBase, LeadRepository leadRepository) {
    return ViewModelModule.INSTANCE.questionSetRepository(retrofit, repositoryHelper, myRoomDataBase, leadRepository);
  }
}
