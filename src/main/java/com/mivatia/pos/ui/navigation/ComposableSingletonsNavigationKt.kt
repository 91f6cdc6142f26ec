package com.mivatia.pos.ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.mivatia.pos.ui.animation.LottieAnimation

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$NavigationKt` {
  /**
   * One shared instance, so each recomposition receives the identical lambda and callers can be
   * skipped.
   */
  internal var lambda_1: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1074756051, false) { composer: Composer, changed: Int ->
      if (changed and 0xb != 2 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(1074756051, changed, -1,
            "com.mivatia.pos.ui.navigation.ComposableSingletons\$NavigationKt.lambda-1.<anonymous> (Navigation.kt:82)")
        }
        LottieAnimation(Modifier.Companion, false, composer, 6, 2)
        // Guarded like the start, so trace events stay paired.
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        // Skipping the group keeps the slot table aligned when the body is not run.
        composer.skipToGroupEnd()
      }
      Unit
  } as Function2<Composer, Int, Unit>

  /**
   * Same body as lambda_1 under its own key, so each call site keeps separate state.
   */
  internal var lambda_2: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1887239734, false) { composer: Composer, changed: Int ->
      if (changed and 0xb != 2 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(1887239734, changed, -1,
            "com.mivatia.pos.ui.navigation.ComposableSingletons\$NavigationKt.lambda-2.<anonymous> (Navigation.kt:174)")
        }
        LottieAnimation(Modifier.Companion, false, composer, 6, 2)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
      Unit
  } as Function2<Composer, Int, Unit>
}
