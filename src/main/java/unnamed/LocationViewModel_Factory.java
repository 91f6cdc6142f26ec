/*
 * Builds a LocationViewModel for Dagger in two steps. The LocationViewModel constructor receives
 * only a LocationProvider, and the three base-class fields are then filled in through
 * BaseViewModel_MembersInjector. Every get() call asks each provider again, so whether instances
 * are shared depends on how those providers are scoped.
 */
package unnamed;

import com.mivatia.pos.base.BaseViewModel_MembersInjector;
import com.mivatia.pos.room.MyRoomDataBase;
import com.mivatia.pos.shared.SharedPrefHelper;
import com.mivatia.pos.utils.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<LocationProvider> locationProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MyRoomDataBase> myRoomDataBaseProvider;

  public LocationViewModel_Factory(Provider<LocationProvider> locationProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    this.locationProvider = locationProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.stringProvider = stringProvider;
    this.myRoomDataBaseProvider = myRoomDataBaseProvider;
  }

  @Override
  public LocationViewModel get() {
    // The view model must be constructed before the injector methods can set its fields, so these
    // base fields are not yet set while the LocationViewModel constructor runs.
    LocationViewModel instance = newInstance(locationProvider.get());
    BaseViewModel_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    BaseViewModel_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseViewModel_MembersInjector.injectMyRoomDataBase(instance, myRoomDataBaseProvider.get());
    return instance;
  }

  public static LocationViewModel_Factory create(Provider<LocationProvider> locationProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<StringProvider> stringProvider, Provider<MyRoomDataBase> myRoomDataBaseProvider) {
    return new LocationViewModel_Factory(locationProvider, sharedPrefHelperProvider, stringProvider, myRoomDataBaseProvider);
  }

  /**
   * Static so a view model can be built without a factory instance; this path skips the three
   * member injections and leaves those base fields unset.
   */
  public static LocationViewModel newInstance(LocationProvider locationProvider) {
    return new LocationViewModel(locationProvider);
  }
}
