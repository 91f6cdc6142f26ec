/*
 * Shared navigation plumbing. goToLoginAgain ends a session from any thread by clearing
 * preferences and restarting login as a fresh task. The posComposable overloads register
 * Navigation Compose destinations through shared wrappers that add the overlays and set up the
 * view model. navTypeOf lets a destination take a serializable object as one JSON argument, and
 * the remaining objects supply the blocking dialog's content, its no-op dismissal and the route
 * strings.
 */
package com.mivatia.pos.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.screens.login.LoginActivity
import kotlin.reflect.KType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Ends the session: the stored preferences (agent, token) are cleared and login opens as the only
 * task. Callers clear the Room data first through BaseViewModel.clearAllDataAndGotoLogin, whose
 * callback runs on an IO thread, so the activity is started from the main thread.
 */
@JvmName("goToLoginAgainFrom")
fun Context.goToLoginAgain() {
    // Preferences are cleared on the calling thread, before the activity start is queued, so the
    // stored agent and token are already gone when the login screen starts.
    SharedPrefHelper(applicationContext).clearAll()
    ContextCompat.getMainExecutor(this).execute {
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK removes the old
        // screens so back cannot return to them.
        startActivity(
            Intent(this, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}

/**
 * Both forms would compile to a static goToLoginAgain(Context) in the same class, which is why the
 * extension carries another JVM name.
 */
fun goToLoginAgain(context: Context) = context.goToLoginAgain()

/** Runs once per view model instance when a posComposable destination shows it. */
fun posComposableEffect(viewModel: BaseViewModel) = viewModel.initValues()

/** A destination whose screen brings its own view model, with the shared overlays around it. */
fun NavGraphBuilder.posComposable(
    route: String,
    handleLoading: Boolean = true,
    content: @Composable () -> Unit
) = composable(route, content = posComposableContent({ _, _ -> content() }, handleLoading))

/** A destination showing VM's loading, session, connectivity, error and success state. */
inline fun <reified VM : BaseViewModel> NavGraphBuilder.posComposable(
    route: String,
    handleLoading: Boolean = true,
    noinline content: @Composable (viewModel: VM) -> Unit
) = composable(route) { entry ->
    PosComposable<VM>(handleLoading, { _, viewModel -> content(viewModel as VM) }, entry)
}

/** The type-safe form of posComposable: the destination is the route class R. */
inline fun <reified R : Any, reified VM : BaseViewModel> NavGraphBuilder.posComposable(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    handleLoading: Boolean = true,
    noinline content: @Composable (entry: NavBackStackEntry, viewModel: VM) -> Unit
) = composable<R>(typeMap) { entry ->
    PosComposable<VM>(handleLoading, { backStackEntry, viewModel -> content(backStackEntry, viewModel as VM) }, entry)
}

/**
 * A NavType carrying T as JSON: percent-encoded in the route, plain in the bundle. A missing
 * bundle key reads back as null.
 */
inline fun <reified T> navTypeOf(isNullableAllowed: Boolean = false, json: Json = Json) =
    object : NavType<T>(isNullableAllowed) {
        override fun get(bundle: Bundle, key: String): T? = bundle.getString(key)?.let { json.decodeFromString<T>(it) }
        // Decodes the percent-encoding that serializeAsValue adds before JSON parsing; for example
        // %7B%22id%22%3A5%7D becomes {"id":5}.
        override fun parseValue(value: String): T = json.decodeFromString(Uri.decode(value))
        // Encoding keeps JSON characters such as / ? & and # from breaking the route string.
        override fun serializeAsValue(value: T): String = Uri.encode(json.encodeToString(value))
        // The bundle holds raw JSON, so get decodes it without Uri.decode.
        override fun put(bundle: Bundle, key: String, value: T) = bundle.putString(key, json.encodeToString(value))
    }

/** The loading content of the navigation helpers' blocking dialogs: the animation without text. */
@Composable
fun NavigationLoadingContent() = `ComposableSingletons$NavigationKt`.lambda_1()

object NavigationComposables {
    @Composable
    fun LoadingCard() = NavigationLoadingContent()
}

/** Dismiss callback of the blocking loading dialogs: they close only when loading ends. */
object NavigationDismissRequest : () -> Unit {
    /**
     * Empty on purpose: back presses and taps outside the dialog call this and change nothing.
     */
    override fun invoke() {}
}

/**
 * Each route object carries its path string, which navigation calls use as the destination.
 */
sealed class Routes(val route: String) {
    data object LockUnlockScreen : Routes("devices/lock_unlock")
}
