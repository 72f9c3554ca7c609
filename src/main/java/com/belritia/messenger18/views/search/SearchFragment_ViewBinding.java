/*
 * Connects SearchFragment to its inflated layout: the constructor fills the fragment's view fields
 * by id and gives nine views click listeners that call the fragment's handler methods. The views
 * that get listeners are kept in fields so unbind can detach them. unbind then nulls every view
 * field on the fragment and may run only once per binding.
 */
package com.belritia.messenger18.views.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to tell whether the bindings are
   * still live.
   */
  private SearchFragment target;

  /**
   * Click targets kept only so unbind can remove their listeners.
   */
  private View viewTempSearch;
  private View viewSearchBarContainer;
  private View viewSearchIconContainer;
  private View viewMicIconContainer;
  private View viewAgeContainer;
  private View viewGenderContainer;
  private View viewLanguageContainer;
  private View viewStatusContainer;
  private View viewDistanceContainer;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_searchBar = Utils.findRequiredViewAsType(source, R.id.et_searchBar, "field 'et_searchBar'", EditText.class);
    target.rv_users = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rv_users'", RecyclerView.class);
    target.iv_age = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'iv_age'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.iv_language = Utils.findRequiredViewAsType(source, R.id.iv_language, "field 'iv_language'", ImageView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_distance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'iv_distance'", ImageView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    // The temp-search button is both a field and a click target, so it is looked up once as a
    // View, cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_tempSearch, "field 'btnTempSearch' and method 'handleTempSearchButtonClick'");
    target.btnTempSearch = Utils.castView(view, R.id.btn_tempSearch, "field 'btnTempSearch'", Button.class);
    viewTempSearch = view;
    // The debouncing listener drops clicks that follow too closely on one just handled, so rapid
    // taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTempSearchButtonClick();
      }
    });
    // The remaining eight views are click targets only and set no field on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_search_bar_container, "method 'handleSearchBarClick'");
    viewSearchBarContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSearchBarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_searchIconContainer, "method 'handleSearchIconClick'");
    viewSearchIconContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSearchIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_micIconContainer, "method 'handleMicIconClick'");
    viewMicIconContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleMicIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ageContainer, "method 'handleAgeContainerClick'");
    viewAgeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAgeContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_genderContainer, "method 'handleGenderContainerClick'");
    viewGenderContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleGenderContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_languageContainer, "method 'handleLanguageContainerClick'");
    viewLanguageContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleLanguageContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statusContainer, "method 'handleStatusContainerClick'");
    viewStatusContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleStatusContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_distanceContainer, "method 'handleDistanceContainerClick'");
    viewDistanceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDistanceContainerClick();
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment keeps no references to these views.
    target.rootView = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.et_searchBar = null;
    target.rv_users = null;
    target.iv_age = null;
    target.tv_age = null;
    target.iv_gender = null;
    target.tv_gender = null;
    target.iv_language = null;
    target.tv_language = null;
    target.iv_status = null;
    target.tv_status = null;
    target.iv_distance = null;
    target.tv_distance = null;
    target.btnTempSearch = null;

    // Each listener refers to the fragment, so it is removed before the view reference is dropped.
    viewTempSearch.setOnClickListener(null);
    viewTempSearch = null;
    viewSearchBarContainer.setOnClickListener(null);
    viewSearchBarContainer = null;
    viewSearchIconContainer.setOnClickListener(null);
    viewSearchIconContainer = null;
    viewMicIconContainer.setOnClickListener(null);
    viewMicIconContainer = null;
    viewAgeContainer.setOnClickListener(null);
    viewAgeContainer = null;
    viewGenderContainer.setOnClickListener(null);
    viewGenderContainer = null;
    viewLanguageContainer.setOnClickListener(null);
    viewLanguageContainer = null;
    viewStatusContainer.setOnClickListener(null);
    viewStatusContainer = null;
    viewDistanceContainer.setOnClickListener(null);
    viewDistanceContainer = null;
  }
}
