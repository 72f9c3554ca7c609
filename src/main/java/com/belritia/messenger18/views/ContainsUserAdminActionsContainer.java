/*
 * Base for screens that let the user report or delete another user and then leave. contactApi is
 * injected in onCreate after the superclass setup. A UserEvent of type 3 opens a report dialog and
 * type 4 opens a delete confirmation. A confirmed delete, or an incoming UserReportedEvent,
 * removes the local contact where there is one, calls the subclass hook onAdminActionExtra, and
 * then navigateBack. Through the abstract hooks, subclasses decide whether an action returns a
 * result, starts an intent, or keeps the screen open.
 */
package com.belritia.messenger18.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.busEvents.UserReportedEvent;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.DeleteContactTask;
import com.belritia.messenger18.views.profile.busEvents.UserEvent;
import com.belritia.messenger18.views.utils.CustomAlertDialog;
import com.belritia.messenger18.views.utils.ReportDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ContainsUserAdminActionsContainer extends BaseSocketActivity {

    /**
     * Null until the inject call in onCreate has run.
     */
    @Inject
    ContactApi contactApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        // super.onCreate may mark the state invalid, yet injection below still runs.
        super.onCreate(savedInstanceState);
        ((Messenger)getApplication()).getDependencyComponent().inject(this);
    }

    private void exitGracefully(){
        finish();
    }

    /**
     * navigateBack reads these three together: getReturnIntent decides whether to leave at all,
     * shouldSetResult picks setResult or startActivity, and getResultCode is read only on the
     * setResult path.
     */
    protected abstract int getResultCode(ContainsUserAdminActionsFragment.AdminAction action);

    protected abstract Intent getReturnIntent(ContainsUserAdminActionsFragment.AdminAction action);

    protected abstract boolean shouldSetResult(ContainsUserAdminActionsFragment.AdminAction action);

    /**
     * True makes a report delete the matching local contact and show a toast; the flag is also
     * passed to the report dialog.
     */
    protected abstract boolean isHandlingAContact();

    protected abstract ContainsUserAdminActionsFragment getFragment();

    /**
     * Called before navigateBack for both delete and report; reason is null for a delete.
     */
    protected abstract void onAdminActionExtra(ContainsUserAdminActionsFragment.AdminAction action, String userID, String userName, String reason);

    protected void openReportDialog(UserJSON userJSON){
        ReportDialog reportDialog = ReportDialog.newInstance(getClass().getSimpleName(), userJSON.getUid(), userJSON.getDisplayName(), isHandlingAContact(), uri);
        reportDialog.show(getSupportFragmentManager(), "report dialog");
    }

    /**
     * Leaves this screen after an admin action, either returning a result or starting the return intent.
     * Does nothing if there is no return intent for the action.
     *
     * @param action the admin action that was performed
     */
    private void navigateBack(ContainsUserAdminActionsFragment.AdminAction action){
        Intent returnIntent = getReturnIntent(action);
        if(returnIntent != null){
            if(shouldSetResult(action)){
                setResult(getResultCode(action), returnIntent);
            }
            else{
                startActivity(returnIntent);
            }
            // setResult is called before finish so the result goes back with the closing activity.
            finish();
        }
    }

    protected void openDeleteDialog(UserJSON userJSON){
        CustomAlertDialog alertDialog = CustomAlertDialog.newInstance(null, getString(R.string.deleteContactQuestion));
        alertDialog.setPositiveClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Local removal happens only if a contact exists under myAccountID; the hook and
                // navigation below still run when it does not.
                Contact contact = databaseHelper.getContactByUid(userJSON.getUid(), myAccountID);
                if(contact != null){
                    ContainsUserAdminActionsFragment fragment = getFragment();
                    if(fragment != null){
                        fragment.trackContactDeleted();
                    }

                    // The server is sent a DeleteContactTask on uri before contactApi deletes the
                    // local copy.
                    SocketManager.getInstance(getApplicationContext()).executeSocketTask(uri, new DeleteContactTask(uri, contact.getUid()));
                    contactApi.deleteContact(contact);
                    Toast.makeText(getApplicationContext(), getString(R.string.contactDeleted), Toast.LENGTH_LONG).show();
                }
                onAdminActionExtra(ContainsUserAdminActionsFragment.AdminAction.DELETE, userJSON.getUid(), userJSON.getDisplayName(), null);
                navigateBack(ContainsUserAdminActionsFragment.AdminAction.DELETE);
                alertDialog.dismiss();
            }
        });
        alertDialog.show(getSupportFragmentManager(), "delete dialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserEvent(UserEvent event){
        UserJSON userJSON = event.getUserJSON();
        // Event types other than 3 and 4 are ignored.
        if(event.getEventType() == 3){
            //Report user
            openReportDialog(userJSON);
        } else if(event.getEventType() == 4){
            //Delete contact
            openDeleteDialog(event.getUserJSON());
        }
    }

    /**
     * Handles a user having been reported.
     *
     * @param event User reported indicating details of it
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserReported(UserReportedEvent event){
        // Tracking happens first, even when the reported user is not a contact.
        ContainsUserAdminActionsFragment fragment = getFragment();
        if(fragment != null){
            fragment.trackUserReported(event.getReason());
        }
        if(isHandlingAContact()) {
            Contact contact = databaseHelper.getContactByUid(event.getUserID(), myAccountID);
            if(contact != null){
                // A reported contact goes through deleteAndCleanUp rather than contactApi, and the
                // toast shows only when such a contact existed.
                contact.deleteAndCleanUp();
                Toast.makeText(getApplicationContext(), String.format(getString(R.string.report_reportUserValue), event.getUserName()), Toast.LENGTH_LONG).show();
            }
        }
        onAdminActionExtra(ContainsUserAdminActionsFragment.AdminAction.REPORT, event.getUserID(), event.getUserName(), event.getReason());
        navigateBack(ContainsUserAdminActionsFragment.AdminAction.REPORT);
    }


}
