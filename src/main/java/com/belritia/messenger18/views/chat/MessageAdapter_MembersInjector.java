/*
 * Sets MessageAdapter's appUtils field from a Provider, either through an injector instance made
 * by create or through the static injectAppUtils.
 */
package com.belritia.messenger18.views.chat;

import com.belritia.messenger18.utils.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageAdapter_MembersInjector implements MembersInjector<MessageAdapter>
{
    private final Provider<AppUtils> appUtilsProvider;

    public MessageAdapter_MembersInjector(Provider<AppUtils> appUtilsProvider)
    {
        assert appUtilsProvider != null;
        this.appUtilsProvider = appUtilsProvider;
    }

    public static MembersInjector<MessageAdapter> create(Provider<AppUtils> appUtilsProvider)
    {
        return new MessageAdapter_MembersInjector(appUtilsProvider);
    }

    @Override
    public void injectMembers(MessageAdapter instance)
    {
        // A null adapter is rejected before the provider is queried.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Provider.get is called on every injection.
        instance.appUtils = appUtilsProvider.get();
    }

    public static void injectAppUtils(MessageAdapter instance, Provider<AppUtils> appUtilsProvider)
    {
        // Has no null check, unlike injectMembers.
        instance.appUtils = appUtilsProvider.get();
    }
}
