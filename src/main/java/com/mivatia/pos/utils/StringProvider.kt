/*
 * Resolves string resources through the application context, so callers need no Context of their
 * own.
 */
package com.mivatia.pos.utils

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class StringProvider @Inject constructor(@ApplicationContext private val context: Context) {
    fun getString(id: Int): String = context.getString(id)
    fun getString(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)
}
