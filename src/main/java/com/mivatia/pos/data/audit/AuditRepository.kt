/*
 * An empty contract, implemented by AuditRepositoryImpl, declaring no operations.
 */
package com.mivatia.pos.data.audit

interface AuditRepository {

}
