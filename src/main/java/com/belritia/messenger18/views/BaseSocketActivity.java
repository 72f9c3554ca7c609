/*
 * Base for activities that keep the socket service informed of their foreground state and warn
 * when the installed app is below the minimum version. onCreate saves the signed-in user's uid as
 * myID when none is stored, or marks the state invalid if the user or account is missing. Each
 * resume rechecks the version and then starts SocketService with the activity's simple class name.
 * Each pause posts a PAUSED ActivityStateEvent under the same name.
 */
package com.belritia.messenger18.views;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.belritia.messenger18.R;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.sockets.busEvents.ActivityStateEvent;
import com.belritia.messenger18.sockets.busEvents.RequestPermissionEvent;
import com.belritia.messenger18.sockets.socketTasks.SendSettingsTask;
import com.belritia.messenger18.tracking.RequestTrackingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSocketActivity extends BaseActivity{

    /**
     * Held so that a later resume dismisses the previous update dialog instead of stacking a
     * second one.
     */
    private AlertDialog appDeprecatedDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The uid is both saved and copied into myID, so later reads such as emitSettings see it
        // at once.
        if(userMe != null && myUserAccount != null) {
            if (TextUtils.isEmpty(myID)) {
                sharedPreferencesHelper.storeUserID(userMe.getUid());
                myID = userMe.getUid();
            }
        }
        else{
            // Without both user and account, setup stops here and isStateValid records the
            // failure.
            isStateValid = false;
            return;
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The version check runs first, so the update dialog may already be showing when the
        // service hears of this activity.
        checkMinVersion();
        sendResumedState();
    }

    @Override
    public void onPause(){
        sendPausedState();
        super.onPause();
    }

    private void displayAppDeprecated(){
        // A dialog cannot be shown on a finishing activity because its window is going away, so
        // nothing is shown then.
        if(!isFinishing()) {
            if(appDeprecatedDialog != null && appDeprecatedDialog.isShowing()){
                appDeprecatedDialog.dismiss();
            }
            appDeprecatedDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.appDeprecatedMsg))
                .setPositiveButton(getString(R.string.updateApp), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        // The tracking event is posted first; opening the store page is caught so
                        // that a device with no app for the view intent does not crash.
                        try{
                            //Track click
                            EventBus.getDefault().post(new RequestTrackingEvent("click", "version update"));
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belritia.messenger18&hl=en")));
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        //Track click
                        EventBus.getDefault().post(new RequestTrackingEvent("click", "version cancel"));
                    }
                })
                .create();
            appDeprecatedDialog.show();
        }
    }

    protected void checkMinVersion(){
        if(!sharedPreferencesHelper.isAppVersionCompatible()){
            displayAppDeprecated();
        }
    }

    protected void sendResumedState(){
        Intent intent = new Intent(this, SocketService.class);
        // An intent both starts the service if it is not running and delivers the class name that
        // sendPausedState later posts for the pause.
        intent.putExtra("ClassName", getClass().getSimpleName());
        startService(intent);
    }

    protected void sendPausedState(){
        EventBus.getDefault().post(new ActivityStateEvent(getClass().getSimpleName(), SocketService.ActivityState.PAUSED));
    }

    protected void emitSettings(){
        // Reads the language, display language, search visibility, premium flag and paid sticker
        // sets stored for myID, and sends them as one task to the socket manager for uri.
        SocketManager.getInstance(getApplicationContext()).executeSocketTask(uri, new SendSettingsTask(sharedPreferencesHelper, uri, sharedPreferencesHelper.getLanguageSetting(myID), sharedPreferencesHelper.getDisplayLanguageSetting(),
                sharedPreferencesHelper.getHideMeFromSearch(myID), sharedPreferencesHelper.getIsPremiumUser(myID), sharedPreferencesHelper.getPaidStickerSets(myID)));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestPermission(RequestPermissionEvent event){
        try{
            // Only the write-storage permission is handled; a request for any other permission is
            // ignored.
            switch(event.getPermission()){
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    // Any open permission dialog is closed first; a null from the helper means
                    // there is nothing to show.
                    if(permissionDialog != null){
                        permissionDialog.dismiss();
                    }
                    permissionDialog = permissionHelper.checkOrNotifyWritePermission(this, 201, true);
                    if(permissionDialog != null){
                        permissionDialog.show();
                    }
                    break;
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

}
