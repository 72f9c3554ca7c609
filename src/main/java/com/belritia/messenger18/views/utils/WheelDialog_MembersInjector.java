/*
 * Supplies WheelDialog with its AppUtils by taking a value from the provider on each injection and
 * writing it into the package-visible field. injectMembers rejects a null target, while the static
 * injectAppUtils does no null check.
 */
package com.belritia.messenger18.views.utils;

import com.belritia.messenger18.utils.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WheelDialog_MembersInjector
        implements MembersInjector<WheelDialog> {
    private final Provider<AppUtils> appUtilsProvider;

    public WheelDialog_MembersInjector(Provider<AppUtils> appUtilsProvider) {
        assert appUtilsProvider != null;
        this.appUtilsProvider = appUtilsProvider;
    }

    public static MembersInjector<WheelDialog> create(Provider<AppUtils> appUtilsProvider) {
        return new WheelDialog_MembersInjector(appUtilsProvider);
    }

    @Override
    public void injectMembers(WheelDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Makes one provider lookup per injection; whether the same AppUtils comes back each time
        // depends on the provider's scope.
        instance.appUtils = appUtilsProvider.get();
    }

    public static void injectAppUtils(
            WheelDialog instance, Provider<AppUtils> appUtilsProvider) {
        instance.appUtils = appUtilsProvider.get();
    }
}
