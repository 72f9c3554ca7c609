/*
 * Shows a searchable, paged list of users with filter chips and native ads mixed into the list.
 * The button and scroll handlers call performSearch, which sends a SearchUsersTask through
 * SocketManager. handleSearchUsers, subscribed to SearchUsersEvent on the main thread, takes in
 * each page of results. It appends users and ads to SearchAdapter, then advances searchIndex or
 * retries, and may request the next page straight away. The fields searchIndex, loading,
 * enableLoading, numSearchRetries and lastUsedCachedIndex carry the paging and ad state between
 * these calls. The filter dialogs write their choices into SearchFragmentState, and
 * setFilterActive redraws the matching chip from that state.
 */
package com.belritia.messenger18.views.search;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.apis.contacts.busEvents.AddContactEvent;
import com.belritia.messenger18.sockets.JSON.dataContainers.user.LightUser_JSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.FetchUserProfileTask;
import com.belritia.messenger18.sockets.socketTasks.SearchUsersTask;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.views.BaseActivity;
import com.belritia.messenger18.views.ContainsUserAdminActionsFragment;
import com.belritia.messenger18.views.profile.busEvents.OpenMenuEvent;
import com.belritia.messenger18.views.profile.busEvents.OpenProfileEvent;
import com.belritia.messenger18.views.profile.busEvents.SearchUsersEvent;
import com.belritia.messenger18.views.profile.busEvents.VoiceInputCompleteEvent;
import com.belritia.messenger18.views.search.utils.SearchFragmentState;
import com.belritia.messenger18.views.utils.AgeDialog;
import com.belritia.messenger18.views.utils.DistanceDialog;
import com.belritia.messenger18.views.utils.WheelDialog;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.NativeExpressAdView;
import com.joshdholtz.sentry.Sentry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that owns the search bar, the five filter chips, the result RecyclerView and the popup
 * menu for each result row; its state and adapter are built in onCreate and reused by every view
 * it creates.
 */
