/*
 * Pairs a message id with an image path. Equality and hashing use only the message id, so two
 * wrappers for the same message are equal even when their paths differ, which lets a list hold
 * each message's image once.
 */
package com.belritia.messenger18.views.chat.utils;

public class ImageWrapper {
    private String mid;
    private String path;

    public ImageWrapper(String mid, String path) {
        this.mid = mid;
        this.path = path;
    }

    public String getMid() {
        return mid;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ImageWrapper && ((ImageWrapper) obj).getMid().equals(mid);
    }

    @Override
    public int hashCode() {
        return mid != null ? mid.hashCode() : 0;
    }
}
