/*
 * Keeps the device's latest location as Compose-observable state. Creating the view model at once
 * starts high-accuracy fused location updates. Each batch of results overwrites the state, and
 * readers see it through location, which stays null until the first fix arrives. onCleared
 * unregisters the callback so that updates stop with the view model.
 */
package com.mivatia.pos.ui.screens.lead.form

import android.content.Context
import android.location.Location

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

class LocationViewModel1(private val context: Context) : ViewModel() {
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private var activeLocationCallback: LocationCallback? = null

    /**
     * Backed by mutableStateOf so that Compose code reading location recomposes when a new fix
     * arrives.
     */
    private val locationState = mutableStateOf<Location?>(null)
    val location: Location?
        get() = locationState.value

    init {
        requestLocation()
    }

    private fun setLocation(location: Location?) {
        locationState.value = location
    }

    private fun requestLocation() {
        // Updates are requested every 10 s, but may arrive as often as every 5 s when other
        // clients already receive updates.
        val locationRequest = LocationRequest.create().apply {
            interval = 10000 // Update interval in milliseconds
            fastestInterval = 5000 // Fastest update interval in milliseconds
            priority = Priority.PRIORITY_HIGH_ACCURACY
        }

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A batch can hold several fixes ordered oldest to newest, so the newest one is
                // what remains in the state.
                for (location in locationResult.locations) {
                    setLocation(location)
                }
            }
        }
        // A null looper delivers callbacks on the calling thread's looper. The call needs location
        // permission.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        // The callback is kept so that onCleared can remove it; without that removal, updates
        // would keep arriving after the view model is cleared.
        activeLocationCallback = locationCallback

    }

    override fun onCleared() {
        activeLocationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        activeLocationCallback = null
        super.onCleared()
    }
}
