/*
 * Paged JSON reply: page number, page and result totals, and the Result items on this page.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

data class Data(
    val page: Long,
    @SerializedName("total_pages")
    val totalPages: Long,
    @SerializedName("total_results")
    val totalResults: Long,
    val result: List<Result>
)
