/*
 * Implements a collapsible settings section: a header with an icon, a name and a rotating toggle
 * icon, over a child container whose height is animated open or shut. The constructor inflates and
 * binds the header layout, then reads the attributes. XML children added afterwards are redirected
 * into the child container. After inflation the initial collapsed state is applied with zero
 * duration, and each click on the controls area flips isCollapsed and animates both the icon and
 * the container. Expand and collapse share heightAnimator, so a new animation cancels the one
 * still running.
 */
package com.belritia.messenger18.views.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belritia.messenger18.R;

public class DropDownLayout extends LinearLayout {

    /**
     * Resource ids: sectionIcon is -1 when unset, and toggleIcon falls back to ic_expand_more.
     */
    @DrawableRes private Integer sectionIcon, toggleIcon;
    private String sectionName;
    private boolean isCollapsed;
    /**
     * The last started height animation, kept so that the next one can cancel it.
     */
    private ValueAnimator heightAnimator;
    @BindView(R.id.iv_toggleIcon) protected ImageView iv_toggleIcon;
    @BindView(R.id.iv_sectionIcon) protected ImageView iv_sectionIcon;
    @BindView(R.id.tv_sectionName) protected TextView tv_sectionName;
    @BindView(R.id.ll_childContainer) protected LinearLayout ll_childContainer;

    public DropDownLayout(Context context) {
        this(context, null);
    }

    public DropDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.home_settings_fragment_section_container, this);
        ButterKnife.bind(this);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DropDownLayout, 0, 0);
        try {
            sectionIcon = typedArray.getResourceId(0, -1);
            sectionName = typedArray.getString(1);
            toggleIcon = typedArray.getResourceId(2, R.drawable.ic_expand_more);
            isCollapsed = typedArray.getBoolean(3, false);
        } finally {
            typedArray.recycle();
        }

        if (sectionIcon >= 0) {
            iv_sectionIcon.setImageResource(sectionIcon);
        }
        tv_sectionName.setText(sectionName);
        iv_toggleIcon.setImageResource(toggleIcon);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Zero durations apply the XML collapsed state at once, after XML children have been moved
        // into the container by addView.
        animateToggleShowMore(0);
        displayChildren(0);
    }

    @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int currChildId = child.getId();
        // During inflation ll_childContainer is still null, so the layout's own top views must be
        // matched here and added directly.
        if (currChildId == R.id.ll_mainContainer
                || currChildId == R.id.ll_controlsContainer
                || currChildId == R.id.ll_childContainer)
        {
            super.addView(child, index, params);
        }else{
            ll_childContainer.addView(child, index, params);
        }
    }

    @OnClick(R.id.ll_controlsContainer)
    public void handleToggleClick() {
        toggleCollapsed();
    }

    private void animateToggleShowMore(long duration) {
        // The icon is turned 180 degrees when expanded and 0 degrees when collapsed.
        iv_toggleIcon.animate()
                .rotation(isCollapsed ? 0f : 180f)
                .setDuration(duration)
                .start();
    }

    public void displayChildren(long animationDuration) {
        if (isCollapsed) {
            animateCollapse(animationDuration);
        }else{
            animateExpand(animationDuration);
        }
    }

    private ValueAnimator slideAnimator(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            //animation for the height of the child container
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame sets a fixed pixel height on the container, which triggers a new
                // layout pass.
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = ll_childContainer.getLayoutParams();
                layoutParams.height = value;
                ll_childContainer.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    private void animateExpand(long duration) {
        // The container is made visible and measured at its parent's width (unbounded if not yet
        // laid out) to get its full natural height, even while it is gone or 0 high. At the end
        // the height returns to wrap_content.
        ll_childContainer.setVisibility(View.VISIBLE);
        View parent = (View) ll_childContainer.getParent();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        final int widthSpec = width > 0
                ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ll_childContainer.measure(widthSpec, heightSpec);
        // Cancelling still fires the old animator's end callback. Both end listeners check the
        // current isCollapsed, so an old collapse cannot hide a container that is now expanding.
        if (heightAnimator != null) heightAnimator.cancel();
        // Example: children that measure 240 px give frames from 0 up to 240. The end listener
        // then restores wrap_content so the container can resize freely later.
        ValueAnimator mAnimator = slideAnimator(0, ll_childContainer.getMeasuredHeight());
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (!isCollapsed) {
                    ViewGroup.LayoutParams layoutParams = ll_childContainer.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ll_childContainer.setLayoutParams(layoutParams);
                }
            }
        });
        heightAnimator = mAnimator;
        mAnimator.setDuration(duration).start();
    }

    private void animateCollapse(long duration) {
        // Starts from the current laid-out height. Before the first layout this is 0, so the
        // animation only delays the hiding.
        int finalHeight = ll_childContainer.getHeight();
        if (heightAnimator != null) heightAnimator.cancel();
        ValueAnimator mAnimator = slideAnimator(finalHeight, 0);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                if (isCollapsed) {
                    // GONE takes the container out of layout; animateExpand makes it visible again
                    // before measuring.
                    ll_childContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        heightAnimator = mAnimator;
        mAnimator.setDuration(duration).start();
    }

    public void toggleCollapsed() {
        // The flag flips before both animations, so they and their end listeners see the new
        // state.
        isCollapsed = !isCollapsed;
        animateToggleShowMore(170);
        displayChildren(190);
    }
}
