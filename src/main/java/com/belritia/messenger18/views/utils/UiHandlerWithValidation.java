/*
 * Main-thread Handler with an on/off flag. While the flag is false, tryToPost and tryToPostDelayed
 * refuse and return false, and handleMessage drops messages. Runnables already queued still run,
 * because Handler dispatches them without calling handleMessage.
 */
package com.belritia.messenger18.views.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UiHandlerWithValidation extends Handler {
    private boolean isStateValid = true;

    public UiHandlerWithValidation() {
        super(Looper.getMainLooper());
    }

    @Override public void handleMessage(Message msg) {
        if (isStateValid) {
            super.handleMessage(msg);
        }
    }

    public void setValidState(boolean isStateValid) {
        this.isStateValid = isStateValid;
    }

    public boolean tryToPost(Runnable r) {
        return isStateValid && super.post(r);
    }

    public boolean tryToPostDelayed(Runnable r, long millis) {
        return isStateValid && super.postDelayed(r, millis);
    }
}
