/*
 * Shows the survey completion screen and then leaves the survey. onViewCreated posts two delayed
 * runnables. At 400 ms the image and title become visible and play grow_in. At 1500 ms
 * HomeActivity starts and the host activity finishes.
 */
package com.belritia.messenger18.views.login.survey;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.BaseFragmentWithTracking;
import com.belritia.messenger18.views.home.HomeActivity;

public class SurveyCompletedFragment extends BaseFragmentWithTracking {

    @BindView(R.id.iv_image)
    protected ImageView imageView;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    @Override
    protected String getScreenName() {
        return "/afterLoginSurveyCompletedScreen";
    }

    @Override
    protected String getCategory() {
        return SurveyActivity.CATEGORY_NAME;
    }

    @LayoutRes
    @Override
    protected int getContentView() {
        return R.layout.login_survey_completed_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One Animation instance drives both views, so they grow in together.
        final Animation popIn = AnimationUtils.loadAnimation(getContext(), R.anim.grow_in);
        uiHandler.tryToPostDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.VISIBLE);
                imageView.startAnimation(popIn);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.startAnimation(popIn);
            }
        }, 400);
        uiHandler.tryToPostDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getContext(), HomeActivity.class);
                // CLEAR_TOP clears any activities above an existing HomeActivity instead of
                // stacking a second copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing the host removes the survey from the back stack, so Back from home
                // does not return to it.
                getActivity().finish();
            }
        }, 1500);
    }
}
