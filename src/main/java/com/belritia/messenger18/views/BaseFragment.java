/*
 * Base for the app's support-library fragments. onCreate injects dependencies through the
 * application's component, takes the event bus, domain and stored user ID, and loads the signed-in
 * account and user from the database. onCreateView inflates the subclass layout and binds views
 * with ButterKnife, released in onDestroyView. The fragment is registered on the bus only between
 * onStart and onStop, and uiHandler is marked valid only between onResume and onPause. Most UI
 * helpers cast the host to BaseActivity and delegate to it, so these fragments must be attached to
 * a BaseActivity.
 */
package com.belritia.messenger18.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.exceptions.InvalidApplicationStateException;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.busEvents.UserAccountModifiedEvent;
import com.belritia.messenger18.views.busEvents.UserMeModifiedEvent;
import com.belritia.messenger18.views.utils.UiHandlerWithValidation;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    private Unbinder unBindViewer;

    /**
     * Set true at the end of onCreate; nothing in this class sets it back to false.
     */
    protected boolean isStateValid;
    /**
     * True from onStop until the next onStart, so subclasses can skip UI work while stopped.
     */
    protected boolean isStopped;

    protected UiHandlerWithValidation uiHandler;

    protected EventBus eventBus;

    @Inject
    protected SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    protected EventBusHelper eventBusHelper;
    @Inject
    protected AppUtils appUtils;
    @Inject
    protected DatabaseHelper databaseHelper;
    @Inject
    protected NotificationBuilder notificationBuilder;

    protected String uri;
    protected String myID;
    /**
     * Stays -1 when no user ID is stored; otherwise holds the id of the loaded UserAccount.
     */
    protected long myAccountID;
    protected UserAccount myUserAccount;
    protected User userMe;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, since every injected helper used below is null until this call fills it.
        Messenger.getInstance().getDependencyComponent().inject(this);

        uiHandler = new UiHandlerWithValidation();

        eventBus = eventBusHelper.getEventBus();

        uri = appUtils.getDomain(getContext());
        myID = sharedPreferencesHelper.getUserID();
        myAccountID = -1;

        // With a null or empty ID the account and user stay null and myAccountID stays -1; with an
        // ID, the account lookup must return a record, as its id is read at once.
        if (!TextUtils.isEmpty(myID)) {
            myUserAccount = databaseHelper.getUserAccount(myID);
            myAccountID = myUserAccount.getId();

            userMe = databaseHelper.getUserById(myID);
        }

        isStateValid = true;
    }

    @LayoutRes
    protected abstract int getContentView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentView(), container, false);
        unBindViewer = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
        // Pairs with unregister in onStop, so the handlers below and any in subclasses receive
        // events only while the fragment is started.
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        uiHandler.setValidState(true);
    }

    @Override
    public void onPause() {
        // Reverses onResume: the handler is marked invalid and its pending work dropped before the
        // fragment pauses.
        uiHandler.setValidState(false);
        uiHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onStop() {
        // The flag is raised before the bus registration is dropped, and cleared again in onStart
        // before registering.
        isStopped = true;
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unBindViewer is assigned only in onCreateView, so this relies on that having run for the
        // current view.
        unBindViewer.unbind();
    }

    protected void displaySnackBarMessage(String text, int duration) {
        ((BaseActivity) getActivity()).displaySnackBarMessage(text, duration);
    }

    protected void displayToastMessage(String text, int duration) {
        ((BaseActivity) getActivity()).displayToastMessage(text, duration);
    }

    public void displayNotConnected() {
        ((BaseActivity) getActivity()).displayNotConnected();
    }

    public boolean isAvailable() {
        return isAdded();
    }

    public boolean isVisibleToUser() {
        // isAdded alone also counts hidden fragments; this additionally requires isVisible.
        return isAdded() && isVisible();
    }

    public boolean hideSoftKeyboard() {
        return ((BaseActivity) getActivity()).hideSoftKeyboard();
    }

    public void showSoftKeyboard(View view) {
        ((BaseActivity) getActivity()).showSoftKeyboard(view);
    }

    /**
     * Unlike showSoftKeyboard, this works on the input method service from the given context
     * rather than through the activity; being a toggle, it hides the keyboard instead if it is
     * already showing.
     */
    public void showSoftKeyboardForced(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void performLogout() {
        ((BaseActivity) getActivity()).performLogout();
    }

    protected boolean handleConnectionCheck() {
        return ((BaseActivity) getActivity()).handleConnectionCheck();
    }

    protected BaseActivity.PlayServicesCheckResult checkPlayServices() {
        return ((BaseActivity) getActivity()).checkPlayServices();
    }

    public void handleInvalidStateException(InvalidApplicationStateException e) {
        ((BaseActivity) getActivity()).handleInvalidStateException(e);
    }

    //EVENT BUS EVENT HANDLERS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserAccountModiied(UserAccountModifiedEvent event) {
        // The new account replaces the cached one and myID is refreshed from its uid.
        myUserAccount = event.getUserAccount();
        myID = myUserAccount.getUid();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserMeModified(UserMeModifiedEvent event) {
        // userMe and myID are replaced together, so myID follows whichever of the two modification
        // events arrived last.
        userMe = event.getUserMe();
        myID = userMe.getUid();
    }
}
