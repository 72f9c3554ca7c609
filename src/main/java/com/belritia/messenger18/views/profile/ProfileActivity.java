/*
 * Hosts one profile fragment for a user passed in the launching Intent. onCreate gets a validator
 * from the subclass through setContainerValidator. Only when the Intent has extras and passes that
 * validator does it attach the fragment from initProfileFragment under PROFILE_FRAGMENT_TAG;
 * otherwise the activity finishes. getFragment later finds that fragment by the same tag, and the
 * fragment calls back into openSwipeGallery when its picture is tapped.
 */
package com.belritia.messenger18.views.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.ContainsUserAdminActionsContainer;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.gallery.GalleryActivity;
import com.belritia.messenger18.views.quickGame.QuickGameActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base class that handles data displaying we got from the server
 */

public abstract class ProfileActivity extends ContainsUserAdminActionsContainer {

    /**
     * Profile type codes, numbered 0 to 3.
     */
    public static final int USER_PROFILE = 0, CONTACT_REQUEST_PROFILE = 1, CONTACT_PROFILE = 2, MY_PROFILE = 3;
    /**
     * USER_ARGS is the key ProfileFragment reads its parceled user from.
     */
    public static final String USER_ARGS = "user", PROFILE_TYPE_ARGS = "profileType";

    protected static final String PROFILE_FRAGMENT_TAG = "profile_fragment";

    @BindView(R.id.root_view)
    protected LinearLayout rootView;

    protected boolean isValidState;
    protected ProfileActivityValidator containerValidator;

    /**
     * CLASS retention keeps the annotation in the class file but not at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ProfileType {
    }

    @Override
    protected @LayoutRes
    int getContentView() {
        return R.layout.profile_activity;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected ContainsUserAdminActionsFragment getFragment() {
        // This returns null until the transaction committed in onCreate has executed, because
        // commit is asynchronous. The cast requires the tagged fragment to be a ProfileFragment.
        return (ProfileFragment) getSupportFragmentManager().findFragmentByTag(PROFILE_FRAGMENT_TAG);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // This must run before the Intent check below, because that check calls the validator.
        containerValidator = setContainerValidator();

        Intent intent = getIntent();
        if (intent != null && getIntent().getExtras() != null && containerValidator.validateArguments(intent)) {
            isValidState = true;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.profile_container, initProfileFragment(intent), PROFILE_FRAGMENT_TAG);
            ft.commit();
        } else {
            // Also reached when the validator rejects the Intent, so a bad launch closes the
            // screen instead of showing an empty profile.
            exitGracefully();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                retVal = true;
                break;
            default:
                retVal = false;
        }
        return retVal;
    }

    protected void exitGracefully() {
        finish();
    }

    protected boolean isCalledByQuickGame() {
        // getCallingActivity is non-null only when this activity was started for a result; its
        // class name is then compared with QuickGameActivity's canonical name.
        return getCallingActivity() != null && getCallingActivity().getClassName().equals(QuickGameActivity.class.getCanonicalName());
    }

    protected void openSwipeGallery(String pictureUrl) {
        Intent openImage = new Intent(this, GalleryActivity.class);
        // The gallery receives a one-element array and starts at index 0, so it shows only this
        // picture.
        openImage.putExtra("imagePathsArgs", new String[]{pictureUrl});
        openImage.putExtra("currentImagePositionArgs", 0);
        startActivity(openImage);
    }

    protected abstract ProfileFragment initProfileFragment(Intent intent);

    protected abstract ProfileActivityValidator setContainerValidator();
}
