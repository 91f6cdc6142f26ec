/*
 * Room DAO over three local tables: controllers grouped by localOrderId, payment histories keyed
 * by local_id and linked to orders, and installment-paid rows linked by parent_local_id. Inserts
 * replace any row whose primary key already exists. @Delete and @Update match rows by the entity's
 * primary key.
 */
package com.mivatia.pos.data.devices

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalInstallmentPaid
import com.mivatia.pos.models.order.LocalPaymentHistoryModel

@Dao
interface DeviceDao {
    
    /**
     * REPLACE overwrites a row with the same primary key but keeps the order's other rows;
     * deleteControllersOfOrderId is what clears an order's whole set.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addController(localControllerData: LocalControllerData)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addAllControllers(controllers: List<LocalControllerData>)


    @Query("Select * FROM localcontrollerdata Where localOrderId =:localOrderId")
    suspend fun getAllControllersFromOrderId(localOrderId: Int):List<LocalControllerData>

    @Query("DELETE FROM localcontrollerdata Where localOrderId =:localOrderId")
    suspend fun deleteControllersOfOrderId(localOrderId:Int)
    
    @Query("DELETE FROM localcontrollerdata Where id =:id")
    suspend fun deleteControllersById(id:Int)


    @Query("Select * FROM localcontrollerdata Where id =:id")
    suspend fun getControllerWithId(id: Int):LocalControllerData
    

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPaymentHistory(paymentHistory: LocalPaymentHistoryModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllPaymentHistory(paymentHistory: List<LocalPaymentHistoryModel>)


    @Query("Select * from localpaymenthistorymodel")
    suspend fun getAllPaymentHistories():List<LocalPaymentHistoryModel>

    /**
     * Looks up a single row by the Long local_id, while the order lookup takes an Int localOrderId
     * and can return several rows.
     */
    @Query("Select * from localpaymenthistorymodel where local_id = :id")
    suspend fun getPaymentHistoryById(id:Long):LocalPaymentHistoryModel

    @Query("Select * from localpaymenthistorymodel where localOrderId = :id")
    suspend fun getPaymentHistoryByOrderId(id:Int):List<LocalPaymentHistoryModel>

    /**
     * Removes the row whose primary key matches the passed entity; its other field values are not
     * compared.
     */
    @Delete
    suspend fun deletePaymentHistory(paymentHistory: LocalPaymentHistoryModel)

    @Update
    suspend fun updatePaymentHistory(paymentHistory: LocalPaymentHistoryModel)

    // Installment Paid
    
    @Query("Select * from localinstallmentspaid")
    suspend fun getAllInstallmentsPaid():List<LocalInstallmentPaid>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInstallmentPaid(installmentPaid: LocalInstallmentPaid)

    /**
     * Matches parent_local_id against a Long, the same type as local_id in getPaymentHistoryById,
     * and returns a single row.
     */
    @Query("Select * from localinstallmentspaid where parent_local_id = :id")
    suspend fun getInstallmentPaidByPaymentId(id:Long):LocalInstallmentPaid
    
    @Delete
    suspend fun deleteInstallmentPaid(installmentPaid: LocalInstallmentPaid)

    @Update
    suspend fun updateInstallmentPaid(installmentPaid: LocalInstallmentPaid)


}
