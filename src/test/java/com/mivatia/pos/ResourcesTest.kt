/*
 * A single Robolectric test that checks committed resource ids against the built resource table.
 * The string id must equal its fixed value and map back to its entry name, and a string, a
 * drawable and a font must load through their ids. It runs with a plain Application, so the app's
 * startup code plays no part.
 */
package com.mivatia.pos

import android.app.Application
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resource table that aapt builds keeps the ids that the committed R.java gives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun committedIdsResolveToTheirResources() {
        assertEquals(0x7f130045, R.string.app_name)
        assertEquals("app_name", context.resources.getResourceEntryName(R.string.app_name))
        assertNotNull(context.getString(R.string.app_name))
        assertNotNull(context.getDrawable(R.drawable.app_logo))
        assertNotNull(ResourcesCompat.getFont(context, R.font.poppins_regular))
    }
}
