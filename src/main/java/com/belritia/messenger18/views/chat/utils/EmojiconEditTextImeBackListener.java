/*
 * Callback that receives the emoji edit text when the back key is released before the input method
 * handles it.
 */
package com.belritia.messenger18.views.chat.utils;

public interface EmojiconEditTextImeBackListener {
    void onImeBack(EmojiconEditTextWithImeBackListener emojiconEditTextWithImeBackListener);
}
