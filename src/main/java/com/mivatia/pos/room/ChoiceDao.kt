/*
 * Room DAO over the cached lookup tables behind form dropdowns, with one table per list. Most
 * lists share one pattern: select all rows, delete all rows, and bulk insert with REPLACE. A full
 * refresh is therefore a clear followed by an insert, while an insert alone merges the new rows
 * over the stored ones by primary key. Employers, occupations and business sectors add LIKE
 * searches, and employers and occupations also get a single-row insert and a lookup by id. Every
 * method suspends, so callers need a coroutine.
 */
package com.mivatia.pos.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivatia.pos.models.dropdown.City
import com.mivatia.pos.models.dropdown.EducationalQualification
import com.mivatia.pos.models.dropdown.EmployeeType
import com.mivatia.pos.models.dropdown.Gender
import com.mivatia.pos.models.dropdown.HearAboutUs
import com.mivatia.pos.models.dropdown.MartialStatus
import com.mivatia.pos.models.dropdown.UserRelation
import com.mivatia.pos.models.dropdown.UserSalutation
import com.mivatia.pos.models.dropdown.WeekDay
import com.mivatia.pos.models.lead.Employer
import com.mivatia.pos.models.lead.LocalBusinessSector
import com.mivatia.pos.models.lead.Occupation

@Dao
interface ChoiceDao {

    // User relations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserRelation(userReltion: List<UserRelation>)

    /**
     * The query has no ORDER BY, so the order of the returned rows is not specified.
     */
    @Query("SELECT * FROM user_relations")
    suspend fun getUserRelations(): List<UserRelation>

    /**
     * Deletes every relation row; run it before insertUserRelation to replace the list rather than
     * merge into it.
     */
    @Query("DELETE FROM user_relations")
    suspend fun clearUserRelation()

    // User salutations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserSalutation(userSalutation: List<UserSalutation>)

    @Query("SELECT * FROM user_salutations")
    suspend fun getUSerSalutation(): List<UserSalutation>

    @Query("DELETE FROM user_salutations")
    suspend fun clearUserSalutation()

    // cities
    @Query("SELECT * FROM cities")
    suspend fun getAllCities(): List<City>

    @Query("DELETE FROM cities")
    suspend fun clearAllCities()

    /**
     * REPLACE deletes any stored city with the same primary key before inserting, so sending a
     * city again updates it instead of failing on the key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCities(cities: List<City>)

    // Employee Types
    @Query("SELECT * FROM employee_types")
    suspend fun getAllEmployeeTypes(): List<EmployeeType>

    @Query("DELETE FROM employee_types")
    suspend fun clearAllEmployeeType()

    /**
     * Passing an empty list inserts nothing, and this holds for every bulk insert here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEmployeeTypes(employeeType: List<EmployeeType>)

    // Employers
    @Query("SELECT * FROM employers")
    suspend fun getAllEmployers(): List<Employer>

    @Query("DELETE FROM employers")
    suspend fun clearAllEmployers()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEmployers(employer: List<Employer>)

    /**
     * Single-row form of insertEmployers with the same REPLACE rule, so saving an edited employer
     * overwrites the stored row with that key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEmployer(employer: Employer)

    @Query("SELECT * FROM employers WHERE id == :id")
    suspend fun getEmployerById(id: Int): Employer

    /**
     * The pattern is bound exactly as given, so callers add the wildcards: "%tech%" matches any
     * businessName containing tech, while "tech" matches only that whole name. SQLite LIKE ignores
     * case for ASCII letters.
     */
    @Query("SELECT * FROM employers WHERE businessName LIKE :query")
    suspend fun getEmployers(query:String): List<Employer>

    // Occupations
    @Query("SELECT * FROM occupations")
    suspend fun getAllOccupations(): List<Occupation>

    @Query("DELETE FROM occupations")
    suspend fun clearAllOccupations()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOccupations(occupation: List<Occupation>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOccupation(occupation: Occupation)

    @Query("SELECT * FROM occupations WHERE id == :id")
    suspend fun getOccupationsById(id: Int): Occupation

    /**
     * Same raw pattern matching as getEmployers, applied to the text column.
     */
    @Query("SELECT * FROM occupations WHERE text LIKE :query")
    suspend fun getOccupations(query:String): List<Occupation>

    // Martial Status
    @Query("SELECT * FROM marital_status")
    suspend fun getMaritalStatus(): List<MartialStatus>

    @Query("DELETE FROM marital_status")
    suspend fun clearAllMartialStatus()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMaritalStatus(maritalStatus: List<MartialStatus>)

    // Gender
    @Query("SELECT * FROM genders")
    suspend fun getAllGenders(): List<Gender>

    @Query("DELETE FROM genders")
    suspend fun clearAllGender()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGender(gender: List<Gender>)

    // weekdays
    @Query("SELECT * FROM week_days")
    suspend fun getWeekDays(): List<WeekDay>

    @Query("DELETE FROM week_days")
    suspend fun clearAllWeekDays()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWeekDay(weekDay: List<WeekDay>)

    // Hear About US
    @Query("SELECT * FROM hear_about_us")
    suspend fun getHearAboutUS(): List<HearAboutUs>

    @Query("DELETE FROM hear_about_us")
    suspend fun clearAllHearAboutUs()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHearAboutUs(hearAboutUs: List<HearAboutUs>)

    // Biz Sectors
    @Query("SELECT * FROM business_sector")
    suspend fun getAllBusinessSector(): List<LocalBusinessSector>

    @Query("DELETE FROM business_sector")
    suspend fun clearAllBusinessSector()

    /**
     * REPLACE overwrites sectors whose key is already stored; sectors missing from the new list
     * stay unless clearAllBusinessSector runs first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBusinessSector(businessSector: List<LocalBusinessSector>)

    /**
     * Same raw LIKE matching on text. An empty pattern matches only empty texts, while "%" matches
     * every row.
     */
    @Query("SELECT * FROM business_sector WHERE text LIKE :query")
    suspend fun queryBusinessSectors(query:String): List<LocalBusinessSector>

    // Educational Qualifications
    @Query("SELECT * FROM educational_qualifications")
    suspend fun getAllQualificationsList(): List<EducationalQualification>

    @Query("DELETE FROM educational_qualifications")
    suspend fun clearAllQualifications()

    /**
     * Like the other lists, call clearAllQualifications first when entries may have been dropped
     * from the source, since REPLACE only overwrites matching keys.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQualifications(educationalQualification: List<EducationalQualification>)

}
