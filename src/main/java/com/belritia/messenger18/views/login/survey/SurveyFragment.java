/*
 * Asks one multiple-choice question after login and stores the answer. uiSetup shuffles the three
 * option texts across the radio buttons and tags each button with its option's index. The continue
 * button appears only once a button is checked. A tap maps the checked button's tag to an
 * AfterLoginSurveyOption, sends an analytics event, stores the option for myID and tells
 * SurveyActivity to show the completion screen.
 */
package com.belritia.messenger18.views.login.survey;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.BaseFragmentWithTracking;

import java.util.ArrayList;
import java.util.Random;

public class SurveyFragment extends BaseFragmentWithTracking {

    @BindView(R.id.root_view)
    protected RelativeLayout rootView;
    @BindView(R.id.rg_group)
    protected RadioGroup radioGroup;
    @BindView(R.id.rb_0)
    protected AppCompatRadioButton rb0;
    @BindView(R.id.rb_1)
    protected AppCompatRadioButton rb1;
    @BindView(R.id.rb_2)
    protected AppCompatRadioButton rb2;
    @BindView(R.id.fab_continue)
    protected FloatingActionButton fab;

    @Override
    protected String getScreenName() {
        return "/afterLoginSurveyScreen";
    }

    @Override
    protected String getCategory() {
        return SurveyActivity.CATEGORY_NAME;
    }

    @LayoutRes
    @Override
    protected int getContentView() {
        return R.layout.login_survey_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // uiSetup reads radioGroup, the three buttons and fab, so it runs only after
        // super.onCreateView has returned.
        uiSetup();
        return view;
    }

    @OnClick(R.id.fab_continue)
    protected void handleFabClick() {
        // The tap is ignored while the fragment is detached or when handleConnectionCheck returns
        // false, and nothing is stored.
        if (!isAdded() || !handleConnectionCheck()) {
            return;
        }
        int selectedIndex = radioGroup.getCheckedRadioButtonId();
        // With nothing checked the id is -1, no view is found, and the tap does nothing.
        RadioButton rb_selected = (RadioButton) rootView.findViewById(selectedIndex);
        SurveyActivity.AfterLoginSurveyOption selectedOption = null;
        if (rb_selected != null) {
            try {
                // The tag holds the option index, not the button position. If rb2 shows option 0,
                // its tag "0" gives CHAT_FRIENDS.
                selectedOption = SurveyActivity.AfterLoginSurveyOption.getById(Integer.valueOf(rb_selected.getTag().toString()));
                String label = "Chat with friends";
                switch (selectedOption) {
                    case MEET_PEOPLE:
                        label = "Meet new people";
                        break;
                    case PLAY_GAMES:
                        label = "Play simple games";
                        break;
                    case NOT_SET:
                        label = "not set";
                        break;
                }
                trackEvent("surveyCompleted", label);
            } catch (Exception e) {
                // Any failure while parsing the tag or tracking stores LEGACY instead of the
                // chosen option.
                selectedOption = SurveyActivity.AfterLoginSurveyOption.LEGACY;
            } finally {
                // Runs whether or not tracking succeeded, so a checked answer still reaches the
                // completion screen.
                sharedPreferencesHelper.storeAfterLoginSurvey(myID, selectedOption);
                ((SurveyActivity) getActivity()).setCompletedFragment(true);
            }
        }

    }

    private void uiSetup() {
        final String[] options = {getResources().getString(R.string.survey_after_login_option_0),
                getResources().getString(R.string.survey_after_login_option_1),
                getResources().getString(R.string.survey_after_login_option_2)};
        final RadioButton[] buttons = {rb0, rb1, rb2};
        ArrayList<Integer> alreadySelected = new ArrayList<>();
        Random randomGenerator = new Random();
        for (RadioButton button : buttons) {
            // Draws again until an unused index comes up, which gives a random order. The loop
            // ends only because there are as many options as buttons.
            int randomInt = randomGenerator.nextInt(options.length);
            while (alreadySelected.contains(randomInt)) {
                randomInt = randomGenerator.nextInt(options.length);
            }
            button.setText(options[randomInt]);
            button.setTag(String.valueOf(randomInt));
            alreadySelected.add(randomInt);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Tests the buttons directly rather than checkedId, so the button shows for any
                // checked option and hides only when none is checked.
                if ((rb0.isChecked() || rb1.isChecked() || rb2.isChecked())) {
                    // The GONE check stops the reveal from restarting when the choice only moves
                    // between options.
                    if (fab.getVisibility() == View.GONE) {
                        showFabWithAnimation(fab, 50);
                    }
                } else {
                    if (fab.getVisibility() == View.VISIBLE) {
                        fab.hide();
                    }
                }
            }
        });
    }

    private static void showFabWithAnimation(final FloatingActionButton fab, final int delay) {
        // INVISIBLE with zero scale and alpha keeps the button in the layout but unseen until
        // show() reveals it.
        fab.setVisibility(View.INVISIBLE);
        fab.setScaleX(0);
        fab.setScaleY(0);
        fab.setAlpha(0.0f);
        fab.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // Called after the view has been measured and laid out, right before it is drawn.
            public boolean onPreDraw() {
                // Removing the listener first makes this run once, and returning true lets the
                // current frame draw.
                fab.getViewTreeObserver().removeOnPreDrawListener(this);
                fab.postDelayed(new Runnable() {
                    public void run() {
                        fab.show();
                    }
                }, delay);
                return true;
            }
        });
    }
}
