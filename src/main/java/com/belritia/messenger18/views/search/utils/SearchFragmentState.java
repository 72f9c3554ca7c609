/*
 * Plain mutable holder for the search screen's state: query text, list scroll position, app bar
 * collapse flag, a uid and user name with two pending-action flags, and one value plus one active
 * flag per filter (age, gender, language, status, distance). The constructor takes only the first
 * three from its arguments and seeds the numeric filter values from AgeDialog and DistanceDialog
 * constants. Everything else starts null or false and is changed through the setters, which store
 * values as given, with no range checks and no updates to other fields.
 */
package com.belritia.messenger18.views.search.utils;

import com.belritia.messenger18.views.utils.AgeDialog;
import com.belritia.messenger18.views.utils.DistanceDialog;

public class SearchFragmentState {
    private String uid;
    private String queryText;
    private int scrollPosition;
    private String userName;
    private boolean shouldHandleReport;
    private boolean shouldHandleAdd;
    private boolean isAppBarCollapsed;
    private int selectedMinAgeValue;
    private int selectedMaxAgeValue;
    private String selectedAgeValue;
    private String selectedGenderValue;
    private String selectedLanguageValue;
    private String selectedStatusValue;
    /**
     * Defaults to DistanceDialog.MAX_DISTANCE (500); DistanceDialog.isSelectionActive reports no
     * distance filter when its pin value is not below 500.
     */
    private int selectedDistance;
    /**
     * Defaults to DistanceDialog.MAX_INDEX (465), the right-pin index at which DistanceDialog
     * shows its "all" label instead of a distance.
     */
    private int selectedDistanceIndex;
    /**
     * Each active flag is kept apart from its value: changing a selected value through its setter
     * leaves the matching flag untouched, so the two must be updated together.
     */
    private boolean isAgeFilterActive;
    private boolean isGenderFilterActive;
    private boolean isLanguageFilterActive;
    private boolean isStatusFilterActive;
    private boolean isDistanceFilterActive;

    /**
     * Only the three arguments come from the caller. The age bounds start at the full 18 to 50
     * span and the distance at 500 with index 465, while strings stay null and flags false. For
     * example, new SearchFragmentState(false, 0, "") gives a non-collapsed app bar, scroll
     * position 0, an empty query and no active filter.
     */
    public SearchFragmentState(final boolean isAppBarCollapsed, final int scrollPosition, final String queryText) {
        this.isAppBarCollapsed = isAppBarCollapsed;
        this.scrollPosition = scrollPosition;
        this.queryText = queryText;
        this.selectedMinAgeValue = AgeDialog.MIN_AGE;
        this.selectedMaxAgeValue = AgeDialog.MAX_AGE;
        this.selectedDistance = DistanceDialog.MAX_DISTANCE;
        this.selectedDistanceIndex = DistanceDialog.MAX_INDEX;
    }

    public String getUid() {
        return uid;
    }

    public String getQueryText() {
        return queryText;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isShouldHandleReport() {
        return shouldHandleReport;
    }

    public boolean isShouldHandleAdd() {
        return shouldHandleAdd;
    }

    public boolean isAppBarCollapsed() {
        return isAppBarCollapsed;
    }

    public int getSelectedMinAgeValue() {
        return selectedMinAgeValue;
    }

    public int getSelectedMaxAgeValue() {
        return selectedMaxAgeValue;
    }

    public String getSelectedAgeValue() {
        return selectedAgeValue;
    }

    public String getSelectedGenderValue() {
        return selectedGenderValue;
    }

    public String getSelectedLanguageValue() {
        return selectedLanguageValue;
    }

    public String getSelectedStatusValue() {
        return selectedStatusValue;
    }

    public int getSelectedDistance() {
        return selectedDistance;
    }

    public int getSelectedDistanceIndex() {
        return selectedDistanceIndex;
    }

    public boolean isAgeFilterActive() {
        return isAgeFilterActive;
    }

    public boolean isGenderFilterActive() {
        return isGenderFilterActive;
    }

    public boolean isLanguageFilterActive() {
        return isLanguageFilterActive;
    }

    public boolean isStatusFilterActive() {
        return isStatusFilterActive;
    }

    public boolean isDistanceFilterActive() {
        return isDistanceFilterActive;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setShouldHandleReport(boolean shouldHandleReport) {
        this.shouldHandleReport = shouldHandleReport;
    }

    public void setShouldHandleAdd(boolean shouldHandleAdd) {
        this.shouldHandleAdd = shouldHandleAdd;
    }

    public void setAppBarCollapsed(boolean appBarCollapsed) {
        isAppBarCollapsed = appBarCollapsed;
    }

    /**
     * Nothing keeps the minimum at or below the maximum, so the caller must supply a consistent
     * pair, such as AgeDialog.getAgeMin and getAgeMax, which clamp to 18 and 50.
     */
    public void setSelectedMinAgeValue(int selectedMinAgeValue) {
        this.selectedMinAgeValue = selectedMinAgeValue;
    }

    public void setSelectedMaxAgeValue(int selectedMaxAgeValue) {
        this.selectedMaxAgeValue = selectedMaxAgeValue;
    }

    public void setSelectedAgeValue(String selectedAgeValue) {
        this.selectedAgeValue = selectedAgeValue;
    }

    public void setSelectedGenderValue(String selectedGenderValue) {
        this.selectedGenderValue = selectedGenderValue;
    }

    public void setSelectedLanguageValue(String selectedLanguageValue) {
        this.selectedLanguageValue = selectedLanguageValue;
    }

    public void setSelectedStatusValue(String selectedStatusValue) {
        this.selectedStatusValue = selectedStatusValue;
    }

    public void setSelectedDistance(int selectedDistance) {
        this.selectedDistance = selectedDistance;
    }

    public void setSelectedDistanceIndex(int selectedDistanceIndex) {
        this.selectedDistanceIndex = selectedDistanceIndex;
    }

    public void setAgeFilterActive(boolean ageFilterActive) {
        isAgeFilterActive = ageFilterActive;
    }

    public void setGenderFilterActive(boolean genderFilterActive) {
        isGenderFilterActive = genderFilterActive;
    }

    public void setLanguageFilterActive(boolean languageFilterActive) {
        isLanguageFilterActive = languageFilterActive;
    }

    public void setStatusFilterActive(boolean statusFilterActive) {
        isStatusFilterActive = statusFilterActive;
    }

    public void setDistanceFilterActive(boolean distanceFilterActive) {
        isDistanceFilterActive = distanceFilterActive;
    }
}
