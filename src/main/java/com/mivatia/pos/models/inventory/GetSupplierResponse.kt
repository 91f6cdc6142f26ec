/*
 * Parses a supplier list whose entries may themselves be null, and each entry turns itself into a
 * LocalSupplierModel for the suppliers table through convertToLocalSupplierModel.
 */
package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

data class GetSupplierResponse(
    @SerializedName("data")
    val data: List<Supplier?>?
) {
    /**
     * The server's id is passed on as the local id, so the cached row takes that number instead of
     * one SQLite assigns.
     */
    data class Supplier(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("full_name")
        val fullName: String?,
        @SerializedName("supplier_id")
        val supplierId: String?,
        @SerializedName("username")
        val username: String?
    ) {
        /**
         * Null when the server sent no id, so the entry is not cached.
         */
        fun convertToLocalSupplierModel(): LocalSupplierModel? =
            id?.let { LocalSupplierModel(it, fullName, supplierId, username) }
    }
}
