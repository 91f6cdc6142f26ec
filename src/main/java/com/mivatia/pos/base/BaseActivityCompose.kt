/*
 * Gives each Compose screen its own view model, found from the type argument in its class chain.
 * It also fixes the start order: observers are set up first, then the themed content that draws
 * LoadUI.
 */
package com.mivatia.pos.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.utils.StringProvider
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

/**
 * Base of the Compose screens that own one view model of type VM. Subclasses extend their Hilt_
 * class, so stringProvider is injected before onCreate and the view model comes from Hilt's
 * factory.
 */
abstract class BaseActivityCompose<VM : BaseViewModel> : ComponentActivity() {
    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Resolved from the VM type argument given where the class chain reaches BaseActivityCompose.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy {
        var type: Class<*> = javaClass
        // Climbs to the direct subclass of BaseActivityCompose. For A : B and B :
        // BaseActivityCompose<X>, it stops at B and takes X.
        while (type.superclass != BaseActivityCompose::class.java) type = type.superclass
        val vmClass = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // ViewModelProvider(this) scopes the instance to this activity, so it survives
        // configuration changes.
        ViewModelProvider(this)[vmClass as Class<VM>]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObserver()
        setContent {
            CreditHivePOSV3Theme {
                LoadUI()
            }
        }
    }

    open fun initObserver() {}

    @Composable
    open fun LoadUI() {}
}
