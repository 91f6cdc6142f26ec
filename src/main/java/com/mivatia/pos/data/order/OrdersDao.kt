/*
 * Room DAO over orders_table. The inserts use REPLACE, so a row with an existing primary key is
 * overwritten. The two search queries back Paging lists. The other methods handle lookups, count,
 * update, bulk clear and targeted deletes. getOrderById, getOrderByLeadId and getOrdersCount are
 * not suspend functions, so they block their caller's thread.
 */
package com.mivatia.pos.data.order

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mivatia.pos.models.order.LocalOrderModel

@Dao
interface OrdersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(leads: List<LocalOrderModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrder(order: LocalOrderModel)

    /**
     * Matches :query as a substring across seven columns, sorted by descending prospect_id. Only
     * the columns are lowercased, so the caller must lowercase the query: "ab" matches "Abby", but
     * "Ab" does not.
     */
    @Query(
        """
   SELECT * FROM orders_table WHERE 
   (LOWER(id) LIKE '%' || :query || '%') OR 
(LOWER(prospect_id) LIKE '%' || :query || '%') OR 
(LOWER(prospect_first_name) LIKE '%' || :query || '%') OR 
(LOWER(prospect_last_name) LIKE '%' || :query || '%') OR 
(LOWER(prospect_email) LIKE '%' || :query || '%') OR 
(LOWER(device_stock_imei1) LIKE '%' || :query || '%') OR 
(LOWER(device_model_name) LIKE '%' || :query || '%') ORDER BY prospect_id DESC
"""
    )
    fun pagingSource(query: String): PagingSource<Int, LocalOrderModel>


    /**
     * Applies the same search plus is_approved != 1. In SQL, NULL != 1 is not true, so rows with a
     * NULL is_approved are also excluded.
     */
    @Query(
        """
   SELECT * FROM orders_table WHERE 
   ((LOWER(id) LIKE '%' || :query || '%') OR 
(LOWER(prospect_id) LIKE '%' || :query || '%') OR 
(LOWER(prospect_first_name) LIKE '%' || :query || '%') OR 
(LOWER(prospect_last_name) LIKE '%' || :query || '%') OR 
(LOWER(prospect_email) LIKE '%' || :query || '%') OR 
(LOWER(device_stock_imei1) LIKE '%' || :query || '%') OR 
(LOWER(device_model_name) LIKE '%' || :query || '%')) AND 
(is_approved != 1) ORDER BY prospect_id DESC
"""
    )
    fun pagingSourceNotApproved(query: String): PagingSource<Int, LocalOrderModel>


    /**
     * Filters on the id column, whereas deleteOrder filters on order_id.
     */
    @Query("SELECT * FROM orders_table WHERE id = :orderId")
    fun getOrderById(orderId: String): LocalOrderModel?

    @Query("SELECT * FROM orders_table WHERE prospect_id = :leadId")
    fun getOrderByLeadId(leadId: Int): LocalOrderModel?

    @Query("DELETE FROM orders_table")
    suspend fun clearAll()


    @Query("SELECT count(*) FROM orders_table")
    fun getOrdersCount(): Int


    @Update(entity = LocalOrderModel::class)
    suspend fun updateOrder(order: LocalOrderModel)


    /**
     * Returns the number of rows removed, which is 0 when no order has that lead.
     */
    @Query("DELETE FROM orders_table WHERE prospect_id = :leadId")
    suspend fun deleteAllOrdersWithLeadId(leadId: Int): Int

    @Query("DELETE FROM orders_table WHERE order_id = :orderId")
    suspend fun deleteOrder(orderId: String): Int
}
