/*
 * Holds the device's current location as observable state and starts one fetch from the injected
 * provider as soon as the view model is created.
 */
package unnamed

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LocationViewModel @Inject constructor(
    private val locationProvider: LocationProvider
) : BaseViewModel() {

    private val _currentLocation = MutableStateFlow<Location?>(null)
    /**
     * Observers see null until the fetch completes, and again if it fails.
     */
    val currentLocation: StateFlow<Location?> = _currentLocation

    init {
        fetchLocation()
    }

    private fun fetchLocation() {
        viewModelScope.launch {
            try {
                val loc = locationProvider.getCurrentLocation()
                _currentLocation.value = loc
            } catch (e: Exception) {
                _currentLocation.value = null
            }
        }
    }
}
