/*
 * Implements the empty AuditRepository and receives a repository helper, preference helper and
 * audit API service through its constructor.
 */
package com.mivatia.pos.data.audit

import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.shared.SharedPrefHelper

class AuditRepositoryImpl(
    private val repositoryHelper: RepositoryHelper,
    private val sharedPrefHelper: SharedPrefHelper,
    private val auditApiService: AuditApiService
):AuditRepository {
}
