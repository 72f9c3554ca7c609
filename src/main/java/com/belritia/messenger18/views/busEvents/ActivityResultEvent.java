/*
 * Event that carries an activity result as a request code, a success flag and the returned Uri,
 * all set once in the constructor and then only read.
 */
package com.belritia.messenger18.views.busEvents;

import android.net.Uri;

public class ActivityResultEvent {

    private int requestCode;
    private boolean isOK;
    private Uri returnedData;

    public ActivityResultEvent(int gRequestCode, boolean gOK, Uri gReturnedData) {
        this.requestCode = gRequestCode;
        this.isOK = gOK;
        this.returnedData = gReturnedData;
    }

    public int getRequestCode() { return requestCode; }

    public boolean isOK() { return isOK; }

    public Uri getReturnedData() { return returnedData; }
}
