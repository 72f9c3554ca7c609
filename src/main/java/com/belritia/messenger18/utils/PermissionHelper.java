/*
 * Checks Android runtime permissions for an Activity or Fragment and either requests them directly
 * or builds an explanation dialog that requests them on accept. Below API 23 shouldOverrideAll
 * makes every check pass, so the M-only request methods are reached only on newer systems.
 * checkOrRequestPermission returns true only when the permission is already held; when it returns
 * false a request has been issued and the answer arrives in the permission-result callback under
 * the given request code. The checkOrNotify methods return an unshown dialog, or null when the
 * permission is held, and the caller must show it.
 */
package com.belritia.messenger18.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.belritia.messenger18.R;

public class PermissionHelper {
    /**
     * Set once per instance at construction; protected so a subclass can force checks to pass.
     */
    protected boolean shouldOverrideAll = android.os.Build.VERSION.SDK_INT < 23;

    private boolean checkPermission(Activity activity, String permission) {
        boolean result = false;
        try {
            // Any exception, such as a null activity, makes the check report false.
            result = (shouldOverrideAll || activity.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean checkPermission(Fragment fragment, String permission) {
        boolean result = false;
        try {
            // A fragment that is not attached has no activity; the resulting exception is caught
            // and the check reports false.
            result = (shouldOverrideAll || fragment.getActivity().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermission(Activity activity, String permission, int PERMISSION_REQUEST_CODE) {
        activity.requestPermissions(new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermission(Fragment fragment, String permission, int PERMISSION_REQUEST_CODE) {
        // Requesting through the fragment sends the result to the fragment's own callback rather
        // than the activity's.
        fragment.requestPermissions(new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private AlertDialog notifyNeedPermissionWrite(final Activity activity, final int PERMISSION_REQUEST_CODE, boolean imageSent) {
        String malTxt = activity.getString(R.string.writePermission);
        if (imageSent) {
            malTxt = activity.getString(R.string.someBodySentImage) + malTxt;
        }
        return new AlertDialog.Builder(activity).setMessage(malTxt).setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQUEST_CODE);
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private AlertDialog notifyNeedPermissionGetAccounts(final Fragment fragment, final int PERMISSION_REQUEST_CODE) {
        // The dialog is built from the fragment's context, so the fragment must be attached when
        // this runs.
        return new AlertDialog.Builder(fragment.getContext()).setMessage(R.string.getAccountsPermission).setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermission(fragment, Manifest.permission.GET_ACCOUNTS, PERMISSION_REQUEST_CODE);
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
    }

    @SuppressLint("NewApi")
    public boolean checkOrRequestPermission(Activity activity, String permission, int PERMISSION_REQUEST_CODE){
        boolean result = true;
        try {
            if (!checkPermission(activity, permission)) {
                result = false;
                // Reached only when the check failed, which shouldOverrideAll rules out below API
                // 23, so the M-only call is not made on older systems.
                requestPermission(activity, permission, PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("NewApi")
    public boolean checkOrRequestPermission(Fragment fragment, String permission, int PERMISSION_REQUEST_CODE){
        boolean result = true;
        try {
            if (!checkPermission(fragment, permission)) {
                result = false;
                requestPermission(fragment, permission, PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Nullable
    @SuppressLint("NewApi")
    public AlertDialog checkOrNotifyWritePermission(Activity activity, int PERMISSION_REQUEST_CODE, boolean imageSent){
        // Returns null when the permission is held; the dialog is created but not shown.
        return (!checkPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) ?
                notifyNeedPermissionWrite(activity, PERMISSION_REQUEST_CODE, imageSent) : null;
    }

    @Nullable
    @SuppressLint("NewApi")
    public AlertDialog checkOrNotifyGetAccountsPermission(Fragment fragment, int PERMISSION_REQUEST_CODE) {
        return (!checkPermission(fragment, Manifest.permission.GET_ACCOUNTS)) ?
                notifyNeedPermissionGetAccounts(fragment, PERMISSION_REQUEST_CODE) : null;
    }
}