public class SearchFragment extends ContainsUserAdminActionsFragment {
    public static final int MIN_USERS_BETWEEN_ADS = 8;
    /**
     * Keys passed to setFilterActive to pick which chip to redraw; they are only compared in its
     * switch.
     */
    public  static final int FILTER_AGE=0,FILTER_GENDER=1,FILTER_LANGUAGE=2,FILTER_STATUS=3,FILTER_DISTANCE=4;
    /**
     * Value logged to Sentry when openMenu receives an event while the fragment is not added.
     */
    private static final String TAG_VALUE_CALLBACK_AFTER_DETACH = "callback after fragment detached";
    /**
     * Page size used by every search request in this class.
     */
    private static final int INITIAL_LOAD_SIZE = 40;
    /**
     * Limit on re-requests after a response adds no users; because the test is numSearchRetries <=
     * 1, a count starting at 0 allows two retries (0 then 1) before loading is switched off.
     */
    private static final int MAX_NUM_SEARCH_RETRIES = 1;
    /**
     * On the first page, the preloaded first ad is added right after the user at loop index 5,
     * i.e. the sixth user.
     */
    private static final int FIRST_NATIVE_AD_POSITION = 5;
    /**
     * Later ads are considered each time the user count reaches a multiple of 20.
     */
    private static final int NUM_USERS_BEFORE_NEXT_AD = 20;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.root_view)
    protected CoordinatorLayout rootView;
    @BindView(R.id.et_searchBar)
    protected EditText et_searchBar;
    @BindView(R.id.rv_users)
    protected RecyclerView rv_users;
    @BindView(R.id.btn_tempSearch)
    protected Button btnTempSearch;

    @BindView(R.id.iv_age)
    protected ImageView iv_age;
    @BindView(R.id.iv_gender)
    protected ImageView iv_gender;
    @BindView(R.id.iv_language)
    protected ImageView iv_language;
    @BindView(R.id.iv_status)
    protected ImageView iv_status;
    @BindView(R.id.iv_distance)
    protected ImageView iv_distance;

    @BindView(R.id.tv_age)
    protected TextView tv_age;
    @BindView(R.id.tv_gender)
    protected TextView tv_gender;
    @BindView(R.id.tv_language)
    protected TextView tv_language;
    @BindView(R.id.tv_status)
    protected TextView tv_status;
    @BindView(R.id.tv_distance)
    protected TextView tv_distance;

    /**
     * Filled by the inject call in onCreate; handleSearchUsers relies on it for the first ad and
     * for every cached ad.
     */
    @Inject
    AdMobHelper adMobHelper;

    /**
     * Switched off when the server stops supplying new users, which stops scroll paging and shows
     * the no-more-results row; only the search button turns it back on.
     */
    boolean enableLoading = true;
    private SearchAdapter searchAdapter;
    /**
     * Holds the filter selections, the query text and the add/report flags read by refreshState;
     * created once in setInitialState.
     */
    private SearchFragmentState state;

    /**
     * Set only by a user drag, so layout or programmatic scrolling cannot start a page load on its
     * own.
     */
    private boolean userScrolled;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * True while a request is in flight; it keeps the scroll listener from sending a second page
     * request.
     */
    private boolean loading = false;
    /**
     * visibleThreshold is how many rows before the end a load starts; previousFirstVisible is the
     * first visible position from the last scroll callback.
     */
    private int visibleThreshold = 5, previousFirstVisible;
    private Animation growIn;
    private PopupMenu itemOptions;

    /**
     * Counts retries after empty responses; reset only by the search button.
     */
    private int numSearchRetries;
    /**
     * Offset for the next search request. Instead of tracking the server offset, we add the number of users
     * that each search response actually added and offset the next search by that number.
     */
    private int searchIndex = 0;


    /**
     * Ad views created ahead of need; one is appended each time an ad is placed, so the cache
     * stays one view ahead of use.
     */
    private ArrayList<NativeExpressAdView> cachedNativeAdViews;
    /**
     * Index of the last cached ad handed out; -1 means none has been used since the last reset.
     */
    private int lastUsedCachedIndex = -1;


    @Override
    protected String getScreenName() {
        return "/contactsSearchScreen";
    }

    @Override
    protected String getCategory() {
        return "contactsSearchActivity";
    }

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.search_fragment;
    }

    @Override
    protected AdminAction[] setAdminActions() {
        return new AdminAction[]{AdminAction.REPORT};
    }

    @Override
    public void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);

        // Fills the @Inject fields before any search response can need adMobHelper.
        Messenger.getInstance().getDependencyComponent().inject(this);

        // Done in onCreate rather than in onCreateView, so the adapter and its users survive when
        // the view is destroyed and rebuilt; onCreateView then sees a non-empty adapter and skips
        // the new fetch.
        setInitialState();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        uiCorrection();
        initRecyclerView();
        initSearchBar();
        // Fetches only when the list is empty, so returning to the fragment keeps earlier results
        // and paging position.
        if (searchAdapter.getNumOfUsers() == 0) {
            performSearch(0, INITIAL_LOAD_SIZE);
        }
        // Restoring the text fires afterTextChanged, which reveals the search button when the text
        // is not empty.
        if (state.getQueryText() != null) {
            et_searchBar.setText(state.getQueryText());
        }
        SearchFragment.this.setSearchFocus();
        return view;
    }

    @Override
    public void onDestroy() {
        // Closes any open row menu so it does not stay attached to a destroyed fragment.
        if(itemOptions!=null)itemOptions.dismiss();
        super.onDestroy();
    }

    private void setInitialState(){
        state = new SearchFragmentState(false, 0, "");
        searchIndex = 0;
        searchAdapter = new SearchAdapter(new LinkedHashMap<>(), getContext(), uri);
        previousFirstVisible=0;
        // Loaded once and reused each time the search button is revealed.
        growIn = AnimationUtils.loadAnimation(getContext(), R.anim.grow_in);
        cachedNativeAdViews = new ArrayList<>();
    }

    /**
     * Draws every chip from the current state and sets up the toolbar; any exception, such as a
     * failed cast of the host activity, is printed instead of crashing view creation.
     */
    private void uiCorrection() {
        try{
            setFilterActive(FILTER_AGE);
            setFilterActive(FILTER_GENDER);
            setFilterActive(FILTER_LANGUAGE);
            setFilterActive(FILTER_STATUS);
            setFilterActive(FILTER_DISTANCE);

            BaseActivity activity = (BaseActivity) getActivity();
            activity.setStatusBarColor(R.color.colorPrimaryDark);
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitle(getString(R.string.search_toolBarTitle));

        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Attaches the shared adapter and a scroll listener that triggers paging near the end of the
     * list.
     */
    private void initRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_users.setLayoutManager(linearLayoutManager);
        rv_users.setAdapter(searchAdapter);
        rv_users.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // These three values feed the near-end test below; totalItemCount comes from the
                // adapter, so it includes ad and loading rows, not just users.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = searchAdapter.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                if (enableLoading) {
                    // Loads only while the first visible position moves down, so scrolling back up
                    // never requests a page.
                    if(firstVisibleItem>previousFirstVisible){
                        // Near-end test; with 40 items and 8 visible, 40 - 8 = 32 <= first + 5 + 8
                        // holds once the first visible position reaches 19.
                        if (userScrolled && !loading &&
                               (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold + visibleItemCount)) {
                            // loading stays true until handleSearchUsers resets it, or until
                            // performSearch does when no request is sent. userScrolled
                            // is cleared so each further page needs a new drag.
                            loading = true;
                            userScrolled = false;
                            performSearch(searchIndex, INITIAL_LOAD_SIZE);
                        }
                    }
                }

                // Saved for the downward-movement check on the next callback.
                previousFirstVisible=firstVisibleItem;
            }
        });
    }

    private void initSearchBar() {
        et_searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reveals and animates the search button only on the first non-empty edit while it
                // is hidden, so later typing does not restart the animation.
                if(btnTempSearch.getVisibility()== View.INVISIBLE
                        && !TextUtils.isEmpty(et_searchBar.getText().toString())){
                    btnTempSearch.startAnimation(growIn);
                    btnTempSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.relativeContainer)
    public void handleSearchBarClick(){
        setSearchFocus();
    }

    @OnClick(R.id.iv_searchIcon)
    public void handleSearchIconClick(){
        setSearchFocus();
    }

    /**
     * Starts system speech recognition; handleVoiceInput appends recognized text that arrives as a
     * VoiceInputCompleteEvent.
     */
    @OnClick(R.id.iv_micIcon)
    public void handleMicIconClick(){
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        try {
            // Started from the activity, so the result goes to the activity's onActivityResult
            // rather than to this fragment's.
            getActivity().startActivityForResult(intent, 1);
            // Cleared only after the recognizer has started; when none is installed, the exception
            // branch shows a toast and leaves the text unchanged.
            et_searchBar.setText("");
        } catch (ActivityNotFoundException e) {
            Toast t = Toast.makeText(getContext(), R.string.no_speech_to_text, Toast.LENGTH_SHORT);
            t.show();
        }
    }

    /**
     * Starts a new query from scratch by resetting all paging state before the request.
     */
    @OnClick(R.id.btn_tempSearch)
    public void handleTempSearchButtonClick() {
        // Set first so a scroll callback cannot send a page request for the old query in the
        // meantime.
        loading = true;
        searchIndex = 0;
        previousFirstVisible=0;
        trackEvent("click","Search");
        // Emptying the adapter first makes performSearch show the loading row, and makes
        // handleSearchUsers see oldSize 0 and place the first ad.
        searchAdapter.clearAll();
        numSearchRetries=0;
        enableLoading=true;
        // Rewinds ad reuse to the start of the cache; the cached views themselves are kept.
        lastUsedCachedIndex=-1;
        performSearch(0, INITIAL_LOAD_SIZE);
        hideSoftKeyboard();
    }

    /**
     * Opens the age dialog at the stored range; on confirm it copies min, max, the dialog's
     * displayed range text and the active flag into state, then redraws the chip.
     */
    @OnClick(R.id.relativeContainer_age)
    protected void handleAgeContainerClick(){
        final AgeDialog ageDialog = AgeDialog.newInstance(state.getSelectedMinAgeValue(),state.getSelectedMaxAgeValue());
        ageDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state.setSelectedMinAgeValue(ageDialog.getAgeMin());
                state.setSelectedMaxAgeValue(ageDialog.getAgeMax());
                state.setSelectedAgeValue(((TextView)ageDialog.getDialog().findViewById(R.id.tv_ageRange)).getText().toString());
                state.setAgeFilterActive(ageDialog.isSelectionActive());
                setFilterActive(FILTER_AGE);
                ageDialog.dismiss();
            }
        });
        ageDialog.show(getActivity().getSupportFragmentManager(),"age_filter_dialog");
    }

    @OnClick(R.id.relativeContainer_gender)
    protected void handleGenderContainerClick(){
        // Gender dialog; on confirm it stores the picked value and whether a selection is active,
        // then redraws the chip.
        final WheelDialog wheelDialog = WheelDialog.newInstance(WheelDialog.WheelDialogType.GENDER_FILTER,state.getSelectedGenderValue());
        wheelDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state.setSelectedGenderValue(wheelDialog.getSelectedValue());
                state.setGenderFilterActive(wheelDialog.isSelectionActive());
                setFilterActive(FILTER_GENDER);
                wheelDialog.getDialog().dismiss();
            }
        });
        wheelDialog.show(getActivity().getSupportFragmentManager(),"gender_filter_dialog");
    }

    @OnClick(R.id.relativeContainer_language)
    protected void handleLanguageContainerClick(){
        // Language dialog; confirm always marks the filter active, and cancel clears both flag and
        // value, so the language passed by performSearch follows these two buttons.
        final WheelDialog wheelDialog = WheelDialog.newInstance(WheelDialog.WheelDialogType.LANGUAGE_FILTER,state.getSelectedLanguageValue());
        wheelDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state.setSelectedLanguageValue(wheelDialog.getSelectedValue());
                state.setLanguageFilterActive(true);
                setFilterActive(FILTER_LANGUAGE);
                wheelDialog.getDialog().dismiss();
            }
        });
        wheelDialog.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state.setLanguageFilterActive(false);
                state.setSelectedLanguageValue(null);
                setFilterActive(FILTER_LANGUAGE);
                wheelDialog.getDialog().dismiss();
            }
        });
        wheelDialog.show(getActivity().getSupportFragmentManager(),"language_filter_dialog");
    }

    @OnClick(R.id.relativeContainer_status)
    protected void handleStatusContainerClick(){
        // Status dialog; it stores the picked value and active flag in the same way as gender.
        final WheelDialog wheelDialog = WheelDialog.newInstance(WheelDialog.WheelDialogType.ONLINE_STATUS_FILTER,state.getSelectedStatusValue());
        wheelDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state.setSelectedStatusValue(wheelDialog.getSelectedValue());
                state.setStatusFilterActive(wheelDialog.isSelectionActive());
                setFilterActive(FILTER_STATUS);
                wheelDialog.getDialog().dismiss();
            }
        });
        wheelDialog.show(getActivity().getSupportFragmentManager(),"status_filter_dialog");
    }

    @OnClick(R.id.relativeContainer_distance)
    protected void handleDistanceContainerClick() {
        // Reopens at the stored index; confirm saves both the distance value shown on the chip and
        // the index used to reopen here.
        final DistanceDialog distanceDialog = DistanceDialog.newInstance(state.getSelectedDistanceIndex());
        distanceDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state.setSelectedDistance(distanceDialog.getSelectedDistance());
                state.setSelectedDistanceIndex(distanceDialog.getSelectedIndex());
                state.setDistanceFilterActive(distanceDialog.isSelectionActive());
                setFilterActive(FILTER_DISTANCE);
                distanceDialog.dismiss();
            }
        });
        distanceDialog.show(getActivity().getSupportFragmentManager(),"distance_filter_dialog");
    }


    /**
     * Focuses the search field and asks for the keyboard with SHOW_IMPLICIT; exceptions, for
     * example from a null activity, are only printed.
     */
    private void setSearchFocus() {
        try {
            et_searchBar.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et_searchBar, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Active filters get the active drawable and their selected label; inactive ones get the
     * inactive drawable and the default string. For distance, a value of 50 shows "50 km".
     */
    private void setFilterActive(int selectedFilter){
        switch (selectedFilter){
            case FILTER_AGE:
                if(state.isAgeFilterActive()){
                    Glide.with(getActivity()).load(R.drawable.filter_age_active).into(iv_age);
                    tv_age.setText(state.getSelectedAgeValue());
                }
                else {
                    Glide.with(getActivity()).load(R.drawable.filter_age_inactive).into(iv_age);
                    tv_age.setText(getResources().getString(R.string.age));
                }
                break;
            case FILTER_GENDER:
                if(state.isGenderFilterActive()){
                    Glide.with(getActivity()).load(R.drawable.filter_gender_active).into(iv_gender);
                    tv_gender.setText(state.getSelectedGenderValue());
                }
                else{
                    Glide.with(getActivity()).load(R.drawable.filter_gender_inactive).into(iv_gender);
                    tv_gender.setText(getString(R.string.gender));
                }
                break;
            case FILTER_LANGUAGE:
                if(state.isLanguageFilterActive()){
                    Glide.with(getActivity()).load(R.drawable.filter_language_active).into(iv_language);
                    tv_language.setText(state.getSelectedLanguageValue());
                }
                else{
                    Glide.with(getActivity()).load(R.drawable.filter_language_inactive).into(iv_language);
                    tv_language.setText(getString(R.string.language));
                }
                break;
            case FILTER_STATUS:
                if(state.isStatusFilterActive()){
                    Glide.with(getActivity()).load(R.drawable.filter_status_active).into(iv_status);
                    tv_status.setText(state.getSelectedStatusValue());
                }
                else{
                    Glide.with(getActivity()).load(R.drawable.filter_status_inactive).into(iv_status);
                    tv_status.setText(getString(R.string.status_for_online_filter));
                }
                break;
            case FILTER_DISTANCE:
                if(state.isDistanceFilterActive()){
                    Glide.with(getActivity()).load(R.drawable.filter_location_active).into(iv_distance);
                    tv_distance.setText(state.getSelectedDistance()+" km");
                }
                else{
                    Glide.with(getActivity()).load(R.drawable.filter_location_inactive).into(iv_distance);
                    tv_distance.setText(getString(R.string.distance));
                }
                break;
        }
    }

    /**
     * Sends one search request for the current query and language, starting at the given offset.
     */
    private void performSearch(int index, int numToLoad) {

        // With no connection, nothing is sent, so loading is cleared here so a later scroll can
        // try again.
        if(!handleConnectionCheck()){
            loading = false;
            return;
        }

        // The loading row is added only for an empty list and is posted to the RecyclerView's
        // queue, so the adapter changes after the current call returns rather than during it.
        if (searchAdapter.getItemCount() == 0) {
            rv_users.post(new Runnable() {
                @Override public void run() {
                    searchAdapter.showLoading();
                    searchAdapter.notifyDataSetChanged();
                }
            });
        }
        String query = et_searchBar.getText().toString();
        // The selected language name is turned into a two-letter code; a missing state yields
        // null.
        String languageLocale = state!=null?appUtils.getAlpha2ForLanguageName(state.getSelectedLanguageValue()):null;
        // All callers in this class pass INITIAL_LOAD_SIZE, so the sized task is the one sent, and
        // its count is INITIAL_LOAD_SIZE whatever positive value arrives.
        if(numToLoad>0){
            SocketManager.getInstance(getContext())
                    .executeSocketTask(uri, new SearchUsersTask(uri, query,languageLocale, index, INITIAL_LOAD_SIZE));
        }else{
            SocketManager.getInstance(getContext())
                    .executeSocketTask(uri, new SearchUsersTask(uri, query,languageLocale, index));
        }

    }

    /**
     * Creates a fresh ad view, has adMobHelper configure it, and appends it to the cache for a
     * later insertAd.
     */
    private void cacheNextNativeAd() {
        NativeExpressAdView adView = new NativeExpressAdView(getActivity());
        adMobHelper.setUpSearchNativeAd(getContext(), adView);
        cachedNativeAdViews.add(adView);
    }

    /**
     * Advances lastUsedCachedIndex before reading; with one cached view and index -1, the index
     * becomes 0 and view 0 is returned; with an empty cache it returns null.
     */
    @Nullable
    private NativeExpressAdView getLastAvailableNativeAd(){
        NativeExpressAdView view = null;
        if(cachedNativeAdViews.size()>0&&lastUsedCachedIndex<cachedNativeAdViews.size()){
            ++lastUsedCachedIndex;
            view = cachedNativeAdViews.get(lastUsedCachedIndex);
        }
        return view;
    }

    /**
     * Places the next cached ad if one exists, then always caches another so the following insert
     * has a view ready.
     */
    private void insertAd(){
        NativeExpressAdView view = getLastAvailableNativeAd();
        if(view!=null)searchAdapter.addAd(view);
        cacheNextNativeAd();
    }

    public SearchFragmentState getState() {
        return state;
    }

    /**
     * Applies a pending add or report: it removes that user's row, shows a snackbar naming the
     * user, then clears the uid and name. When both flags are set, only the add is handled and
     * cleared in this call.
     */
    public void refreshState() {

        if (state.isShouldHandleAdd() || state.isShouldHandleReport()) {

            // User was added to contacts or reported, remove from rv
            searchAdapter.removeUser(state.getUid());
            String message = "";
            if (state.isShouldHandleAdd()) {
                message = String.format(getString(R.string.search_addedToContacts),state.getUserName());
                state.setShouldHandleAdd(false);
            }
            else if (state.isShouldHandleReport()) {
                message = String.format(getString(R.string.report_reportUserValue),state.getUserName());
                state.setShouldHandleReport(false);
            }
            displaySnackBarMessage(message,Snackbar.LENGTH_LONG);

            state.setUid(null);
            state.setUserName("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVoiceInput(VoiceInputCompleteEvent voiceInputCompleteEvent) {
        // A trailing space keeps text from successive voice inputs from running together.
        et_searchBar.append(voiceInputCompleteEvent.getSpeechToText() + " ");
    }

    /**
     * Takes in one page of results: it appends users and ads, then decides whether to advance,
     * retry or stop paging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSearchUsers(SearchUsersEvent event) {
        // The loading row is removed before users are added, so new users and ads follow the
        // existing items directly.
        searchAdapter.removeLoading();
        int oldSize = searchAdapter.getNumOfUsers();
        int numAdded;
        try {
            List<LightUser_JSON> userList = event.getUserList();

            // For later pages, an ad is considered at each multiple of 20 users, but only while
            // numAds <= users / 20. After a 40-user first page there are three ads (after user 6,
            // at 20 and at 40), so at 60 users 3 <= 3 and a fourth may be placed if canInsertNewAd
            // allows.
            if (oldSize != 0) {
                for (LightUser_JSON lightUserJson : userList) {
                    searchAdapter.addUser(lightUserJson.convertToUser());
                    int currentNumOfUsers = searchAdapter.getNumOfUsers();
                    if(currentNumOfUsers%NUM_USERS_BEFORE_NEXT_AD==0){
                        if(searchAdapter.getNumAds()<=currentNumOfUsers/NUM_USERS_BEFORE_NEXT_AD){
                            if(searchAdapter.canInsertNewAd()){
                                insertAd();
                            }
                        }
                    }
                }
            }
            else {
                // On the first page, the preloaded first ad from adMobHelper goes after index 5
                // and starts the cache; other ads are considered at each multiple of 20 users.
                for (int i = 0; i < userList.size(); i++) {
                    searchAdapter.addUser(userList.get(i).convertToUser());
                    if (i == FIRST_NATIVE_AD_POSITION) {
                        searchAdapter.addAd(adMobHelper.getFirstSearchAdView());
                        cacheNextNativeAd();
                    } else if(searchAdapter.getNumOfUsers()%NUM_USERS_BEFORE_NEXT_AD==0){
                        if(searchAdapter.canInsertNewAd()){
                            insertAd();
                        }
                    }
                }
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Computed in finally, so users added before a conversion error still move searchIndex
            // forward.
            numAdded = searchAdapter.getNumOfUsers() - oldSize;
        }
        loading = false;
        // A page that adds nothing with users already shown is re-requested from offset 0 at most
        // twice; with an empty list, or once retries run out, paging stops.
        if(numAdded==0) {
            // don't keep trying to bring more results if there are none and no more results on server side
            if(searchAdapter.getNumOfUsers()>0&&numSearchRetries<=MAX_NUM_SEARCH_RETRIES){
                ++numSearchRetries;
                performSearch(0,INITIAL_LOAD_SIZE);
            }else {
                enableLoading = false;
            }
        }else{
            // Advances by the users actually added rather than the page size, e.g. 40 then 37
            // gives an offset of 77.
            searchIndex += numAdded;
        }
        // The last row shows either a loading spinner for the next page or the end-of-results
        // message.
        if (enableLoading) {
            searchAdapter.showLoading();
        } else {
            // no more results, user is at the bottom
            searchAdapter.showNoMoreResultsMessage();
        }
        // when searching, need potential new call for scrolling if offset
        // from server hasn't increased and we still need to scroll
        if (enableLoading && numAdded > 0 && numAdded < visibleThreshold) {
            // A short page, e.g. 3 users when the threshold is 5, may not fill the screen enough
            // to trigger scrolling, so the next page is requested at once.
            performSearch(searchIndex, INITIAL_LOAD_SIZE);
        }
        // A full refresh, since rows may have been added and removed anywhere in this handler.
        searchAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMenu(final OpenMenuEvent event) {

        // After detach, the event is only logged as a warning and no menu is built, since there is
        // no context left to show it.
        if (!isAdded()) {
            SentryHelper.logEvent(getClass().getName(), Sentry.SentryEventBuilder.SentryEventLevel.WARNING, null, "cause", TAG_VALUE_CALLBACK_AFTER_DETACH, false);
        }
        else {

            // Only one row menu stays open; an earlier one is dismissed before the new one
            // replaces it.
            if (itemOptions != null) {
                itemOptions.dismiss();
            }
            itemOptions = new PopupMenu(getContext(), event.getView());
            itemOptions.getMenuInflater().inflate(R.menu.search_popup, itemOptions.getMenu());

            itemOptions.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_viewProfile:

                            // Requests the full profile over the socket and posts
                            // OpenProfileEvent, which trackOpenProfile below also receives.
                            SocketManager.getInstance(getContext())
                                    .executeSocketTask(uri, new FetchUserProfileTask(uri, event.getUser().getUid(), false, true));
                            EventBus.getDefault().post(new OpenProfileEvent(event.getUser(),false));

                            return true;
                        case R.id.menu_addContact:
                            trackEvent("click", "Add contact");
                            // Adding is delegated by posting an AddContactEvent with the row's
                            // user; the row itself stays until refreshState removes it.
                            EventBus.getDefault().post(new AddContactEvent(event.getUser()));

                            return true;
                        case R.id.menu_reportUser:
                            // Reporting goes through the report dialog from the parent
                            // admin-actions fragment, which allows REPORT through setAdminActions.
                            openReportDialog(event.getUser());

                            return true;
                        default:
                            // Returning false leaves unknown menu items unhandled.
                            return false;
                    }


                }
            });
            itemOptions.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void trackOpenProfile(OpenProfileEvent event){
        trackEvent("otherProfileViewClick", "contact");
    }

}
