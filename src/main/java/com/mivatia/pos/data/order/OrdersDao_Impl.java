/*
 * Saves orders to one SQLite table and reads them back, spreading each nested part of an order
 * over its own group of prefixed columns. The suspending write methods run on Room's coroutine
 * path inside a transaction, while the single-row lookups and the count block on the caller's
 * thread. Inserts and updates share one binding order that ties each model field to a numbered
 * placeholder. Every read ends in the same cursor-to-order converter. Two list converters are
 * built with the DAO; the other two are fetched from the database on first use and kept.
 */
package com.mivatia.pos.data.order;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivatia.pos.models.order.LocalOrderModel;
import com.mivatia.pos.models.order.OnlinePaymentVendor;
import com.mivatia.pos.models.sim.SIMDetailsModel;
import com.mivatia.pos.room.EMIConverter;
import com.mivatia.pos.room.PaymentVendorConverter;
import com.mivatia.pos.room.PhoneSaleConverter;
import com.mivatia.pos.room.SimDetailsConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of OrdersDao over `orders_table`. Each order is one flat row of 70 columns:
 * the order's own fields, then the embedded prospect (`prospect_`), device (`device_`, its OEM
 * `device_oem_`), device stock (`device_stock_`) and cash-sale price (`cash_sale_`). The list
 * fields are stored as JSON text through the converters below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrdersDao_Impl implements OrdersDao {
  // Every adapter, shared statement and query in this class runs against this database, and the
  // write methods open and close their transactions on it. It is also the source of the two
  // provided converters, which the getters at the end ask it for by class.
  private final RoomDatabase __db;

  // One compiled INSERT OR REPLACE serves both insertAll and insertOrder. Its bind method sets
  // every one of the 70 placeholders for each order, either to a value or to NULL. The same
  // statement object is bound again for the next order in a list, so any placeholder left
  // untouched would still hold the previous order's value.
  private final EntityInsertionAdapter<LocalOrderModel> __insertionAdapterOfLocalOrderModel;

  // PhoneSaleConverter and SimDetailsConverter are not provided converters, so this DAO makes its
  // own. EMIConverter and PaymentVendorConverter are provided and come from the database, which
  // holds the instances handed to the builder.
  private final PhoneSaleConverter __phoneSaleConverter = new PhoneSaleConverter();

  private final SimDetailsConverter __simDetailsConverter = new SimDetailsConverter();

  // Null until the first insert or read that touches emi_schedule. It is then set once by the
  // synchronized getter from the instance the database holds, and reused from then on.
  private EMIConverter __eMIConverter;

  // Follows the same lazy rule as the EMI converter, for the vendors_list column. Only the getter
  // below should read or write this field, since it is the one that fills it.
  private PaymentVendorConverter __paymentVendorConverter;

  // Used only by updateOrder. Its statement rewrites all 70 columns of the row found by id, so an
  // update replaces the whole stored order rather than merging fields into it.
  private final EntityDeletionOrUpdateAdapter<LocalOrderModel> __updateAdapterOfLocalOrderModel;

  // Shared statements like this one are compiled on first acquire and then handed out and taken
  // back. Each caller below acquires it, binds, runs it, and releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Deletes by the embedded prospect's id, so one statement can remove several orders of one lead.
  // The row count it reports is passed back to the caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOrdersWithLeadId;

  // Deletes by the order_id text column, which differs from the integer id key that updates and
  // getOrderById match on. An order stored without an order_id cannot be removed through it,
  // because order_id = NULL never matches.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrder;

  // Builds only the adapters and statement holders. Their SQL text comes from createQuery and is
  // compiled when a statement is first needed, so constructing the DAO runs no SQL against the
  // table.
  public OrdersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // An anonymous adapter: createQuery supplies the SQL and bind maps one LocalOrderModel onto
    // it. insert(order) and insert(list) both run this bind once per order.
    this.__insertionAdapterOfLocalOrderModel = new EntityInsertionAdapter<LocalOrderModel>(__db) {
      @Override
      protected String createQuery() {
        // The id is the server's order id and is written as given (no nullif); OR REPLACE
        // overwrites a stored order with the same id.
        return "INSERT OR REPLACE INTO `orders_table` (`id`,`order_started_on`,`order_id`,`device_tags`,`prorated_advance`,`first_installment_date`,`total_repayment_amount`,`total_tenure`,`upfront_amount_paid`,`device_activated`,`all_controller_activated`,`skip_agreement_upload`,`userSignedFileUploaded`,`prorated_advance_paid`,`created_on`,`installment`,`custom_order_status`,`order_sr_id`,`MRP`,`currency_prefix`,`repayment_completed`,`next_installment_date`,`is_approved`,`phone_sale`,`sim_details`,`emi_schedule`,`latest_unique_updated_at`,`vendors_list`,`pending_activation`,`totalPayableAmount`,`totalUpfrontAmount`,`mode`,`prospect_id`,`prospect_first_name`,`prospect_last_name`,`prospect_email`,`prospect_gender`,`prospect_date_of_birth`,`prospect_is_email_verified`,`prospect_is_ph_number_verified`,`prospect_is_whatsapp_number_verified`,`prospect_kyc_completed`,`prospect_full_phones`,`prospect_monthly_income`,`prospect_monthly_saving`,`prospect_monthly_installments`,`prospect_photo`,`prospect_lead_type`,`device_id`,`device_device_type`,`device_model_name`,`device_device_slug`,`device_about_device`,`device_device_summary`,`device_photo`,`device_status`,`device_oem_id`,`device_oem_oem_name`,`device_oem_origin`,`device_oem_status`,`device_stock_id`,`device_stock_serial`,`device_stock_is_process_pending`,`device_stock_is_sold`,`device_stock_is_repair`,`device_stock_is_returned`,`device_stock_imei1`,`device_stock_imei2`,`cash_sale_cr_prefix`,`cash_sale_cash-price`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocalOrderModel value) {
        // Position 1 gets the primitive id, so it always has a value. Two orders with the same id
        // can never be stored side by side, whatever else differs between them.
        stmt.bindLong(1, value.getId());
        // Positions 2 to 32 follow the column list of the INSERT one to one. Each nullable String
        // or Integer field goes in as NULL when absent, so missing data stays NULL in the table
        // rather than becoming empty text or 0. The reader can then turn it back into null.
        if (value.getOrderStartedOn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderStartedOn());
        }
        // orderId goes into order_id, the text column that deleteOrder matches. It is separate
        // from the integer id at position 1, and either may be set without the other.
        if (value.getOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderId());
        }
        if (value.getDeviceTags() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceTags());
        }
        if (value.getProratedAdvance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProratedAdvance());
        }
        if (value.getFirstInstallmentDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstInstallmentDate());
        }
        if (value.getTotalRepaymentAmount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTotalRepaymentAmount());
        }
        if (value.getTotalTenure() == null) {
          stmt.bindNull(8);
        } else {
          // totalTenure is an Integer widened to long for binding and read back with getInt, which
          // fits since it came from an int. For example, 24 is stored and read as 24.
          stmt.bindLong(8, value.getTotalTenure());
        }
        // Booleans are stored as integers with three states: true binds 1, false binds 0 and null
        // binds NULL. For example, an order with upfrontAmountPaid false stores 0, and the reader
        // turns that 0 back into false rather than null, so all three states survive a round trip.
        final Integer _tmp = value.getUpfrontAmountPaid() == null ? null : (value.getUpfrontAmountPaid() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1 = value.getDeviceActivated() == null ? null : (value.getDeviceActivated() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2 = value.getAllControllerActivated() == null ? null : (value.getAllControllerActivated() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3 = value.getSkipAgreementUpload() == null ? null : (value.getSkipAgreementUpload() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4 = value.getUserSignedFileUploaded() == null ? null : (value.getUserSignedFileUploaded() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5 = value.getProratedAdvancePaid() == null ? null : (value.getProratedAdvancePaid() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCreatedOn());
        }
        if (value.getInstallment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInstallment());
        }
        if (value.getCustomOrderStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCustomOrderStatus());
        }
        if (value.getOrderSrId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOrderSrId());
        }
        if (value.getMRP() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMRP());
        }
        if (value.getCurrencyPrefix() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCurrencyPrefix());
        }
        final Integer _tmp_6 = value.getRepaymentCompleted() == null ? null : (value.getRepaymentCompleted() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_6);
        }
        if (value.getNextInstallmentDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNextInstallmentDate());
        }
        // isApproved feeds is_approved, the column that pagingSourceNotApproved filters on. False
        // stores 0 and so keeps the order in that list; true stores 1 and drops it.
        final Integer _tmp_7 = value.isApproved() == null ? null : (value.isApproved() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_7);
        }
        // List fields become text only when present. A null phoneSale never reaches the converter
        // and is bound as NULL, and a converter that returns null for a non-null list also ends up
        // as NULL through the second check.
        final String _tmp_8;
        if (value.getPhoneSale() == null) {
          _tmp_8 = null;
        } else {
          // __phoneSaleConverter is a plain field created with the DAO, so it needs no lookup,
          // unlike the EMI and vendor converters called through their getters two steps later.
          _tmp_8 = __phoneSaleConverter.mapListToString(value.getPhoneSale());
        }
        if (_tmp_8 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_8);
        }
        final String _tmp_9;
        if (value.getSimDetails() == null) {
          _tmp_9 = null;
        } else {
          // SIM details follow the same rule as phone sales, with their own converter built
          // alongside the DAO.
          _tmp_9 = __simDetailsConverter.mapListToString(value.getSimDetails());
        }
        if (_tmp_9 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_9);
        }
        final String _tmp_10;
        if (value.getEmiSchedule() == null) {
          _tmp_10 = null;
        } else {
          // Calling the getter here means that the first order written with a non-null emiSchedule
          // fetches the EMI converter from the database, unless a read has already done so.
          _tmp_10 = __eMIConverter().mapListToString(value.getEmiSchedule());
        }
        if (_tmp_10 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_10);
        }
        // latestUniqueUpdatedAt is a primitive long and is bound without a null branch, so this
        // DAO never writes NULL into latest_unique_updated_at.
        stmt.bindLong(27, value.getLatestUniqueUpdatedAt());
        final String _tmp_11;
        if (value.getOnlinePaymentVendors() == null) {
          _tmp_11 = null;
        } else {
          // The onlinePaymentVendors field is stored in the vendors_list column at position 28.
          // The field and column names differ, so raw SQL and migrations must use vendors_list.
          _tmp_11 = __paymentVendorConverter().mapListToString(value.getOnlinePaymentVendors());
        }
        if (_tmp_11 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_11);
        }
        // pendingActivation uses the flag encoding. It sits at position 29, among the plain fields
        // after the vendor list, not with the other order flags at 9 to 14.
        final Integer _tmp_12 = value.getPendingActivation() == null ? null : (value.getPendingActivation() ? 1 : 0);
        if (_tmp_12 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_12);
        }
        if (value.getTotalPayableAmount() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getTotalPayableAmount());
        }
        if (value.getTotalUpfrontAmount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTotalUpfrontAmount());
        }
        // mode is the last plain field, at 32; every position after it belongs to a nested part.
        if (value.getMode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMode());
        }
        // The prospect takes positions 33 to 48. Its getter is read once into a local, so the null
        // check and the sixteen field reads all use the same object.
        final LocalOrderModel.ProspectId _tmpProspectId = value.getProspectId();
        if (_tmpProspectId != null) {
          if (_tmpProspectId.getId() == null) {
            stmt.bindNull(33);
          } else {
            // The prospect's id goes into prospect_id, the column used by
            // deleteAllOrdersWithLeadId, by getOrderByLeadId and by the paged search's ordering.
            // It is bound as a long from an Integer.
            stmt.bindLong(33, _tmpProspectId.getId());
          }
          if (_tmpProspectId.getFirstName() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpProspectId.getFirstName());
          }
          if (_tmpProspectId.getLastName() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpProspectId.getLastName());
          }
          if (_tmpProspectId.getEmail() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpProspectId.getEmail());
          }
          if (_tmpProspectId.getGender() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpProspectId.getGender());
          }
          if (_tmpProspectId.getDateOfBirth() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpProspectId.getDateOfBirth());
          }
          // Prospect flags use the same 1, 0 or NULL encoding as the order's own flags, so a
          // prospect with isEmailVerified false stores 0 and reads back false.
          final Integer _tmp_13 = _tmpProspectId.isEmailVerified() == null ? null : (_tmpProspectId.isEmailVerified() ? 1 : 0);
          if (_tmp_13 == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmp_13);
          }
          final Integer _tmp_14 = _tmpProspectId.isPhNumberVerified() == null ? null : (_tmpProspectId.isPhNumberVerified() ? 1 : 0);
          if (_tmp_14 == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindLong(40, _tmp_14);
          }
          final Integer _tmp_15 = _tmpProspectId.isWhatsappNumberVerified() == null ? null : (_tmpProspectId.isWhatsappNumberVerified() ? 1 : 0);
          if (_tmp_15 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindLong(41, _tmp_15);
          }
          final Integer _tmp_16 = _tmpProspectId.getKycCompleted() == null ? null : (_tmpProspectId.getKycCompleted() ? 1 : 0);
          if (_tmp_16 == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmp_16);
          }
          if (_tmpProspectId.getFullPhones() == null) {
            stmt.bindNull(43);
          } else {
            // fullPhones is stored as one string, as given. It is not one of the searched columns,
            // so the paged search cannot find an order by phone.
            stmt.bindString(43, _tmpProspectId.getFullPhones());
          }
          if (_tmpProspectId.getMonthlyIncome() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpProspectId.getMonthlyIncome());
          }
          if (_tmpProspectId.getMonthlySaving() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpProspectId.getMonthlySaving());
          }
          if (_tmpProspectId.getMonthlyInstallments() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpProspectId.getMonthlyInstallments());
          }
          if (_tmpProspectId.getPhoto() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpProspectId.getPhoto());
          }
          if (_tmpProspectId.getLeadType() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpProspectId.getLeadType());
          }
        } else {
          // With no prospect, all sixteen prospect positions are still bound to NULL. Besides
          // storing NULL, this clears any value the previous order in the list left on the reused
          // statement, which would otherwise be written into this order's row.
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
        }
        // The device takes positions 49 to 60, of which 57 to 60 belong to its nested OEM. The OEM
        // is bound inside this branch because it can only be reached through a non-null device.
        final LocalOrderModel.Device _tmpDevice = value.getDevice();
        if (_tmpDevice != null) {
          if (_tmpDevice.getId() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmpDevice.getId());
          }
          if (_tmpDevice.getDeviceType() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpDevice.getDeviceType());
          }
          if (_tmpDevice.getModelName() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpDevice.getModelName());
          }
          if (_tmpDevice.getDeviceSlug() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpDevice.getDeviceSlug());
          }
          if (_tmpDevice.getAboutDevice() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpDevice.getAboutDevice());
          }
          if (_tmpDevice.getDeviceSummary() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpDevice.getDeviceSummary());
          }
          if (_tmpDevice.getPhoto() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpDevice.getPhoto());
          }
          // The device's own status flag is at 56 and the OEM's at 60. Both use the 1, 0 or NULL
          // form, and the reader keeps them apart by column name.
          final Integer _tmp_17 = _tmpDevice.getStatus() == null ? null : (_tmpDevice.getStatus() ? 1 : 0);
          if (_tmp_17 == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindLong(56, _tmp_17);
          }
          // A device with no OEM binds NULL at 57 to 60. On read, such a row gives a Device whose
          // oem is null, because the OEM is rebuilt only when one of those four columns is set.
          final LocalOrderModel.Device.Oem _tmpOem = _tmpDevice.getOem();
          if (_tmpOem != null) {
            if (_tmpOem.getId() == null) {
              stmt.bindNull(57);
            } else {
              stmt.bindLong(57, _tmpOem.getId());
            }
            if (_tmpOem.getOemName() == null) {
              stmt.bindNull(58);
            } else {
              stmt.bindString(58, _tmpOem.getOemName());
            }
            if (_tmpOem.getOrigin() == null) {
              stmt.bindNull(59);
            } else {
              // origin is an Integer bound as a long and read back with getInt, unlike oem_name,
              // which is text.
              stmt.bindLong(59, _tmpOem.getOrigin());
            }
            final Integer _tmp_18 = _tmpOem.getStatus() == null ? null : (_tmpOem.getStatus() ? 1 : 0);
            if (_tmp_18 == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindLong(60, _tmp_18);
            }
          } else {
            stmt.bindNull(57);
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
          }
        } else {
          // With no device, all twelve device and OEM positions are bound to NULL. The reader then
          // returns a null device, since it builds one only when at least one of the twelve
          // columns is non-null.
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
        }
        // The device stock takes positions 61 to 68: its id, its serial, four flags in the 1, 0 or
        // NULL form, and the two IMEI strings. The first IMEI is also one of the searched columns.
        final LocalOrderModel.LocalDeviceStockModel _tmpDeviceStock = value.getDeviceStock();
        if (_tmpDeviceStock != null) {
          if (_tmpDeviceStock.getId() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindLong(61, _tmpDeviceStock.getId());
          }
          if (_tmpDeviceStock.getSerial() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpDeviceStock.getSerial());
          }
          final Integer _tmp_19 = _tmpDeviceStock.isProcessPending() == null ? null : (_tmpDeviceStock.isProcessPending() ? 1 : 0);
          if (_tmp_19 == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindLong(63, _tmp_19);
          }
          final Integer _tmp_20 = _tmpDeviceStock.isSold() == null ? null : (_tmpDeviceStock.isSold() ? 1 : 0);
          if (_tmp_20 == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindLong(64, _tmp_20);
          }
          final Integer _tmp_21 = _tmpDeviceStock.isRepair() == null ? null : (_tmpDeviceStock.isRepair() ? 1 : 0);
          if (_tmp_21 == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindLong(65, _tmp_21);
          }
          final Integer _tmp_22 = _tmpDeviceStock.isReturned() == null ? null : (_tmpDeviceStock.isReturned() ? 1 : 0);
          if (_tmp_22 == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindLong(66, _tmp_22);
          }
          // imei1 at 67 is stored as the exact string given. The paged search lowers it and
          // matches substrings, so a query of its last four digits finds the order.
          if (_tmpDeviceStock.getImei1() == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindString(67, _tmpDeviceStock.getImei1());
          }
          if (_tmpDeviceStock.getImei2() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, _tmpDeviceStock.getImei2());
          }
        } else {
          // Without stock, positions 61 to 68 are bound to NULL for the same reuse reason as the
          // prospect, and a later read yields a null deviceStock.
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
        }
        // The cash sale takes the last two positions, 69 and 70. The price goes into the column
        // named cash_sale_cash-price, whose hyphen is why the SQL always quotes it in backticks.
        final LocalOrderModel.CashPriceModel _tmpCashSale = value.getCashSale();
        if (_tmpCashSale != null) {
          if (_tmpCashSale.getCrPrefix() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindString(69, _tmpCashSale.getCrPrefix());
          }
          if (_tmpCashSale.getCashPrice() == null) {
            stmt.bindNull(70);
          } else {
            // The price is the only floating-point value in the row. It is bound with bindDouble
            // and read with getDouble, so 1499.5 is stored and read back as 1499.5.
            stmt.bindDouble(70, _tmpCashSale.getCashPrice());
          }
        } else {
          stmt.bindNull(69);
          stmt.bindNull(70);
        }
      }
    };
    // Binds the same 70 values in the same order as the insert adapter, then the id once more at
    // 71. A column added to the table has to be added to both SQL lists and both bind methods at
    // matching positions, or values land in the wrong columns.
    this.__updateAdapterOfLocalOrderModel = new EntityDeletionOrUpdateAdapter<LocalOrderModel>(__db) {
      @Override
      protected String createQuery() {
        // Matches the stored row by primary key; position 71 binds the id of the WHERE clause.
        return "UPDATE OR ABORT `orders_table` SET `id` = ?,`order_started_on` = ?,`order_id` = ?,`device_tags` = ?,`prorated_advance` = ?,`first_installment_date` = ?,`total_repayment_amount` = ?,`total_tenure` = ?,`upfront_amount_paid` = ?,`device_activated` = ?,`all_controller_activated` = ?,`skip_agreement_upload` = ?,`userSignedFileUploaded` = ?,`prorated_advance_paid` = ?,`created_on` = ?,`installment` = ?,`custom_order_status` = ?,`order_sr_id` = ?,`MRP` = ?,`currency_prefix` = ?,`repayment_completed` = ?,`next_installment_date` = ?,`is_approved` = ?,`phone_sale` = ?,`sim_details` = ?,`emi_schedule` = ?,`latest_unique_updated_at` = ?,`vendors_list` = ?,`pending_activation` = ?,`totalPayableAmount` = ?,`totalUpfrontAmount` = ?,`mode` = ?,`prospect_id` = ?,`prospect_first_name` = ?,`prospect_last_name` = ?,`prospect_email` = ?,`prospect_gender` = ?,`prospect_date_of_birth` = ?,`prospect_is_email_verified` = ?,`prospect_is_ph_number_verified` = ?,`prospect_is_whatsapp_number_verified` = ?,`prospect_kyc_completed` = ?,`prospect_full_phones` = ?,`prospect_monthly_income` = ?,`prospect_monthly_saving` = ?,`prospect_monthly_installments` = ?,`prospect_photo` = ?,`prospect_lead_type` = ?,`device_id` = ?,`device_device_type` = ?,`device_model_name` = ?,`device_device_slug` = ?,`device_about_device` = ?,`device_device_summary` = ?,`device_photo` = ?,`device_status` = ?,`device_oem_id` = ?,`device_oem_oem_name` = ?,`device_oem_origin` = ?,`device_oem_status` = ?,`device_stock_id` = ?,`device_stock_serial` = ?,`device_stock_is_process_pending` = ?,`device_stock_is_sold` = ?,`device_stock_is_repair` = ?,`device_stock_is_returned` = ?,`device_stock_imei1` = ?,`device_stock_imei2` = ?,`cash_sale_cr_prefix` = ?,`cash_sale_cash-price` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocalOrderModel value) {
        // SET id = ? at position 1 writes back the same id that position 71 matches on, so the row
        // keeps its key. An order whose id is not stored matches no row.
        stmt.bindLong(1, value.getId());
        if (value.getOrderStartedOn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderStartedOn());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderId());
        }
        if (value.getDeviceTags() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceTags());
        }
        if (value.getProratedAdvance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProratedAdvance());
        }
        if (value.getFirstInstallmentDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstInstallmentDate());
        }
        if (value.getTotalRepaymentAmount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTotalRepaymentAmount());
        }
        if (value.getTotalTenure() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTotalTenure());
        }
        final Integer _tmp = value.getUpfrontAmountPaid() == null ? null : (value.getUpfrontAmountPaid() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1 = value.getDeviceActivated() == null ? null : (value.getDeviceActivated() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Integer _tmp_2 = value.getAllControllerActivated() == null ? null : (value.getAllControllerActivated() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_3 = value.getSkipAgreementUpload() == null ? null : (value.getSkipAgreementUpload() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4 = value.getUserSignedFileUploaded() == null ? null : (value.getUserSignedFileUploaded() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5 = value.getProratedAdvancePaid() == null ? null : (value.getProratedAdvancePaid() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCreatedOn());
        }
        if (value.getInstallment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInstallment());
        }
        if (value.getCustomOrderStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCustomOrderStatus());
        }
        if (value.getOrderSrId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOrderSrId());
        }
        if (value.getMRP() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMRP());
        }
        if (value.getCurrencyPrefix() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCurrencyPrefix());
        }
        final Integer _tmp_6 = value.getRepaymentCompleted() == null ? null : (value.getRepaymentCompleted() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_6);
        }
        if (value.getNextInstallmentDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNextInstallmentDate());
        }
        // Changing isApproved from false to true stores 1, which takes the order out of
        // pagingSourceNotApproved on its next load.
        final Integer _tmp_7 = value.isApproved() == null ? null : (value.isApproved() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_7);
        }
        // A null list field binds NULL here, as on insert, replacing whatever text the stored row
        // held. The update never merges an old list with a new one.
        final String _tmp_8;
        if (value.getPhoneSale() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = __phoneSaleConverter.mapListToString(value.getPhoneSale());
        }
        if (_tmp_8 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_8);
        }
        final String _tmp_9;
        if (value.getSimDetails() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = __simDetailsConverter.mapListToString(value.getSimDetails());
        }
        if (_tmp_9 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_9);
        }
        final String _tmp_10;
        if (value.getEmiSchedule() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = __eMIConverter().mapListToString(value.getEmiSchedule());
        }
        if (_tmp_10 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_10);
        }
        // latest_unique_updated_at is overwritten on every update with the model's value, with no
        // comparison against what is stored.
        stmt.bindLong(27, value.getLatestUniqueUpdatedAt());
        final String _tmp_11;
        if (value.getOnlinePaymentVendors() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = __paymentVendorConverter().mapListToString(value.getOnlinePaymentVendors());
        }
        if (_tmp_11 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_11);
        }
        final Integer _tmp_12 = value.getPendingActivation() == null ? null : (value.getPendingActivation() ? 1 : 0);
        if (_tmp_12 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_12);
        }
        if (value.getTotalPayableAmount() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getTotalPayableAmount());
        }
        if (value.getTotalUpfrontAmount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTotalUpfrontAmount());
        }
        if (value.getMode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMode());
        }
        // Uses the same prospect layout as the insert. Since UPDATE sets every column, passing an
        // order whose prospect is null clears all sixteen stored prospect columns instead of
        // keeping the old ones.
        final LocalOrderModel.ProspectId _tmpProspectId = value.getProspectId();
        if (_tmpProspectId != null) {
          if (_tmpProspectId.getId() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmpProspectId.getId());
          }
          if (_tmpProspectId.getFirstName() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpProspectId.getFirstName());
          }
          if (_tmpProspectId.getLastName() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpProspectId.getLastName());
          }
          if (_tmpProspectId.getEmail() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpProspectId.getEmail());
          }
          if (_tmpProspectId.getGender() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpProspectId.getGender());
          }
          if (_tmpProspectId.getDateOfBirth() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpProspectId.getDateOfBirth());
          }
          final Integer _tmp_13 = _tmpProspectId.isEmailVerified() == null ? null : (_tmpProspectId.isEmailVerified() ? 1 : 0);
          if (_tmp_13 == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmp_13);
          }
          final Integer _tmp_14 = _tmpProspectId.isPhNumberVerified() == null ? null : (_tmpProspectId.isPhNumberVerified() ? 1 : 0);
          if (_tmp_14 == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindLong(40, _tmp_14);
          }
          final Integer _tmp_15 = _tmpProspectId.isWhatsappNumberVerified() == null ? null : (_tmpProspectId.isWhatsappNumberVerified() ? 1 : 0);
          if (_tmp_15 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindLong(41, _tmp_15);
          }
          final Integer _tmp_16 = _tmpProspectId.getKycCompleted() == null ? null : (_tmpProspectId.getKycCompleted() ? 1 : 0);
          if (_tmp_16 == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmp_16);
          }
          if (_tmpProspectId.getFullPhones() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpProspectId.getFullPhones());
          }
          if (_tmpProspectId.getMonthlyIncome() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpProspectId.getMonthlyIncome());
          }
          if (_tmpProspectId.getMonthlySaving() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpProspectId.getMonthlySaving());
          }
          if (_tmpProspectId.getMonthlyInstallments() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpProspectId.getMonthlyInstallments());
          }
          if (_tmpProspectId.getPhoto() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpProspectId.getPhoto());
          }
          if (_tmpProspectId.getLeadType() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpProspectId.getLeadType());
          }
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
        }
        // Likewise, a null device blanks all twelve device and OEM columns of the stored row, and
        // a device with a null OEM blanks only positions 57 to 60.
        final LocalOrderModel.Device _tmpDevice = value.getDevice();
        if (_tmpDevice != null) {
          if (_tmpDevice.getId() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmpDevice.getId());
          }
          if (_tmpDevice.getDeviceType() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpDevice.getDeviceType());
          }
          if (_tmpDevice.getModelName() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpDevice.getModelName());
          }
          if (_tmpDevice.getDeviceSlug() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpDevice.getDeviceSlug());
          }
          if (_tmpDevice.getAboutDevice() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpDevice.getAboutDevice());
          }
          if (_tmpDevice.getDeviceSummary() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpDevice.getDeviceSummary());
          }
          if (_tmpDevice.getPhoto() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpDevice.getPhoto());
          }
          final Integer _tmp_17 = _tmpDevice.getStatus() == null ? null : (_tmpDevice.getStatus() ? 1 : 0);
          if (_tmp_17 == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindLong(56, _tmp_17);
          }
          final LocalOrderModel.Device.Oem _tmpOem = _tmpDevice.getOem();
          if (_tmpOem != null) {
            if (_tmpOem.getId() == null) {
              stmt.bindNull(57);
            } else {
              stmt.bindLong(57, _tmpOem.getId());
            }
            if (_tmpOem.getOemName() == null) {
              stmt.bindNull(58);
            } else {
              stmt.bindString(58, _tmpOem.getOemName());
            }
            if (_tmpOem.getOrigin() == null) {
              stmt.bindNull(59);
            } else {
              stmt.bindLong(59, _tmpOem.getOrigin());
            }
            final Integer _tmp_18 = _tmpOem.getStatus() == null ? null : (_tmpOem.getStatus() ? 1 : 0);
            if (_tmp_18 == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindLong(60, _tmp_18);
            }
          } else {
            stmt.bindNull(57);
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
          }
        } else {
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
        }
        // A null deviceStock clears the eight stock columns of the stored row, including
        // device_stock_imei1, so the paged search can no longer find the order by IMEI.
        final LocalOrderModel.LocalDeviceStockModel _tmpDeviceStock = value.getDeviceStock();
        if (_tmpDeviceStock != null) {
          if (_tmpDeviceStock.getId() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindLong(61, _tmpDeviceStock.getId());
          }
          if (_tmpDeviceStock.getSerial() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpDeviceStock.getSerial());
          }
          final Integer _tmp_19 = _tmpDeviceStock.isProcessPending() == null ? null : (_tmpDeviceStock.isProcessPending() ? 1 : 0);
          if (_tmp_19 == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindLong(63, _tmp_19);
          }
          final Integer _tmp_20 = _tmpDeviceStock.isSold() == null ? null : (_tmpDeviceStock.isSold() ? 1 : 0);
          if (_tmp_20 == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindLong(64, _tmp_20);
          }
          final Integer _tmp_21 = _tmpDeviceStock.isRepair() == null ? null : (_tmpDeviceStock.isRepair() ? 1 : 0);
          if (_tmp_21 == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindLong(65, _tmp_21);
          }
          final Integer _tmp_22 = _tmpDeviceStock.isReturned() == null ? null : (_tmpDeviceStock.isReturned() ? 1 : 0);
          if (_tmp_22 == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindLong(66, _tmp_22);
          }
          if (_tmpDeviceStock.getImei1() == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindString(67, _tmpDeviceStock.getImei1());
          }
          if (_tmpDeviceStock.getImei2() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, _tmpDeviceStock.getImei2());
          }
        } else {
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
        }
        // A null cashSale clears both cash columns. A cash sale with only a price leaves the
        // prefix column NULL and sets the price.
        final LocalOrderModel.CashPriceModel _tmpCashSale = value.getCashSale();
        if (_tmpCashSale != null) {
          if (_tmpCashSale.getCrPrefix() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindString(69, _tmpCashSale.getCrPrefix());
          }
          if (_tmpCashSale.getCashPrice() == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindDouble(70, _tmpCashSale.getCashPrice());
          }
        } else {
          stmt.bindNull(69);
          stmt.bindNull(70);
        }
        stmt.bindLong(71, value.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every order row goes, whatever its prospect or approval
        // state.
        final String _query = "DELETE FROM orders_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOrdersWithLeadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose prospect_id is NULL never match, so orders without a prospect survive this
        // delete.
        final String _query = "DELETE FROM orders_table WHERE prospect_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders_table WHERE order_id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If binding or inserting any order throws,
  // endTransaction runs without setTransactionSuccessful and none of the list is kept. Within the
  // list, a later order with an id already used replaces the earlier one. An empty list commits an
  // empty transaction.
  @Override
  public Object insertAll(final List<LocalOrderModel> leads, final Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run the block on Room's transaction executor. The
    // caller suspends until the block finishes and gets Unit or the thrown exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction around the insert is what makes the list atomic.
        // setTransactionSuccessful must come after the insert, so a failure leaves it unset.
        __db.beginTransaction();
        try {
          // insert(leads) reuses the one compiled statement for every order in the list, binding
          // and executing it once per order in list order.
          __insertionAdapterOfLocalOrderModel.insert(leads);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction in finally commits only if setTransactionSuccessful ran, and rolls back
          // otherwise. It also runs when the insert throws, so the transaction is never left open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The single-order form of insertAll: one row per call, replacing a stored order with the same
  // id under the same rule.
  @Override
  public Object insertOrder(final LocalOrderModel order, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert(order) binds and executes once; with OR REPLACE, a duplicate id does not make
          // it fail.
          __insertionAdapterOfLocalOrderModel.insert(order);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites the stored row that has the given order's id. All columns are replaced, including
  // nested parts that are null in the given order.
  @Override
  public Object updateOrder(final LocalOrderModel order, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows were changed, and this method drops that count. An order
          // whose id is not in the table changes nothing and raises no error; the result is Unit
          // either way.
          __updateAdapterOfLocalOrderModel.handle(order);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside both try blocks and released in the outer finally, so the statement
        // goes back to its holder whether the delete, the commit or endTransaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded; clearAll reports only completion.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the number of rows removed. For example, with three orders stored for lead 7, the
  // first call returns 3 and a second call returns 0.
  @Override
  public Object deleteAllOrdersWithLeadId(final int leadId, final Continuation<? super Integer> continuation) {
    // Runs inside a write transaction like the other writes. The Integer result of the callable is
    // what the suspending call resumes with.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOrdersWithLeadId.acquire();
        int _argIndex = 1;
        // The lead id is bound before the transaction opens. While one call holds the shared
        // statement, another call gets a fresh one from the holder, so bindings are not shared
        // between calls.
        _stmt.bindLong(_argIndex, leadId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows the DELETE touched, and that number
            // becomes the method's result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllOrdersWithLeadId.release(_stmt);
        }
      }
    }, continuation);
  }

  // A null orderId binds NULL, and order_id = NULL is never true in SQL, so the call removes
  // nothing and returns 0. Otherwise it returns how many rows had that order_id.
  @Override
  public Object deleteOrder(final String orderId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrder.acquire();
        int _argIndex = 1;
        if (orderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, orderId);
        }
        try {
          __db.beginTransaction();
          try {
            // The count is returned only after setTransactionSuccessful. If the delete throws, the
            // transaction rolls back and the exception reaches the caller instead of a count.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOrder.release(_stmt);
        }
      }
    }, continuation);
  }

  // Each of the seven placeholders gets the same query text, one per searched column. The
  // statement is not released here; it is handed to the paging source, which runs it page by page.
  @Override
  public PagingSource<Integer, LocalOrderModel> pagingSource(final String query) {
    // The query is joined into each LIKE pattern without escaping, so % and _ in it act as
    // wildcards; the empty query matches every row whose searched columns are not all NULL.
    // Highest lead first.
    final String _sql = "SELECT * FROM orders_table WHERE (LOWER(id) LIKE '%' || ? || '%') OR (LOWER(prospect_id) LIKE '%' || ? || '%') OR (LOWER(prospect_first_name) LIKE '%' || ? || '%') OR (LOWER(prospect_last_name) LIKE '%' || ? || '%') OR (LOWER(prospect_email) LIKE '%' || ? || '%') OR (LOWER(device_stock_imei1) LIKE '%' || ? || '%') OR (LOWER(device_model_name) LIKE '%' || ? || '%') ORDER BY prospect_id DESC";
    // acquire takes a pooled query object sized for seven arguments, one per placeholder in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // A null query binds NULL in every slot. '%' || NULL || '%' is NULL and LIKE NULL is never
    // true, so a null query gives an empty list, unlike the empty string.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // LOWER on the numeric id and prospect_id columns compares their text form, so a query of 12
    // matches ids 12, 112 and 3120 alike. SQLite's default LIKE also ignores ASCII case, so the
    // query ABC finds a first name stored as abc.
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 7;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Passing the table name lets the source watch orders_table and invalidate itself when the
    // table changes, so a paged list reloads after inserts, updates or deletes made through this
    // DAO.
    return new LimitOffsetPagingSource<LocalOrderModel>(_statement, __db, "orders_table") {
      @Override
      protected List<LocalOrderModel> convertRows(final Cursor cursor) {
        // The list is sized to the rows in this page's cursor. Each row becomes one order through
        // the shared converter, in the cursor's order, so prospect_id DESC holds within the page.
        final List<LocalOrderModel> _result = new ArrayList<LocalOrderModel>(cursor.getCount());
        while(cursor.moveToNext()) {
          // The converter reads the row at the cursor's current position, which moveToNext has
          // just advanced.
          _result.add(__entityCursorConverter_comMivatiaPosModelsOrderLocalOrderModel(cursor));
        }
        return _result;
      }
    };
  }

  // Same search and paging as pagingSource, limited to orders that are not approved. Rows written
  // by this DAO carry only 0, 1 or NULL in is_approved, so the filter keeps exactly those saved
  // with isApproved false.
  @Override
  public PagingSource<Integer, LocalOrderModel> pagingSourceNotApproved(final String query) {
    // Same search as pagingSource. A row whose is_approved is NULL also fails != 1 and is left
    // out.
    final String _sql = "SELECT * FROM orders_table WHERE ((LOWER(id) LIKE '%' || ? || '%') OR (LOWER(prospect_id) LIKE '%' || ? || '%') OR (LOWER(prospect_first_name) LIKE '%' || ? || '%') OR (LOWER(prospect_last_name) LIKE '%' || ? || '%') OR (LOWER(prospect_email) LIKE '%' || ? || '%') OR (LOWER(device_stock_imei1) LIKE '%' || ? || '%') OR (LOWER(device_model_name) LIKE '%' || ? || '%')) AND (is_approved != 1) ORDER BY prospect_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // As in pagingSource, a null query binds NULL into all seven slots, and the source stays empty
    // whatever the approval state.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 7;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Watches the same table, so approving an order through updateOrder removes it from this list
    // on the next reload.
    return new LimitOffsetPagingSource<LocalOrderModel>(_statement, __db, "orders_table") {
      @Override
      protected List<LocalOrderModel> convertRows(final Cursor cursor) {
        final List<LocalOrderModel> _result = new ArrayList<LocalOrderModel>(cursor.getCount());
        while(cursor.moveToNext()) {
          _result.add(__entityCursorConverter_comMivatiaPosModelsOrderLocalOrderModel(cursor));
        }
        return _result;
      }
    };
  }

  // A blocking lookup by the id key, the column that updates match on, not the order_id text
  // column that deleteOrder uses. A null orderId binds NULL, so id = NULL matches no row and null
  // is returned.
  @Override
  public LocalOrderModel getOrderById(final String orderId) {
    final String _sql = "SELECT * FROM orders_table WHERE id = ?";
    // The pooled query object is taken here and released in the finally below, after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // Throws when called from a coroutine context inherited from a suspending Room transaction,
    // where this blocking read would not join that transaction. Room also refuses main-thread
    // queries unless the database allows them.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means no cancellation signal. The cursor is
    // closed and the pooled statement released in finally, even when conversion throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LocalOrderModel _result;
      // Only the first row is read. With id as the key there is at most one row, and an empty
      // cursor gives null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comMivatiaPosModelsOrderLocalOrderModel(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A blocking lookup by the prospect's id. Several orders may share one prospect_id, as
  // deleteAllOrdersWithLeadId implies, and the query has no ORDER BY, so SQLite decides which of
  // them comes first. No match gives null.
  @Override
  public LocalOrderModel getOrderByLeadId(final int leadId) {
    final String _sql = "SELECT * FROM orders_table WHERE prospect_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, leadId);
    __db.assertNotSuspendingTransaction();
    // Takes the same blocking path as getOrderById: the assertion first, then a cursor that is
    // closed in finally along with the pooled statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LocalOrderModel _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comMivatiaPosModelsOrderLocalOrderModel(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // count(*) always yields exactly one row, so the result is the number of orders, 0 for an empty
  // table. The else branch only covers a cursor with no rows at all.
  @Override
  public int getOrdersCount() {
    final String _sql = "SELECT count(*) FROM orders_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the order at the cursor's current row; every query above selects all columns.
  private LocalOrderModel __entityCursorConverter_comMivatiaPosModelsOrderLocalOrderModel(final Cursor cursor) {
    // Column indexes are looked up by name on each call, that is, once per row of a page. A cursor
    // lacking any of these 70 names makes getColumnIndexOrThrow throw before anything is read.
    // Because lookups are by name, the order of columns in the cursor does not matter.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfOrderStartedOn = CursorUtil.getColumnIndexOrThrow(cursor, "order_started_on");
    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
    final int _cursorIndexOfDeviceTags = CursorUtil.getColumnIndexOrThrow(cursor, "device_tags");
    final int _cursorIndexOfProratedAdvance = CursorUtil.getColumnIndexOrThrow(cursor, "prorated_advance");
    final int _cursorIndexOfFirstInstallmentDate = CursorUtil.getColumnIndexOrThrow(cursor, "first_installment_date");
    final int _cursorIndexOfTotalRepaymentAmount = CursorUtil.getColumnIndexOrThrow(cursor, "total_repayment_amount");
    final int _cursorIndexOfTotalTenure = CursorUtil.getColumnIndexOrThrow(cursor, "total_tenure");
    final int _cursorIndexOfUpfrontAmountPaid = CursorUtil.getColumnIndexOrThrow(cursor, "upfront_amount_paid");
    final int _cursorIndexOfDeviceActivated = CursorUtil.getColumnIndexOrThrow(cursor, "device_activated");
    final int _cursorIndexOfAllControllerActivated = CursorUtil.getColumnIndexOrThrow(cursor, "all_controller_activated");
    final int _cursorIndexOfSkipAgreementUpload = CursorUtil.getColumnIndexOrThrow(cursor, "skip_agreement_upload");
    final int _cursorIndexOfUserSignedFileUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "userSignedFileUploaded");
    final int _cursorIndexOfProratedAdvancePaid = CursorUtil.getColumnIndexOrThrow(cursor, "prorated_advance_paid");
    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "created_on");
    final int _cursorIndexOfInstallment = CursorUtil.getColumnIndexOrThrow(cursor, "installment");
    final int _cursorIndexOfCustomOrderStatus = CursorUtil.getColumnIndexOrThrow(cursor, "custom_order_status");
    final int _cursorIndexOfOrderSrId = CursorUtil.getColumnIndexOrThrow(cursor, "order_sr_id");
    final int _cursorIndexOfMRP = CursorUtil.getColumnIndexOrThrow(cursor, "MRP");
    final int _cursorIndexOfCurrencyPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "currency_prefix");
    final int _cursorIndexOfRepaymentCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "repayment_completed");
    final int _cursorIndexOfNextInstallmentDate = CursorUtil.getColumnIndexOrThrow(cursor, "next_installment_date");
    final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(cursor, "is_approved");
    final int _cursorIndexOfPhoneSale = CursorUtil.getColumnIndexOrThrow(cursor, "phone_sale");
    final int _cursorIndexOfSimDetails = CursorUtil.getColumnIndexOrThrow(cursor, "sim_details");
    final int _cursorIndexOfEmiSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "emi_schedule");
    final int _cursorIndexOfLatestUniqueUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "latest_unique_updated_at");
    final int _cursorIndexOfVendorsList = CursorUtil.getColumnIndexOrThrow(cursor, "vendors_list");
    final int _cursorIndexOfPendingActivation = CursorUtil.getColumnIndexOrThrow(cursor, "pending_activation");
    final int _cursorIndexOfTotalPayableAmount = CursorUtil.getColumnIndexOrThrow(cursor, "totalPayableAmount");
    final int _cursorIndexOfTotalUpfrontAmount = CursorUtil.getColumnIndexOrThrow(cursor, "totalUpfrontAmount");
    final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
    final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_id");
    final int _cursorIndexOfProspectFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_first_name");
    final int _cursorIndexOfProspectLastName = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_last_name");
    final int _cursorIndexOfProspectEmail = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_email");
    final int _cursorIndexOfProspectGender = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_gender");
    final int _cursorIndexOfProspectDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_date_of_birth");
    final int _cursorIndexOfProspectIsEmailVerified = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_is_email_verified");
    final int _cursorIndexOfProspectIsPhNumberVerified = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_is_ph_number_verified");
    final int _cursorIndexOfProspectIsWhatsappNumberVerified = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_is_whatsapp_number_verified");
    final int _cursorIndexOfProspectKycCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_kyc_completed");
    final int _cursorIndexOfProspectFullPhones = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_full_phones");
    final int _cursorIndexOfProspectMonthlyIncome = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_monthly_income");
    final int _cursorIndexOfProspectMonthlySaving = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_monthly_saving");
    final int _cursorIndexOfProspectMonthlyInstallments = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_monthly_installments");
    final int _cursorIndexOfProspectPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_photo");
    final int _cursorIndexOfProspectLeadType = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_lead_type");
    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
    final int _cursorIndexOfDeviceDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_device_type");
    final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(cursor, "device_model_name");
    final int _cursorIndexOfDeviceDeviceSlug = CursorUtil.getColumnIndexOrThrow(cursor, "device_device_slug");
    final int _cursorIndexOfDeviceAboutDevice = CursorUtil.getColumnIndexOrThrow(cursor, "device_about_device");
    final int _cursorIndexOfDeviceDeviceSummary = CursorUtil.getColumnIndexOrThrow(cursor, "device_device_summary");
    final int _cursorIndexOfDevicePhoto = CursorUtil.getColumnIndexOrThrow(cursor, "device_photo");
    final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(cursor, "device_status");
    final int _cursorIndexOfDeviceOemId = CursorUtil.getColumnIndexOrThrow(cursor, "device_oem_id");
    final int _cursorIndexOfDeviceOemOemName = CursorUtil.getColumnIndexOrThrow(cursor, "device_oem_oem_name");
    final int _cursorIndexOfDeviceOemOrigin = CursorUtil.getColumnIndexOrThrow(cursor, "device_oem_origin");
    final int _cursorIndexOfDeviceOemStatus = CursorUtil.getColumnIndexOrThrow(cursor, "device_oem_status");
    final int _cursorIndexOfDeviceStockId = CursorUtil.getColumnIndexOrThrow(cursor, "device_stock_id");
    final int _cursorIndexOfDeviceStockSerial = CursorUtil.getColumnIndexOrThrow(cursor, "device_stock_serial");
    final int _cursorIndexOfDeviceStockIsProcessPending = CursorUtil.getColumnIndexOrThrow(cursor, "device_stock_is_process_pending");
    final int _cursorIndexOfDeviceStockIsSold = CursorUtil.getColumnIndexOrThrow(cursor, "device_stock_is_sold");
    final int _cursorIndexOfDeviceStockIsRepair = CursorUtil.getColumnIndexOrThrow(cursor, "device_stock_is_repair");
    final int _cursorIndexOfDeviceStockIsReturned = CursorUtil.getColumnIndexOrThrow(cursor, "device_stock_is_returned");
    final int _cursorIndexOfDeviceStockImei1 = CursorUtil.getColumnIndexOrThrow(cursor, "device_stock_imei1");
    final int _cursorIndexOfDeviceStockImei2 = CursorUtil.getColumnIndexOrThrow(cursor, "device_stock_imei2");
    final int _cursorIndexOfCashSaleCrPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "cash_sale_cr_prefix");
    // The hyphenated name is matched here as a plain string, with no quoting, since it is a cursor
    // column name rather than SQL.
    final int _cursorIndexOfCashSaleCashPrice = CursorUtil.getColumnIndexOrThrow(cursor, "cash_sale_cash-price");
    final LocalOrderModel _entity;
    final int _tmpId;
    // id is read with getInt and no null check, matching the int the model holds.
    _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpOrderStartedOn;
    if (cursor.isNull(_cursorIndexOfOrderStartedOn)) {
      _tmpOrderStartedOn = null;
    } else {
      _tmpOrderStartedOn = cursor.getString(_cursorIndexOfOrderStartedOn);
    }
    final LocalOrderModel.ProspectId _tmpProspectId;
    // The prospect is rebuilt only if at least one of its sixteen columns is non-null. A prospect
    // saved with every field null therefore comes back as a null prospect, not an empty one. A
    // prospect saved with just an email comes back with that email and fifteen nulls.
    if (!(cursor.isNull(_cursorIndexOfProspectId) && cursor.isNull(_cursorIndexOfProspectFirstName) && cursor.isNull(_cursorIndexOfProspectLastName) && cursor.isNull(_cursorIndexOfProspectEmail) && cursor.isNull(_cursorIndexOfProspectGender) && cursor.isNull(_cursorIndexOfProspectDateOfBirth) && cursor.isNull(_cursorIndexOfProspectIsEmailVerified) && cursor.isNull(_cursorIndexOfProspectIsPhNumberVerified) && cursor.isNull(_cursorIndexOfProspectIsWhatsappNumberVerified) && cursor.isNull(_cursorIndexOfProspectKycCompleted) && cursor.isNull(_cursorIndexOfProspectFullPhones) && cursor.isNull(_cursorIndexOfProspectMonthlyIncome) && cursor.isNull(_cursorIndexOfProspectMonthlySaving) && cursor.isNull(_cursorIndexOfProspectMonthlyInstallments) && cursor.isNull(_cursorIndexOfProspectPhoto) && cursor.isNull(_cursorIndexOfProspectLeadType))) {
      final Integer _tmpProspectIdId;
      if (cursor.isNull(_cursorIndexOfProspectId)) {
        _tmpProspectIdId = null;
      } else {
        // prospect_id was bound as a long from an Integer and is read back with getInt into an
        // Integer; NULL stays null.
        _tmpProspectIdId = cursor.getInt(_cursorIndexOfProspectId);
      }
      final String _tmpProspectIdFirstName;
      if (cursor.isNull(_cursorIndexOfProspectFirstName)) {
        _tmpProspectIdFirstName = null;
      } else {
        _tmpProspectIdFirstName = cursor.getString(_cursorIndexOfProspectFirstName);
      }
      final String _tmpProspectIdLastName;
      if (cursor.isNull(_cursorIndexOfProspectLastName)) {
        _tmpProspectIdLastName = null;
      } else {
        _tmpProspectIdLastName = cursor.getString(_cursorIndexOfProspectLastName);
      }
      final String _tmpProspectIdEmail;
      if (cursor.isNull(_cursorIndexOfProspectEmail)) {
        _tmpProspectIdEmail = null;
      } else {
        _tmpProspectIdEmail = cursor.getString(_cursorIndexOfProspectEmail);
      }
      final String _tmpProspectIdGender;
      if (cursor.isNull(_cursorIndexOfProspectGender)) {
        _tmpProspectIdGender = null;
      } else {
        _tmpProspectIdGender = cursor.getString(_cursorIndexOfProspectGender);
      }
      final String _tmpProspectIdDateOfBirth;
      if (cursor.isNull(_cursorIndexOfProspectDateOfBirth)) {
        _tmpProspectIdDateOfBirth = null;
      } else {
        _tmpProspectIdDateOfBirth = cursor.getString(_cursorIndexOfProspectDateOfBirth);
      }
      final Boolean _tmpProspectIdIsEmailVerified;
      final Integer _tmpProspectIdIsEmailVerified_int;
      if (cursor.isNull(_cursorIndexOfProspectIsEmailVerified)) {
        _tmpProspectIdIsEmailVerified_int = null;
      } else {
        _tmpProspectIdIsEmailVerified_int = cursor.getInt(_cursorIndexOfProspectIsEmailVerified);
      }
      // Flags come back as true for any non-zero value, false for 0 and null for NULL. For
      // example, a stored 1 gives true, a stored 0 gives false, and a NULL keeps the third state.
      _tmpProspectIdIsEmailVerified = _tmpProspectIdIsEmailVerified_int == null ? null : _tmpProspectIdIsEmailVerified_int != 0;
      final Boolean _tmpProspectIdIsPhNumberVerified;
      final Integer _tmpProspectIdIsPhNumberVerified_int;
      if (cursor.isNull(_cursorIndexOfProspectIsPhNumberVerified)) {
        _tmpProspectIdIsPhNumberVerified_int = null;
      } else {
        _tmpProspectIdIsPhNumberVerified_int = cursor.getInt(_cursorIndexOfProspectIsPhNumberVerified);
      }
      _tmpProspectIdIsPhNumberVerified = _tmpProspectIdIsPhNumberVerified_int == null ? null : _tmpProspectIdIsPhNumberVerified_int != 0;
      final Boolean _tmpProspectIdIsWhatsappNumberVerified;
      final Integer _tmpProspectIdIsWhatsappNumberVerified_int;
      if (cursor.isNull(_cursorIndexOfProspectIsWhatsappNumberVerified)) {
        _tmpProspectIdIsWhatsappNumberVerified_int = null;
      } else {
        _tmpProspectIdIsWhatsappNumberVerified_int = cursor.getInt(_cursorIndexOfProspectIsWhatsappNumberVerified);
      }
      _tmpProspectIdIsWhatsappNumberVerified = _tmpProspectIdIsWhatsappNumberVerified_int == null ? null : _tmpProspectIdIsWhatsappNumberVerified_int != 0;
      final Boolean _tmpProspectIdKycCompleted;
      final Integer _tmpProspectIdKycCompleted_int;
      if (cursor.isNull(_cursorIndexOfProspectKycCompleted)) {
        _tmpProspectIdKycCompleted_int = null;
      } else {
        _tmpProspectIdKycCompleted_int = cursor.getInt(_cursorIndexOfProspectKycCompleted);
      }
      _tmpProspectIdKycCompleted = _tmpProspectIdKycCompleted_int == null ? null : _tmpProspectIdKycCompleted_int != 0;
      final String _tmpProspectIdFullPhones;
      if (cursor.isNull(_cursorIndexOfProspectFullPhones)) {
        _tmpProspectIdFullPhones = null;
      } else {
        _tmpProspectIdFullPhones = cursor.getString(_cursorIndexOfProspectFullPhones);
      }
      final String _tmpProspectIdMonthlyIncome;
      if (cursor.isNull(_cursorIndexOfProspectMonthlyIncome)) {
        _tmpProspectIdMonthlyIncome = null;
      } else {
        _tmpProspectIdMonthlyIncome = cursor.getString(_cursorIndexOfProspectMonthlyIncome);
      }
      final String _tmpProspectIdMonthlySaving;
      if (cursor.isNull(_cursorIndexOfProspectMonthlySaving)) {
        _tmpProspectIdMonthlySaving = null;
      } else {
        _tmpProspectIdMonthlySaving = cursor.getString(_cursorIndexOfProspectMonthlySaving);
      }
      final String _tmpProspectIdMonthlyInstallments;
      if (cursor.isNull(_cursorIndexOfProspectMonthlyInstallments)) {
        _tmpProspectIdMonthlyInstallments = null;
      } else {
        _tmpProspectIdMonthlyInstallments = cursor.getString(_cursorIndexOfProspectMonthlyInstallments);
      }
      final String _tmpProspectIdPhoto;
      if (cursor.isNull(_cursorIndexOfProspectPhoto)) {
        _tmpProspectIdPhoto = null;
      } else {
        _tmpProspectIdPhoto = cursor.getString(_cursorIndexOfProspectPhoto);
      }
      final String _tmpProspectIdLeadType;
      if (cursor.isNull(_cursorIndexOfProspectLeadType)) {
        _tmpProspectIdLeadType = null;
      } else {
        _tmpProspectIdLeadType = cursor.getString(_cursorIndexOfProspectLeadType);
      }
      // Constructor arguments follow the model's parameter order, not the column order: id, the
      // names, email, gender, date of birth, the four flags, phones, the three monthly amounts,
      // photo and lead type.
      _tmpProspectId = new LocalOrderModel.ProspectId(_tmpProspectIdId,_tmpProspectIdFirstName,_tmpProspectIdLastName,_tmpProspectIdEmail,_tmpProspectIdGender,_tmpProspectIdDateOfBirth,_tmpProspectIdIsEmailVerified,_tmpProspectIdIsPhNumberVerified,_tmpProspectIdIsWhatsappNumberVerified,_tmpProspectIdKycCompleted,_tmpProspectIdFullPhones,_tmpProspectIdMonthlyIncome,_tmpProspectIdMonthlySaving,_tmpProspectIdMonthlyInstallments,_tmpProspectIdPhoto,_tmpProspectIdLeadType);
    } else {
      _tmpProspectId = null;
    }
    // order_id is read after the prospect because the model's constructor wants it fourth; the
    // read order follows the constructor, not the table.
    final String _tmpOrderId;
    if (cursor.isNull(_cursorIndexOfOrderId)) {
      _tmpOrderId = null;
    } else {
      _tmpOrderId = cursor.getString(_cursorIndexOfOrderId);
    }
    final String _tmpDeviceTags;
    if (cursor.isNull(_cursorIndexOfDeviceTags)) {
      _tmpDeviceTags = null;
    } else {
      _tmpDeviceTags = cursor.getString(_cursorIndexOfDeviceTags);
    }
    final LocalOrderModel.Device _tmpDevice;
    // The device check spans twelve columns, including the OEM's four. A row with only OEM data
    // therefore still builds a Device, with its own eight fields null and an Oem set.
    if (!(cursor.isNull(_cursorIndexOfDeviceId) && cursor.isNull(_cursorIndexOfDeviceDeviceType) && cursor.isNull(_cursorIndexOfDeviceModelName) && cursor.isNull(_cursorIndexOfDeviceDeviceSlug) && cursor.isNull(_cursorIndexOfDeviceAboutDevice) && cursor.isNull(_cursorIndexOfDeviceDeviceSummary) && cursor.isNull(_cursorIndexOfDevicePhoto) && cursor.isNull(_cursorIndexOfDeviceStatus) && cursor.isNull(_cursorIndexOfDeviceOemId) && cursor.isNull(_cursorIndexOfDeviceOemOemName) && cursor.isNull(_cursorIndexOfDeviceOemOrigin) && cursor.isNull(_cursorIndexOfDeviceOemStatus))) {
      final Integer _tmpDeviceId;
      if (cursor.isNull(_cursorIndexOfDeviceId)) {
        _tmpDeviceId = null;
      } else {
        _tmpDeviceId = cursor.getInt(_cursorIndexOfDeviceId);
      }
      final String _tmpDeviceDeviceType;
      if (cursor.isNull(_cursorIndexOfDeviceDeviceType)) {
        _tmpDeviceDeviceType = null;
      } else {
        _tmpDeviceDeviceType = cursor.getString(_cursorIndexOfDeviceDeviceType);
      }
      final LocalOrderModel.Device.Oem _tmpDeviceOem;
      // The OEM is rebuilt when any of its four columns is set; otherwise it is left null inside a
      // device that exists.
      if (!(cursor.isNull(_cursorIndexOfDeviceOemId) && cursor.isNull(_cursorIndexOfDeviceOemOemName) && cursor.isNull(_cursorIndexOfDeviceOemOrigin) && cursor.isNull(_cursorIndexOfDeviceOemStatus))) {
        final Integer _tmpDeviceOemId;
        if (cursor.isNull(_cursorIndexOfDeviceOemId)) {
          _tmpDeviceOemId = null;
        } else {
          _tmpDeviceOemId = cursor.getInt(_cursorIndexOfDeviceOemId);
        }
        final String _tmpDeviceOemOemName;
        if (cursor.isNull(_cursorIndexOfDeviceOemOemName)) {
          _tmpDeviceOemOemName = null;
        } else {
          _tmpDeviceOemOemName = cursor.getString(_cursorIndexOfDeviceOemOemName);
        }
        final Integer _tmpDeviceOemOrigin;
        if (cursor.isNull(_cursorIndexOfDeviceOemOrigin)) {
          _tmpDeviceOemOrigin = null;
        } else {
          // origin is read with getInt into an Integer, mirroring the bindLong used when writing.
          _tmpDeviceOemOrigin = cursor.getInt(_cursorIndexOfDeviceOemOrigin);
        }
        final Boolean _tmpDeviceOemStatus;
        final Integer _tmpDeviceOemStatus_int;
        if (cursor.isNull(_cursorIndexOfDeviceOemStatus)) {
          _tmpDeviceOemStatus_int = null;
        } else {
          _tmpDeviceOemStatus_int = cursor.getInt(_cursorIndexOfDeviceOemStatus);
        }
        _tmpDeviceOemStatus = _tmpDeviceOemStatus_int == null ? null : _tmpDeviceOemStatus_int != 0;
        _tmpDeviceOem = new LocalOrderModel.Device.Oem(_tmpDeviceOemId,_tmpDeviceOemOemName,_tmpDeviceOemOrigin,_tmpDeviceOemStatus);
      } else {
        _tmpDeviceOem = null;
      }
      final String _tmpDeviceModelName;
      if (cursor.isNull(_cursorIndexOfDeviceModelName)) {
        _tmpDeviceModelName = null;
      } else {
        _tmpDeviceModelName = cursor.getString(_cursorIndexOfDeviceModelName);
      }
      final String _tmpDeviceDeviceSlug;
      if (cursor.isNull(_cursorIndexOfDeviceDeviceSlug)) {
        _tmpDeviceDeviceSlug = null;
      } else {
        _tmpDeviceDeviceSlug = cursor.getString(_cursorIndexOfDeviceDeviceSlug);
      }
      final String _tmpDeviceAboutDevice;
      if (cursor.isNull(_cursorIndexOfDeviceAboutDevice)) {
        _tmpDeviceAboutDevice = null;
      } else {
        _tmpDeviceAboutDevice = cursor.getString(_cursorIndexOfDeviceAboutDevice);
      }
      final String _tmpDeviceDeviceSummary;
      if (cursor.isNull(_cursorIndexOfDeviceDeviceSummary)) {
        _tmpDeviceDeviceSummary = null;
      } else {
        _tmpDeviceDeviceSummary = cursor.getString(_cursorIndexOfDeviceDeviceSummary);
      }
      final String _tmpDevicePhoto;
      if (cursor.isNull(_cursorIndexOfDevicePhoto)) {
        _tmpDevicePhoto = null;
      } else {
        _tmpDevicePhoto = cursor.getString(_cursorIndexOfDevicePhoto);
      }
      final Boolean _tmpDeviceStatus;
      final Integer _tmpDeviceStatus_int;
      if (cursor.isNull(_cursorIndexOfDeviceStatus)) {
        _tmpDeviceStatus_int = null;
      } else {
        _tmpDeviceStatus_int = cursor.getInt(_cursorIndexOfDeviceStatus);
      }
      _tmpDeviceStatus = _tmpDeviceStatus_int == null ? null : _tmpDeviceStatus_int != 0;
      // Device's constructor takes the OEM third, after id and type, although the OEM's columns
      // come last in the device group.
      _tmpDevice = new LocalOrderModel.Device(_tmpDeviceId,_tmpDeviceDeviceType,_tmpDeviceOem,_tmpDeviceModelName,_tmpDeviceDeviceSlug,_tmpDeviceAboutDevice,_tmpDeviceDeviceSummary,_tmpDevicePhoto,_tmpDeviceStatus);
    } else {
      _tmpDevice = null;
    }
    final String _tmpProratedAdvance;
    if (cursor.isNull(_cursorIndexOfProratedAdvance)) {
      _tmpProratedAdvance = null;
    } else {
      _tmpProratedAdvance = cursor.getString(_cursorIndexOfProratedAdvance);
    }
    final String _tmpFirstInstallmentDate;
    if (cursor.isNull(_cursorIndexOfFirstInstallmentDate)) {
      _tmpFirstInstallmentDate = null;
    } else {
      _tmpFirstInstallmentDate = cursor.getString(_cursorIndexOfFirstInstallmentDate);
    }
    final String _tmpTotalRepaymentAmount;
    if (cursor.isNull(_cursorIndexOfTotalRepaymentAmount)) {
      _tmpTotalRepaymentAmount = null;
    } else {
      _tmpTotalRepaymentAmount = cursor.getString(_cursorIndexOfTotalRepaymentAmount);
    }
    final Integer _tmpTotalTenure;
    if (cursor.isNull(_cursorIndexOfTotalTenure)) {
      _tmpTotalTenure = null;
    } else {
      // totalTenure is read with getInt into an Integer, so a NULL tenure stays null rather than
      // becoming 0.
      _tmpTotalTenure = cursor.getInt(_cursorIndexOfTotalTenure);
    }
    final Boolean _tmpUpfrontAmountPaid;
    final Integer _tmpUpfrontAmountPaid_int;
    if (cursor.isNull(_cursorIndexOfUpfrontAmountPaid)) {
      _tmpUpfrontAmountPaid_int = null;
    } else {
      _tmpUpfrontAmountPaid_int = cursor.getInt(_cursorIndexOfUpfrontAmountPaid);
    }
    _tmpUpfrontAmountPaid = _tmpUpfrontAmountPaid_int == null ? null : _tmpUpfrontAmountPaid_int != 0;
    final Boolean _tmpDeviceActivated;
    final Integer _tmpDeviceActivated_int;
    if (cursor.isNull(_cursorIndexOfDeviceActivated)) {
      _tmpDeviceActivated_int = null;
    } else {
      _tmpDeviceActivated_int = cursor.getInt(_cursorIndexOfDeviceActivated);
    }
    _tmpDeviceActivated = _tmpDeviceActivated_int == null ? null : _tmpDeviceActivated_int != 0;
    final Boolean _tmpAllControllerActivated;
    final Integer _tmpAllControllerActivated_int;
    if (cursor.isNull(_cursorIndexOfAllControllerActivated)) {
      _tmpAllControllerActivated_int = null;
    } else {
      _tmpAllControllerActivated_int = cursor.getInt(_cursorIndexOfAllControllerActivated);
    }
    _tmpAllControllerActivated = _tmpAllControllerActivated_int == null ? null : _tmpAllControllerActivated_int != 0;
    final Boolean _tmpSkipAgreementUpload;
    final Integer _tmpSkipAgreementUpload_int;
    if (cursor.isNull(_cursorIndexOfSkipAgreementUpload)) {
      _tmpSkipAgreementUpload_int = null;
    } else {
      _tmpSkipAgreementUpload_int = cursor.getInt(_cursorIndexOfSkipAgreementUpload);
    }
    _tmpSkipAgreementUpload = _tmpSkipAgreementUpload_int == null ? null : _tmpSkipAgreementUpload_int != 0;
    final Boolean _tmpUserSignedFileUploaded;
    final Integer _tmpUserSignedFileUploaded_int;
    if (cursor.isNull(_cursorIndexOfUserSignedFileUploaded)) {
      _tmpUserSignedFileUploaded_int = null;
    } else {
      _tmpUserSignedFileUploaded_int = cursor.getInt(_cursorIndexOfUserSignedFileUploaded);
    }
    _tmpUserSignedFileUploaded = _tmpUserSignedFileUploaded_int == null ? null : _tmpUserSignedFileUploaded_int != 0;
    final Boolean _tmpProratedAdvancePaid;
    final Integer _tmpProratedAdvancePaid_int;
    if (cursor.isNull(_cursorIndexOfProratedAdvancePaid)) {
      _tmpProratedAdvancePaid_int = null;
    } else {
      _tmpProratedAdvancePaid_int = cursor.getInt(_cursorIndexOfProratedAdvancePaid);
    }
    _tmpProratedAdvancePaid = _tmpProratedAdvancePaid_int == null ? null : _tmpProratedAdvancePaid_int != 0;
    final String _tmpCreatedOn;
    if (cursor.isNull(_cursorIndexOfCreatedOn)) {
      _tmpCreatedOn = null;
    } else {
      _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
    }
    final String _tmpInstallment;
    if (cursor.isNull(_cursorIndexOfInstallment)) {
      _tmpInstallment = null;
    } else {
      _tmpInstallment = cursor.getString(_cursorIndexOfInstallment);
    }
    final String _tmpCustomOrderStatus;
    if (cursor.isNull(_cursorIndexOfCustomOrderStatus)) {
      _tmpCustomOrderStatus = null;
    } else {
      _tmpCustomOrderStatus = cursor.getString(_cursorIndexOfCustomOrderStatus);
    }
    final String _tmpOrderSrId;
    if (cursor.isNull(_cursorIndexOfOrderSrId)) {
      _tmpOrderSrId = null;
    } else {
      _tmpOrderSrId = cursor.getString(_cursorIndexOfOrderSrId);
    }
    final String _tmpMRP;
    if (cursor.isNull(_cursorIndexOfMRP)) {
      _tmpMRP = null;
    } else {
      // MRP and the other amounts are read as strings, just as they were bound, so no number
      // formatting or rounding happens between write and read.
      _tmpMRP = cursor.getString(_cursorIndexOfMRP);
    }
    final String _tmpCurrencyPrefix;
    if (cursor.isNull(_cursorIndexOfCurrencyPrefix)) {
      _tmpCurrencyPrefix = null;
    } else {
      _tmpCurrencyPrefix = cursor.getString(_cursorIndexOfCurrencyPrefix);
    }
    final Boolean _tmpRepaymentCompleted;
    final Integer _tmpRepaymentCompleted_int;
    if (cursor.isNull(_cursorIndexOfRepaymentCompleted)) {
      _tmpRepaymentCompleted_int = null;
    } else {
      _tmpRepaymentCompleted_int = cursor.getInt(_cursorIndexOfRepaymentCompleted);
    }
    _tmpRepaymentCompleted = _tmpRepaymentCompleted_int == null ? null : _tmpRepaymentCompleted_int != 0;
    final String _tmpNextInstallmentDate;
    if (cursor.isNull(_cursorIndexOfNextInstallmentDate)) {
      _tmpNextInstallmentDate = null;
    } else {
      _tmpNextInstallmentDate = cursor.getString(_cursorIndexOfNextInstallmentDate);
    }
    final LocalOrderModel.LocalDeviceStockModel _tmpDeviceStock;
    // Stock follows the same rule over its eight columns. Any one non-null column, such as imei1
    // alone, yields a stock object; all NULL yields null.
    if (!(cursor.isNull(_cursorIndexOfDeviceStockId) && cursor.isNull(_cursorIndexOfDeviceStockSerial) && cursor.isNull(_cursorIndexOfDeviceStockIsProcessPending) && cursor.isNull(_cursorIndexOfDeviceStockIsSold) && cursor.isNull(_cursorIndexOfDeviceStockIsRepair) && cursor.isNull(_cursorIndexOfDeviceStockIsReturned) && cursor.isNull(_cursorIndexOfDeviceStockImei1) && cursor.isNull(_cursorIndexOfDeviceStockImei2))) {
      final Integer _tmpDeviceStockId;
      if (cursor.isNull(_cursorIndexOfDeviceStockId)) {
        _tmpDeviceStockId = null;
      } else {
        _tmpDeviceStockId = cursor.getInt(_cursorIndexOfDeviceStockId);
      }
      final String _tmpDeviceStockSerial;
      if (cursor.isNull(_cursorIndexOfDeviceStockSerial)) {
        _tmpDeviceStockSerial = null;
      } else {
        _tmpDeviceStockSerial = cursor.getString(_cursorIndexOfDeviceStockSerial);
      }
      final Boolean _tmpDeviceStockIsProcessPending;
      final Integer _tmpDeviceStockIsProcessPending_int;
      if (cursor.isNull(_cursorIndexOfDeviceStockIsProcessPending)) {
        _tmpDeviceStockIsProcessPending_int = null;
      } else {
        _tmpDeviceStockIsProcessPending_int = cursor.getInt(_cursorIndexOfDeviceStockIsProcessPending);
      }
      _tmpDeviceStockIsProcessPending = _tmpDeviceStockIsProcessPending_int == null ? null : _tmpDeviceStockIsProcessPending_int != 0;
      final Boolean _tmpDeviceStockIsSold;
      final Integer _tmpDeviceStockIsSold_int;
      if (cursor.isNull(_cursorIndexOfDeviceStockIsSold)) {
        _tmpDeviceStockIsSold_int = null;
      } else {
        _tmpDeviceStockIsSold_int = cursor.getInt(_cursorIndexOfDeviceStockIsSold);
      }
      _tmpDeviceStockIsSold = _tmpDeviceStockIsSold_int == null ? null : _tmpDeviceStockIsSold_int != 0;
      final Boolean _tmpDeviceStockIsRepair;
      final Integer _tmpDeviceStockIsRepair_int;
      if (cursor.isNull(_cursorIndexOfDeviceStockIsRepair)) {
        _tmpDeviceStockIsRepair_int = null;
      } else {
        _tmpDeviceStockIsRepair_int = cursor.getInt(_cursorIndexOfDeviceStockIsRepair);
      }
      _tmpDeviceStockIsRepair = _tmpDeviceStockIsRepair_int == null ? null : _tmpDeviceStockIsRepair_int != 0;
      final Boolean _tmpDeviceStockIsReturned;
      final Integer _tmpDeviceStockIsReturned_int;
      if (cursor.isNull(_cursorIndexOfDeviceStockIsReturned)) {
        _tmpDeviceStockIsReturned_int = null;
      } else {
        _tmpDeviceStockIsReturned_int = cursor.getInt(_cursorIndexOfDeviceStockIsReturned);
      }
      _tmpDeviceStockIsReturned = _tmpDeviceStockIsReturned_int == null ? null : _tmpDeviceStockIsReturned_int != 0;
      final String _tmpDeviceStockImei1;
      if (cursor.isNull(_cursorIndexOfDeviceStockImei1)) {
        _tmpDeviceStockImei1 = null;
      } else {
        _tmpDeviceStockImei1 = cursor.getString(_cursorIndexOfDeviceStockImei1);
      }
      final String _tmpDeviceStockImei2;
      if (cursor.isNull(_cursorIndexOfDeviceStockImei2)) {
        _tmpDeviceStockImei2 = null;
      } else {
        _tmpDeviceStockImei2 = cursor.getString(_cursorIndexOfDeviceStockImei2);
      }
      _tmpDeviceStock = new LocalOrderModel.LocalDeviceStockModel(_tmpDeviceStockId,_tmpDeviceStockSerial,_tmpDeviceStockIsProcessPending,_tmpDeviceStockIsSold,_tmpDeviceStockIsRepair,_tmpDeviceStockIsReturned,_tmpDeviceStockImei1,_tmpDeviceStockImei2);
    } else {
      _tmpDeviceStock = null;
    }
    final Boolean _tmpIsApproved;
    final Integer _tmpIsApproved_int;
    if (cursor.isNull(_cursorIndexOfIsApproved)) {
      _tmpIsApproved_int = null;
    } else {
      _tmpIsApproved_int = cursor.getInt(_cursorIndexOfIsApproved);
    }
    _tmpIsApproved = _tmpIsApproved_int == null ? null : _tmpIsApproved_int != 0;
    final List<LocalOrderModel.PhoneSale> _tmpPhoneSale;
    final String _tmpPhoneSale_json;
    if (cursor.isNull(_cursorIndexOfPhoneSale)) {
      _tmpPhoneSale_json = null;
    } else {
      _tmpPhoneSale_json = cursor.getString(_cursorIndexOfPhoneSale);
    }
    // The converter is given the raw text or null and decides the result. This method does not
    // itself turn a NULL column into null or an empty list, so the converter's own handling of
    // null decides what phoneSale becomes.
    _tmpPhoneSale = __phoneSaleConverter.mapStringToList(_tmpPhoneSale_json);
    final List<SIMDetailsModel> _tmpSimDetails;
    final String _tmpSimDetails_json;
    if (cursor.isNull(_cursorIndexOfSimDetails)) {
      _tmpSimDetails_json = null;
    } else {
      _tmpSimDetails_json = cursor.getString(_cursorIndexOfSimDetails);
    }
    _tmpSimDetails = __simDetailsConverter.mapStringToList(_tmpSimDetails_json);
    final List<LocalOrderModel.EmiSchedule> _tmpEmiSchedule;
    final String _tmpEmiSchedule_json;
    if (cursor.isNull(_cursorIndexOfEmiSchedule)) {
      _tmpEmiSchedule_json = null;
    } else {
      _tmpEmiSchedule_json = cursor.getString(_cursorIndexOfEmiSchedule);
    }
    // Reading the first row that needs EMI data fetches the EMI converter through its getter,
    // unless a write has already done so.
    _tmpEmiSchedule = __eMIConverter().mapStringToList(_tmpEmiSchedule_json);
    final long _tmpLatestUniqueUpdatedAt;
    // latest_unique_updated_at is read with getLong and no null check, matching the primitive long
    // bound on write.
    _tmpLatestUniqueUpdatedAt = cursor.getLong(_cursorIndexOfLatestUniqueUpdatedAt);
    final List<OnlinePaymentVendor> _tmpOnlinePaymentVendors;
    final String _tmpOnlinePaymentVendors_json;
    if (cursor.isNull(_cursorIndexOfVendorsList)) {
      _tmpOnlinePaymentVendors_json = null;
    } else {
      _tmpOnlinePaymentVendors_json = cursor.getString(_cursorIndexOfVendorsList);
    }
    // vendors_list goes back into the onlinePaymentVendors field through the lazily fetched vendor
    // converter. Null text is passed on, as with the other lists.
    _tmpOnlinePaymentVendors = __paymentVendorConverter().mapStringToList(_tmpOnlinePaymentVendors_json);
    final Boolean _tmpPendingActivation;
    final Integer _tmpPendingActivation_int;
    if (cursor.isNull(_cursorIndexOfPendingActivation)) {
      _tmpPendingActivation_int = null;
    } else {
      _tmpPendingActivation_int = cursor.getInt(_cursorIndexOfPendingActivation);
    }
    _tmpPendingActivation = _tmpPendingActivation_int == null ? null : _tmpPendingActivation_int != 0;
    final String _tmpTotalPayableAmount;
    if (cursor.isNull(_cursorIndexOfTotalPayableAmount)) {
      _tmpTotalPayableAmount = null;
    } else {
      _tmpTotalPayableAmount = cursor.getString(_cursorIndexOfTotalPayableAmount);
    }
    final String _tmpTotalUpfrontAmount;
    if (cursor.isNull(_cursorIndexOfTotalUpfrontAmount)) {
      _tmpTotalUpfrontAmount = null;
    } else {
      _tmpTotalUpfrontAmount = cursor.getString(_cursorIndexOfTotalUpfrontAmount);
    }
    final LocalOrderModel.CashPriceModel _tmpCashSale;
    // The cash sale is rebuilt when either of its two columns is set, so a row with only a price
    // gives a CashPriceModel with a null prefix.
    if (!(cursor.isNull(_cursorIndexOfCashSaleCrPrefix) && cursor.isNull(_cursorIndexOfCashSaleCashPrice))) {
      final String _tmpCashSaleCrPrefix;
      if (cursor.isNull(_cursorIndexOfCashSaleCrPrefix)) {
        _tmpCashSaleCrPrefix = null;
      } else {
        _tmpCashSaleCrPrefix = cursor.getString(_cursorIndexOfCashSaleCrPrefix);
      }
      final Double _tmpCashSaleCashPrice;
      if (cursor.isNull(_cursorIndexOfCashSaleCashPrice)) {
        _tmpCashSaleCashPrice = null;
      } else {
        _tmpCashSaleCashPrice = cursor.getDouble(_cursorIndexOfCashSaleCashPrice);
      }
      // The prefix stays a string and the price a Double, so a NULL price reads as null rather
      // than 0.0.
      _tmpCashSale = new LocalOrderModel.CashPriceModel(_tmpCashSaleCrPrefix,_tmpCashSaleCashPrice);
    } else {
      _tmpCashSale = null;
    }
    final String _tmpMode;
    if (cursor.isNull(_cursorIndexOfMode)) {
      _tmpMode = null;
    } else {
      _tmpMode = cursor.getString(_cursorIndexOfMode);
    }
    // The model's constructor takes the nested parts interleaved with plain fields, for example
    // the prospect third and the device sixth. That is why each value was read into its own local
    // above before this single call.
    _entity = new LocalOrderModel(_tmpId,_tmpOrderStartedOn,_tmpProspectId,_tmpOrderId,_tmpDeviceTags,_tmpDevice,_tmpProratedAdvance,_tmpFirstInstallmentDate,_tmpTotalRepaymentAmount,_tmpTotalTenure,_tmpUpfrontAmountPaid,_tmpDeviceActivated,_tmpAllControllerActivated,_tmpSkipAgreementUpload,_tmpUserSignedFileUploaded,_tmpProratedAdvancePaid,_tmpCreatedOn,_tmpInstallment,_tmpCustomOrderStatus,_tmpOrderSrId,_tmpMRP,_tmpCurrencyPrefix,_tmpRepaymentCompleted,_tmpNextInstallmentDate,_tmpDeviceStock,_tmpIsApproved,_tmpPhoneSale,_tmpSimDetails,_tmpEmiSchedule,_tmpLatestUniqueUpdatedAt,_tmpOnlinePaymentVendors,_tmpPendingActivation,_tmpTotalPayableAmount,_tmpTotalUpfrontAmount,_tmpCashSale,_tmpMode);
    return _entity;
  }

  // Synchronized so that threads reading and writing at once share one lookup. Once a non-null
  // converter is stored, the database is not asked again.
  private synchronized EMIConverter __eMIConverter() {
    if (__eMIConverter == null) {
      // getTypeConverter returns the instance given to the database builder, so every DAO on this
      // database uses the same EMI converter object.
      __eMIConverter = __db.getTypeConverter(EMIConverter.class);
    }
    return __eMIConverter;
  }

  // Follows the same pattern as the EMI getter, for PaymentVendorConverter, and serves both the
  // vendors_list binding and the read path.
  private synchronized PaymentVendorConverter __paymentVendorConverter() {
    if (__paymentVendorConverter == null) {
      __paymentVendorConverter = __db.getTypeConverter(PaymentVendorConverter.class);
    }
    return __paymentVendorConverter;
  }

  // The provided converters this DAO needs; the builder must be given an instance of each.
  public static List<Class<?>> getRequiredConverters() {
    // Lists exactly the two converters fetched through getTypeConverter above. PhoneSaleConverter
    // and SimDetailsConverter are created by this DAO, so they do not appear.
    return Arrays.asList(EMIConverter.class, PaymentVendorConverter.class);
  }
}
