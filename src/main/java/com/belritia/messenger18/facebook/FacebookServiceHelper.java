/*
 * Refreshes the current Facebook access token asynchronously and reports the outcome. A success is
 * logged at INFO level and the new token is handed to sendAccessTokenToServer. A failure is logged
 * as an exception and announced as a sticky FacebookTokenRefreshFailedEvent on the event bus taken
 * from EventBusHelper at construction.
 */
package com.belritia.messenger18.facebook;

import com.belritia.messenger18.facebook.busEvents.FacebookTokenRefreshFailedEvent;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.EventBusHelper;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.joshdholtz.sentry.Sentry;

import org.greenrobot.eventbus.EventBus;

public class FacebookServiceHelper {

    /**
     * Captured once in the constructor; only the failure callback uses it.
     */
    private EventBus eventBus;

    public FacebookServiceHelper(EventBusHelper eventBusHelper) {
        eventBus = eventBusHelper.getEventBus();
    }

    public void refreshAccessToken() {
        AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
            @Override
            public void OnTokenRefreshed(AccessToken accessToken) {
                SentryHelper.logEvent(
                        "Facebook AccessToken was successfully refreshed",
                        Sentry.SentryEventBuilder.SentryEventLevel.INFO,
                        null,
                        null,
                        false);
                sendAccessTokenToServer(accessToken);
            }

            @Override
            public void OnTokenRefreshFailed(FacebookException exception) {
                SentryHelper.logException(
                        "Facebook AccessToken refresh failed: " + exception.getLocalizedMessage(),
                        exception.fillInStackTrace(),
                        null,
                        null);

                // Posting sticky keeps the event available to subscribers that register after the
                // failure.
                eventBus.postSticky(new FacebookTokenRefreshFailedEvent());
            }
        });
    }

    public void sendAccessTokenToServer(AccessToken accessToken) {
    }

}
