/*
 * Declares the Retrofit endpoints for psychometric question sets: a GET that fetches a prospect's
 * sets and a POST that uploads answers, both on the same path, with the token sent as the
 * Authorization header.
 */
package com.mivatia.pos.data.psychometric

import com.mivatia.pos.models.psychometric.DataPayload
import com.mivatia.pos.models.psychometric.PsychometricResponse
import com.mivatia.pos.models.psychometric.PsychometricResponseOnUpload

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PsychometricApiInterface {
    @GET(Psychometric_Data)
    suspend fun getQuestionSets(
        @Header("Authorization") token: String?,
        @Query("prospect_id") prospectId: Int
    ): Response<PsychometricResponse>

    @POST(Psychometric_Data)
    suspend fun uploadQuestionSets(
        @Header("Authorization") token: String?,
        @Query("prospect_id") prospectId: Int, @Body questionData: DataPayload?
    ): Response<PsychometricResponseOnUpload>

    companion object {
        // Has no leading slash, so Retrofit resolves it against the base URL.
        const val Psychometric_Data =
            "v3/psychometric_analysis_question_answer_set/"
    }
}
