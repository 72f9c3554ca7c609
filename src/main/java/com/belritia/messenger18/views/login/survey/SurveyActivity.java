/*
 * Hosts the after-login survey in the single container fl_container. It shows the question screen
 * on a fresh create and swaps in the completion screen when SurveyFragment calls
 * setCompletedFragment. Both screens report analytics under CATEGORY_NAME, and
 * AfterLoginSurveyOption maps stored answers to and from integer ids.
 */
package com.belritia.messenger18.views.login.survey;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.BaseActivity;

public class SurveyActivity extends BaseActivity {

    public static final String CATEGORY_NAME = "afterLoginSurveyActivity";

    @BindView(R.id.root_view)
    protected LinearLayout rootView;

    @Override
    protected String getActivityName() {
        return "SURVEY_AFTER_LOGIN_ACTIVITY";
    }

    @LayoutRes
    @Override
    protected int getContentView() {
        return R.layout.login_survey_activity;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void clearUiResources() {

    }

    @Override
    protected void clearMemoryResources(int level) {

    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setStatusBarColor(R.color.login_status_bar);
        // Runs only on a fresh create, so a fragment restored into fl_container is kept.
        // No animation is used for the first screen.
        if (savedInstance == null) {
            setSurveyFragment(false);
        }
    }

    private void setSurveyFragment(boolean animate) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(animate) {
            // The animations must be set before replace, because they apply only to operations
            // added after them.
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
        }
        ft.replace(R.id.fl_container, new SurveyFragment(), "SURVEY_FRAGMENT");
        ft.commit();
    }

    /**
     * SurveyFragment calls this after storing the answer. Replacing in the same container leaves
     * only the completion screen there.
     */
    public void setCompletedFragment(boolean animate) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(animate) {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        ft.replace(R.id.fl_container, new SurveyCompletedFragment(), "COMPLETED_FRAGMENT");
        ft.commit();
    }

    /**
     * Ids 0 to 2 match the radio-button tags in SurveyFragment, so a chosen option index maps
     * straight to CHAT_FRIENDS, PLAY_GAMES or MEET_PEOPLE. Those tags never produce the negative
     * ids.
     */
    public enum AfterLoginSurveyOption {
        NOT_SET(-2),
        LEGACY(-1),
        CHAT_FRIENDS(0),
        PLAY_GAMES(1),
        MEET_PEOPLE(2);

        int id;

        AfterLoginSurveyOption(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
        /**
         * Searches values() in order, so getById(1) returns PLAY_GAMES. An unknown id such as 5
         * throws IllegalArgumentException rather than returning null.
         */
        public static AfterLoginSurveyOption getById(int id) {
            for (AfterLoginSurveyOption item : values()) {
                if (id == item.getId()) {
                    return item;
                }
            }
            throw new IllegalArgumentException("Option not found!");
        }

    }
}
