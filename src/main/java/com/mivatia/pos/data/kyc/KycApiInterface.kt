/*
 * Declares the two Retrofit KYC calls: fetching the available document types, and uploading
 * document images for data extraction.
 */
package com.mivatia.pos.data.kyc

import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface KycApiInterface {

    @GET(GET_DOC_TYPE)
    suspend fun getDocType(@Header("Authorization") token: String) : Response<DocumentTypeResponse>

    /**
     * Every part is nullable and Retrofit skips null parts, so an upload can leave out the back
     * image. The custom_timeout header is sent as true unless the caller passes another value.
     */
    @Multipart
    @POST(UPLOAD_DOC)
    suspend fun uploadDoc(
        @Header ("Authorization") token: String,
        @Part kycType: MultipartBody.Part?,
        @Part recipient: MultipartBody.Part?,
        @Part sessionKey: MultipartBody.Part?,
        @Part kycFront: MultipartBody.Part?,
        @Part kycBack: MultipartBody.Part?,
        @Header("custom_timeout") timeout : String = "true"
    ) : Response<ExtractedDataResponse>

    companion object {
        const val GET_DOC_TYPE = "v3/pre_kyc_document_type/"
        const val UPLOAD_DOC = "v3/document/extract/"
    }
}
