/*
 * Gives tracking-enabled activities the same foreground reporting and version gate. Each resume
 * checks app version compatibility, which may raise an update dialog, and then starts
 * SocketService with the activity's simple class name. Each pause posts a PAUSED
 * ActivityStateEvent before the superclass pause runs. It has no onCreate and no settings sending
 * of its own, and it answers write-storage RequestPermissionEvents on the main thread.
 */
package com.belritia.messenger18.views;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.belritia.messenger18.R;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.sockets.busEvents.ActivityStateEvent;
import com.belritia.messenger18.sockets.busEvents.RequestPermissionEvent;
import com.belritia.messenger18.tracking.RequestTrackingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSocketActivityWithTracking extends BaseActivityWithTracking{

    /**
     * Only one update dialog is kept, so repeated resumes replace it instead of piling up.
     */
    private AlertDialog appDeprecatedDialog;

    @Override
    protected void onResume(){
        super.onResume();
        checkMinVersion();
        sendResumedState();
    }

    @Override
    public void onPause(){
        sendPausedState();
        super.onPause();
    }

    private void displayAppDeprecated(){
        // A finishing activity gets no dialog, which avoids showing one on a window that is being
        // torn down.
        if(!isFinishing()) {
            if(appDeprecatedDialog != null && appDeprecatedDialog.isShowing()){
                appDeprecatedDialog.dismiss();
            }
            appDeprecatedDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.appDeprecatedMsg))
                .setPositiveButton(getString(R.string.updateApp), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        // A failure to open the store page is only logged, so the activity keeps
                        // running.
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
        // The simple class name is the key the service gets on resume and the same key the pause
        // event carries.
        intent.putExtra("ClassName", getClass().getSimpleName());
        startService(intent);
    }

    protected void sendPausedState(){
        // Posted on the event bus, not through an intent, so the service must be registered on the
        // bus to see the pause.
        EventBus.getDefault().post(new ActivityStateEvent(getClass().getSimpleName(), SocketService.ActivityState.PAUSED));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestPermission(RequestPermissionEvent event){
        try{
            // Permissions other than write storage fall through with no action.
            switch(event.getPermission()){
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if(permissionDialog != null){
                        permissionDialog.dismiss();
                    }
                    // A null result leaves no dialog shown; a non-null one replaces the dialog
                    // dismissed just above.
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
