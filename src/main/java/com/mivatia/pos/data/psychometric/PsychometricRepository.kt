/*
 * Contract for loading and uploading a prospect's psychometric question sets, where each outcome
 * comes back as a Resources value carrying either the response body or a nullable
 * DefaultErrorModel.
 */
package com.mivatia.pos.data.psychometric

import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.psychometric.DataPayload
import com.mivatia.pos.models.psychometric.PsychometricResponse
import com.mivatia.pos.models.psychometric.PsychometricResponseOnUpload

interface PsychometricRepository {

    suspend fun getQuestionsSet(prospectId: Int): Resources<PsychometricResponse, DefaultErrorModel?>

    suspend fun uploadQuestionsSet(
        prospectId: Int,
        dataPayload: DataPayload
    ): Resources<PsychometricResponseOnUpload, DefaultErrorModel?>

}
