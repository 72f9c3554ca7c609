/* Stand-in for Facebook Share's Sharer. */
package com.facebook.share;

public interface Sharer {

    final class Result {
    }
}
