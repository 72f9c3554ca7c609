/*
 * Injects the dependencies of ContactRequestProfileActivity from seven providers it keeps from
 * construction. The create factory and the constructor only store the providers, and nothing is
 * fetched until injectMembers runs. At that point six providers go to BaseActivity_MembersInjector
 * helpers, and the contact API provider goes to ContainsUserAdminActionsContainer_MembersInjector
 * before contactApi is also set on the activity itself. The static injectContactApi sets only that
 * one field, for callers that need it alone.
 */
package com.belritia.messenger18.views.profile.contact;

import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.BaseActivity_MembersInjector;
import com.belritia.messenger18.views.ContainsUserAdminActionsContainer_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactRequestProfileActivity_MembersInjector
        implements MembersInjector<ContactRequestProfileActivity> {
    /**
     * The class holds providers rather than their values, so each injection calls get again, and
     * the provider's binding decides whether the result is shared or new.
     */
    private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

    private final Provider<PermissionHelper> permissionHelperProvider;

    private final Provider<DatabaseHelper> databaseHelperProvider;

    private final Provider<AppUtils> appUtilsProvider;

    private final Provider<NotificationBuilder> notificationBuilderProvider;

    private final Provider<EventBusHelper> eventBusHelperProvider;

    private final Provider<ContactApi> contactApiProvider;

    public ContactRequestProfileActivity_MembersInjector(
            Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
            Provider<PermissionHelper> permissionHelperProvider,
            Provider<DatabaseHelper> databaseHelperProvider,
            Provider<AppUtils> appUtilsProvider,
            Provider<NotificationBuilder> notificationBuilderProvider,
            Provider<EventBusHelper> eventBusHelperProvider,
            Provider<ContactApi> contactApiProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider is
        // stored here and fails only later, during injection.
        assert sharedPreferencesHelperProvider != null;
        this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
        assert permissionHelperProvider != null;
        this.permissionHelperProvider = permissionHelperProvider;
        assert databaseHelperProvider != null;
        this.databaseHelperProvider = databaseHelperProvider;
        assert appUtilsProvider != null;
        this.appUtilsProvider = appUtilsProvider;
        assert notificationBuilderProvider != null;
        this.notificationBuilderProvider = notificationBuilderProvider;
        assert eventBusHelperProvider != null;
        this.eventBusHelperProvider = eventBusHelperProvider;
        assert contactApiProvider != null;
        this.contactApiProvider = contactApiProvider;
    }

    /**
     * Static factory that passes the seven providers to the constructor in the same order.
     */
    public static MembersInjector<ContactRequestProfileActivity> create(
            Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
            Provider<PermissionHelper> permissionHelperProvider,
            Provider<DatabaseHelper> databaseHelperProvider,
            Provider<AppUtils> appUtilsProvider,
            Provider<NotificationBuilder> notificationBuilderProvider,
            Provider<EventBusHelper> eventBusHelperProvider,
            Provider<ContactApi> contactApiProvider) {
        return new ContactRequestProfileActivity_MembersInjector(
                sharedPreferencesHelperProvider,
                permissionHelperProvider,
                databaseHelperProvider,
                appUtilsProvider,
                notificationBuilderProvider,
                eventBusHelperProvider,
                contactApiProvider);
    }

    @Override
    public void injectMembers(ContactRequestProfileActivity instance) {
        // A null activity is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base activity fields are injected first, then the admin-actions container field, then
        // this class's own field. The contact API provider serves both of the last two steps, so
        // its get is called twice per injection.
        BaseActivity_MembersInjector.injectSharedPreferencesHelper(
                instance, sharedPreferencesHelperProvider);
        BaseActivity_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider);
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider);
        BaseActivity_MembersInjector.injectAppUtils(instance, appUtilsProvider);
        BaseActivity_MembersInjector.injectNotificationBuilder(
                instance, notificationBuilderProvider);
        BaseActivity_MembersInjector.injectEventBusHelper(instance, eventBusHelperProvider);
        ContainsUserAdminActionsContainer_MembersInjector.injectContactApi(
                instance, contactApiProvider);
        instance.contactApi = contactApiProvider.get();
    }

    /**
     * Sets only contactApi from one get call, without the null check or the inherited fields that
     * injectMembers handles.
     */
    public static void injectContactApi(
            ContactRequestProfileActivity instance, Provider<ContactApi> contactApiProvider) {
        instance.contactApi = contactApiProvider.get();
    }
}
