/*
 * Builds a settings row with an optional icon and a label, both read from XML attributes. The
 * constructor inflates the row layout into this view and binds its views before it reads the
 * attributes, so the views exist when the icon and text are set. Clicks are routed to the inner
 * root view. Any child added from XML that is not one of the layout's own views is redirected into
 * either the prepend or the append container.
 */
package com.belritia.messenger18.views.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belritia.messenger18.R;

public class DropDownItem extends LinearLayout {

    /**
     * Boxed resource id; it is -1 when the icon attribute is unset.
     */
    @DrawableRes private Integer itemIcon;
    private String itemText;
    private boolean prependChildren;

    @BindView (R.id.iv_sectionItemIcon) protected ImageView iv_sectionItemIcon;
    @BindView (R.id.tv_sectionItemText) protected TextView tv_sectionItemText;
    @BindView (R.id.ll_sectionItemChildContainer_prepend) protected LinearLayout ll_sectionItemChildContainer_prepend;
    @BindView (R.id.ll_sectionItemChildContainer_append) protected LinearLayout ll_sectionItemChildContainer_append;
    @BindView (R.id.rl_rootView) protected RelativeLayout rl_rootView;

    public DropDownItem(Context context) {
        this(context, null);
    }

    public DropDownItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.home_settings_fragment_section_item, this);
        ButterKnife.bind(this);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DropDownItem, 0, 0);
        try {
            // Indexes 0 to 2 are positions in the R.styleable.DropDownItem array.
            itemIcon = typedArray.getResourceId(0, -1);
            itemText = typedArray.getString(1);
            prependChildren = typedArray.getBoolean(2, false);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }

        if (itemIcon >= 0) {
            iv_sectionItemIcon.setImageResource(itemIcon);
        }
        tv_sectionItemText.setText(itemText);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        rl_rootView.setOnClickListener(l);
    }

    @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The layout's own views arrive here during inflation, before the containers are bound, so
        // they must go straight to this LinearLayout. Anything else, such as children declared
        // inside this tag in XML, goes into the container chosen by prependChildren.
        int currChildId = child.getId();
        if (currChildId == R.id.rl_rootView || currChildId == R.id.iv_sectionItemIcon
            || currChildId == R.id.tv_sectionItemText || currChildId == R.id.v_dividingLine
            || currChildId == R.id.ll_sectionItemChildContainer_prepend
            || currChildId == R.id.ll_sectionItemChildContainer_append)
        {
            super.addView(child, index, params);
        }else{
            if (prependChildren) {
                ll_sectionItemChildContainer_prepend.addView(child, index, params);
            }else{
                ll_sectionItemChildContainer_append.addView(child, index, params);
            }
        }
    }
}
