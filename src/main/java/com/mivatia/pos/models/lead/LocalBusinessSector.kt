/*
 * Stores a business sector as a Room row in the business_sector table, keyed by id.
 * fromRemoteModel builds one from a BusinessSectorResponse.Result by copying its id and text.
 */
package com.mivatia.pos.models.lead

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "business_sector")
data class LocalBusinessSector(
    @PrimaryKey
    val id: Int,
    val text: String? = null
) {
    companion object{
        fun fromRemoteModel(item: BusinessSectorResponse.Result): LocalBusinessSector {
            return item.run{
                LocalBusinessSector(
                    id = id,
                    text = text
                )

            }
        }
    }


}
