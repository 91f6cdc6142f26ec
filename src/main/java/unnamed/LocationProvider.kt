/*
 * Exposes a suspend call for one current location fix: it asks the fused provider client, built on
 * the application context, for a high-accuracy fix with no cancellation token and awaits the Play
 * Services task.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

/**
 * Current device location from the fused location provider. Without the location permission the
 * request throws a SecurityException, which the caller handles.
 */
class LocationProvider @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Returns null when no fix can be found; await rethrows the task's failure.
     */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(): Location? =
        LocationServices.getFusedLocationProviderClient(context)
            .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
            .await()
}
