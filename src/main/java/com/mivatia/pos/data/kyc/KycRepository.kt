/*
 * Defines the KYC operations: fetching document types and uploading front and back images, both
 * wrapped in Resources, and reading locally stored pre-KYC details.
 */
package com.mivatia.pos.data.kyc

import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.models.lead.LocalPreKycDetail
import java.io.File

interface KycRepository {

    suspend fun getDocType() : Resources<DocumentTypeResponse, DefaultErrorModel>

    suspend fun uploadDoc(
        kycType: String,
        recipient: String,
        sessionKey: String,
        kycFront: File?,
        kycBack: File?,
    ) : Resources<ExtractedDataResponse, DefaultErrorModel>

    /**
     * Unlike the other two methods, this returns a bare list with no Resources error wrapper.
     */
    suspend fun getEKycDocument(leadId : Int) : List<LocalPreKycDetail>

}
