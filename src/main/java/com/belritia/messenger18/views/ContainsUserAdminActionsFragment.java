/*
 * Base fragment that offers per-user admin actions in a list dialog and turns the chosen one into
 * a tracking event plus an EventBus post. In onCreate the subclass's action array is resolved once
 * into localized labels. openAdminMenu shows those labels and maps the tapped position back to the
 * report or delete path. Each path runs a connection check, logs a tracking event and posts a
 * UserEvent carrying the user. onCreate must have run before openAdminMenu, or the label array is
 * still null.
 */
package com.belritia.messenger18.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import com.belritia.messenger18.R;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.views.profile.busEvents.UserEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Contract;

public abstract class ContainsUserAdminActionsFragment extends BaseFragmentWithTracking{

    /**
     * Each action pairs a numeric code, which is compared with the tapped list position, with a
     * string resource used as its label.
     */
    public enum AdminAction {
        REPORT(0, R.string.report_user),
        DELETE(1, R.string.deleteContact);

        private final int code;
        @StringRes
        private final int name;

        AdminAction(int code, @StringRes int name) {
            this.code = code;
            this.name = name;
        }

        @Contract(pure = true)
        public int getCode() {
            return code;
        }

        @StringRes
        @Contract(pure = true)
        public int getName() {
            return name;
        }
    }

    protected AdminAction[] adminActions;
    private String[] actionNames;


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Labels are resolved with getString, so the fragment must be attached here. The label
        // array has the same length and order as adminActions.
        adminActions = setAdminActions();
        actionNames = new String[adminActions.length];
        for(int i=0;i < actionNames.length; i++) {
            actionNames[i] = getString(adminActions[i].getName());
        }


    }

    /**
     * Returns the actions to list, in display order. onCreate calls it once per fragment creation.
     */
    protected abstract AdminAction[] setAdminActions();

    protected void trackReportDialogOpened() {
        trackEvent("click", "report dialog opened");
    }

    public void trackUserReported(String reportCode) {
        trackEvent("report", reportCode);
    }

    protected void trackDeleteAlertOpened() {
        trackEvent("click", "delete dialog opened");
    }

    public void trackContactDeleted() {
        trackEvent("delete", "Contact");
    }

    protected void openAdminMenu(String title, final UserJSON userJSON) {
        AlertDialog.Builder menu = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setItems(actionNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in actionNames and is compared with the enum
                        // codes. Position 0 therefore always takes the report path and position 1
                        // the delete path, whatever the subclass listed there. Any other position
                        // does nothing.
                        if (which == AdminAction.REPORT.getCode()) {
                            openReportDialog(userJSON);
                        } else if (which == AdminAction.DELETE.getCode()) {
                            deleteContact(userJSON);
                        }
                    }
                });
        // The dialog closes on back or on a touch outside it, and closing without a choice posts
        // nothing.
        AlertDialog menuDialog = menu.create();
        menuDialog.setCancelable(true);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();
    }

    protected void openReportDialog(UserJSON reportedUser) {
        // Nothing is tracked or posted unless handleConnectionCheck returns true.
        if(handleConnectionCheck()) {
            trackReportDialogOpened();
            // The report request leaves this fragment as a UserEvent of type 3 on the default
            // EventBus. The delete path below uses type 4.
            EventBus.getDefault().post(new UserEvent(3, reportedUser));
        }
    }

    protected void deleteContact(UserJSON deletedUser) {
        if(handleConnectionCheck()) {
            trackDeleteAlertOpened();
            EventBus.getDefault().post(new UserEvent(4, deletedUser));
        }
    }

}
