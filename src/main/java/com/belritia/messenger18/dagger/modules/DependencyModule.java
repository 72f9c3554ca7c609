/*
 * Supplies the app's shared helpers and APIs to the Dagger component. Every provider is
 * @Singleton, so within one component each object is built once and then handed to all consumers.
 * Providers list what they need as parameters, and Dagger feeds in the results of other providers,
 * so building MessageApi first builds or reuses SharedPreferencesHelper, DatabaseHelper,
 * NotificationBuilder, ContactApi and AppUtils. Application is not provided here and must be bound
 * by another module of the same component.
 */
package com.belritia.messenger18.dagger.modules;

import android.app.Application;
import android.content.Context;

import com.belritia.messenger18.R;
import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.facebook.FacebookServiceHelper;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.MediaHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.RemoteConfig.RemoteConfigHelper;
import com.belritia.messenger18.utils.RemoteConfig.RemoteConfigHelperInterface;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DependencyModule {
    @Provides
    @Singleton
    PermissionHelper providesPermissionHelper(){
        return new PermissionHelper();
    }

    @Provides
    @Singleton
    MediaHelper providesMediaHelper(PermissionHelper permissionHelper, SharedPreferencesHelper sharedPreferencesHelper){
        return new MediaHelper(permissionHelper, sharedPreferencesHelper);
    }

    @Provides
    @Singleton
    EventBusHelper providesEventBusHelper() { return new EventBusHelper();}

    @Provides
    @Singleton
    SharedPreferencesHelper providesSharedPreferencesHelper(Application application){
        // Every SharedPreferencesHelper reads one private preferences file named UserData;
        // changing this name leaves values stored under the old name unread.
        return new SharedPreferencesHelper(application.getSharedPreferences("UserData", Context.MODE_PRIVATE));
    }

    @Provides
    @Singleton
    FacebookServiceHelper providesFacebookServiceHelper(EventBusHelper eventBusHelper){
        return new FacebookServiceHelper(eventBusHelper);
    }

    @Provides
    @Singleton
    DatabaseHelper providesDatabaseHelper() {return new DatabaseHelper();}

    @Provides
    @Singleton
    NotificationBuilder provideNotificationHelper(SharedPreferencesHelper sharedPreferencesHelper) { return new NotificationBuilder(sharedPreferencesHelper); }

    @Provides
    @Singleton
    AppUtils provideAppUtils(SharedPreferencesHelper sharedPreferencesHelper, NotificationBuilder notificationBuilder, Application application) { return new AppUtils(sharedPreferencesHelper, notificationBuilder, application.getApplicationContext());}

    @Provides
    @Singleton
    AdMobHelper provideAdMobHelper(SharedPreferencesHelper sharedPreferencesHelper, AppUtils appUtils, Application application){
        return new AdMobHelper(sharedPreferencesHelper, appUtils, application.getApplicationContext());
    }

    @Provides
    @Singleton
    RemoteConfigHelperInterface provideRemoteConfigHelper(Application application, SharedPreferencesHelper sharedPreferencesHelper) {
        // The cache expiration comes from an integer resource, so its value is changed in
        // resources, not here.
        return new RemoteConfigHelper(application.getResources().getInteger(R.integer.cache_expiration), sharedPreferencesHelper);
    }

    @Provides
    @Singleton
    ContactApi provideContactApi(SharedPreferencesHelper sharedPreferencesHelper, DatabaseHelper databaseHelper, NotificationBuilder notificationBuilder) {
        return new ContactApi(sharedPreferencesHelper, databaseHelper, notificationBuilder);
    }

    @Provides
    @Singleton
    GroupApi provideGroupApi() {
        return new GroupApi();
    }

    @Provides
    @Singleton
    MessageApi provideMessageApi(EventBusHelper eventBusHelper, SharedPreferencesHelper sharedPreferencesHelper, DatabaseHelper databaseHelper, ContactApi contactApi, AppUtils appUtils, NotificationBuilder notificationBuilder, Application application) {
        // Argument order differs from the parameter list: the event bus goes sixth, and MessageApi
        // receives the bus returned by getEventBus rather than the helper itself.
        return new MessageApi(sharedPreferencesHelper, databaseHelper, contactApi, appUtils, notificationBuilder, eventBusHelper.getEventBus(), application.getApplicationContext());
    }
}
