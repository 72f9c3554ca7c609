/* Stand-in for Google Sign-In: the sign-in intent opens the stand-in sign-in screen, whose account name becomes the ID token. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import stub.signin.SignInActivity;

public class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String account = data == null ? null : data.getStringExtra(SignInActivity.EXTRA_ACCOUNT);
        return new GoogleSignInResult(account == null ? null : new GoogleSignInAccount(account));
    }

    /**
     * No Google session is kept, so there is nothing to end.
     */
    public void signOut(GoogleApiClient client) {
    }
}
