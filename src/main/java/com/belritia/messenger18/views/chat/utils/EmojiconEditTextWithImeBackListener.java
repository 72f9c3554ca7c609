/*
 * Emoji-capable text field that reports the back key to an optional listener before the input
 * method consumes the key.
 */
package com.belritia.messenger18.views.chat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.rockerhieu.emojicon.EmojiconEditText;

public class EmojiconEditTextWithImeBackListener extends EmojiconEditText {
    private EmojiconEditTextImeBackListener listener;

    public EmojiconEditTextWithImeBackListener(Context context) {
        super(context);
    }

    public EmojiconEditTextWithImeBackListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditTextWithImeBackListener(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up half of a back press triggers the listener, so each press reports once;
        // with no listener set nothing is reported.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener !=null) {
            listener.onImeBack(this);
        }
        // The event is always passed on, so default back handling still runs after the listener.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnImeBackListener(EmojiconEditTextImeBackListener listener) {
        this.listener = listener;
    }

}
