/* Stand-in for Facebook Share's LikeView: an empty view. */
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LikeView extends FrameLayout {

    public enum Style { BUTTON }

    public enum ObjectType { PAGE }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLikeViewStyle(Style likeViewStyle) {
    }

    /**
     * The stub ignores this call; the SDK's LikeView loads the like state of the given object.
     */
    public void setObjectIdAndType(String objectId, ObjectType objectType) {
    }
}
