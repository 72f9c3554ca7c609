/*
 * Shows search results in a RecyclerView from an ordered map whose values are user records, native
 * ad views and one placeholder row, with list positions following the map's iteration order.
 * getItemViewType picks the row kind from the value's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills user rows or attaches ad views. Callers grow the
 * list with addUser, addAd, showLoading and showNoMoreResultsMessage, and shrink it with
 * removeLoading, removeUser and clearAll. numUsers and adUIDs are counted alongside the map, and
 * removeUser relies on adUIDs to find ads. Taps on a user row post EventBus events, and profile
 * taps also start a socket fetch.
 */
package com.belritia.messenger18.views.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.rest.JSON.ProfileJSON;
import com.belritia.messenger18.rest.JSON.UserJSON;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.FetchUserProfileTask;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.GoogleBanCompliance;
import com.belritia.messenger18.views.profile.busEvents.OpenMenuEvent;
import com.belritia.messenger18.views.profile.busEvents.OpenProfileEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Raised by addUser, lowered by removeUser and set outright from the caller's value in setData;
   * it is never recounted from data.
   */
  private int numUsers;
  /**
   * Keys of ads put in by addAd; removeUser uses them to tell ad entries from user entries, and
   * getNumAds reports their count.
   */
  private ArrayList<String> adUIDs;
  public class AdViewHolder extends RecyclerView.ViewHolder {

    public AdViewHolder(View v) {
      super(v);
    }
  }

  public class UserViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout rootView;
    ImageView avatar;
    TextView displayName;
    TextView details;
    LinearLayout menu;

    public UserViewHolder(View v) {
      super(v);
      rootView = (RelativeLayout) v.findViewById(R.id.root_view);
      avatar = (ImageView) v.findViewById(R.id.iv_avatar);
      displayName = (TextView) v.findViewById(R.id.tv_displayName);
      details = (TextView) v.findViewById(R.id.tv_details);
      menu = (LinearLayout) v.findViewById(R.id.ll_menu);
    }
  }

  public class LoadingViewHolder extends RecyclerView.ViewHolder {

    ProgressBar progressBar;

    public LoadingViewHolder(View v) {
      super(v);
      progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
    }
  }

  /**
   * Its text is set once in the constructor from the outer adapter's context, so onBindViewHolder
   * has nothing to fill for this row.
   */
  public class NoMoreResultsViewHolder extends RecyclerView.ViewHolder {

    TextView tvInfo;

    public NoMoreResultsViewHolder(View v) {
      super(v);
      tvInfo = (TextView) v.findViewById(R.id.tv_info);
      tvInfo.setText(context.getString(R.string.no_more_results));
    }
  }

  @Inject AppUtils appUtils;
  @Inject AdMobHelper adMobHelper;

  /**
   * Row kinds returned by getItemViewType and switched on in onCreateViewHolder.
   */
  private static final int ITEM_TYPE_USER = 0;
  private static final int ITEM_TYPE_AD = 1;
  private static final int ITEM_TYPE_LOADING = 2;
  private static final int ITEM_TYPE_NO_MORE_RESULTS = 3;

  // number of list entries between two ads
  private static final int AD_OFFSET = 8;

  /**
   * Insertion order is list order: users are keyed by uid, ads by a random UUID, and the loading
   * or end-of-results placeholder by one shared key.
   */
  private LinkedHashMap<String, Object> data;
  private Context context;
  private String uri;
  /**
   * Chooses whether the placeholder row renders as the end-of-results message or as a spinner; set
   * by showNoMoreResultsMessage and reset only by clearAll.
   */
  private boolean noMoreResults;

  public SearchAdapter(LinkedHashMap<String, Object> data, Context context,
      String uri) {
    this.data = data;
    this.context = context;
    this.uri = uri;
    this.adUIDs = new ArrayList<>();
    // Fills appUtils and adMobHelper; appUtils must be set before any user row is bound.
    Messenger.getInstance().getDependencyComponent().inject(this);
  }

  /**
   * A viewType other than the four constants falls through the switch and returns null.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    switch (viewType) {
      case ITEM_TYPE_USER:
        View userView = inflater.inflate(R.layout.search_fragment_search_row, parent, false);
        viewHolder = new UserViewHolder(userView);
        break;
      case ITEM_TYPE_AD:
        View addView = inflater.inflate(R.layout.search_fragment_search_row_ad, parent, false);
        viewHolder = new AdViewHolder(addView);
        break;
      case ITEM_TYPE_LOADING:
        View loadingView = inflater.inflate(R.layout.progressbar_row, parent, false);
        viewHolder = new LoadingViewHolder(loadingView);
        break;
      case ITEM_TYPE_NO_MORE_RESULTS:
        View infoView = inflater.inflate(R.layout.list_info_row, parent, false);
        viewHolder = new NoMoreResultsViewHolder(infoView);
        break;
    }

    return viewHolder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder pGeneric, int position) {
    // Positions outside the map are ignored, and loading or end-of-results holders need no
    // binding.
    if (position >= 0 && position < data.size() && pGeneric != null) {
      if (pGeneric instanceof AdViewHolder) {
        handleAdViewType((AdViewHolder) pGeneric, position);
      } else if (pGeneric instanceof UserViewHolder) {
        handleUserItemType((UserViewHolder) pGeneric, position);
      }
    }
  }

  @Override public int getItemViewType(int position) {
    // Each call copies every value to an array to index by position. A value that is neither an ad
    // nor a user is the placeholder, so after showLoading the last row is ITEM_TYPE_LOADING until
    // showNoMoreResultsMessage sets the flag.
    Object[] values = data.values().toArray();
    return values[position] instanceof NativeExpressAdView ? ITEM_TYPE_AD
        : values[position] instanceof UserJSON ? ITEM_TYPE_USER :
            noMoreResults ? ITEM_TYPE_NO_MORE_RESULTS : ITEM_TYPE_LOADING;
  }

  @Override public int getItemCount() {
    return data.size();
  }

  /**
   * Replaces the map reference and takes the user count from the caller, then redraws every row.
   */
  public void setData(LinkedHashMap<String, Object> data, int numUsers) {
    this.data = data;
    this.numUsers = numUsers;
    notifyDataSetChanged();
  }

  /**
   * A uid already present is skipped, so repeated results neither duplicate rows nor raise
   * numUsers; with data null nothing happens, and no change notice is sent.
   */
  public void addUser(UserJSON user) {
    if (data != null && !data.keySet().contains(user.getUid())) {
      data.put(user.getUid(), user);
      numUsers++;
    }
  }

  public boolean canInsertNewAd() {
    if (data.size() - 1 - AD_OFFSET >= 0) { //the list must hold more than AD_OFFSET entries
      //no ad may be among the most recent entries
      Object[] values = data.values().toArray(new Object[data.size()]);
      int i = values.length;
      // Scans the last AD_OFFSET + 1 = 9 values, from size-1 down to size-1-AD_OFFSET; for
      // example, with 12 entries it checks 11 down to 3, and an ad there blocks a new one.
      for (int counter = i - 1; counter > i - 2 - AD_OFFSET; counter--) {
        if (values[counter] instanceof NativeExpressAdView) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * The random key is new, so put appends at the end and size - 1 is the ad's position; no change
   * notice is sent here.
   */
  public int addAd(NativeExpressAdView nativeAd) {
    String adUID = UUID.randomUUID().toString();
    data.put(adUID, nativeAd);
    adUIDs.add(adUID);

    return data.keySet().size() - 1;
  }

  /**
   * Shares its key with showNoMoreResultsMessage, so the map holds at most one placeholder, and a
   * repeat put keeps its place in the order.
   */
  public void showLoading() {
    data.put("", new Object());
  }

  public void removeLoading() {
    data.remove("");
  }

  /**
   * Sets the flag, then reuses the placeholder key, so that row now renders as the end-of-results
   * message.
   */
  public void showNoMoreResultsMessage() {
    noMoreResults = true;
    data.put("", new Object());
  }

  /**
   * Returns 0 while data is null, otherwise the running count.
   */
  public int getNumOfUsers() {
    return data != null ? numUsers : 0;
  }

  public int getNumAds() {
    return adUIDs != null ? adUIDs.size() : 0;
  }

  /**
   * uid must key a user entry: a present non-user value makes the cast throw ClassCastException,
   * and an absent uid does nothing.
   */
  public void removeUser(String uid) {
    Object object = data.get(uid);
    if (object != null) {
      UserJSON user = (UserJSON) object;
      String[] uids = data.keySet().toArray(new String[data.size()]);
      String adUID;
      // Holds the index of the last ad met before the user, or 0 if there is none.
      int link = 0;

      for (int i = 0; i < uids.length; i++) {
        if (adUIDs.contains(uids[i])) {
          link = i;
        } else {
          if (uids[i].equals(uid)) {
            //check if this user is near an ad, if so delete the ad as well
            int counter = i;

            // Searches forward from the user for an ad before index link + AD_OFFSET + 1; for
            // example, with an ad at 8 and the user at 12 it scans 12 to 16 and removes the first
            // ad found. With no earlier ad the scan stops at index 8.
            while ((counter < link + AD_OFFSET + 1) && counter < uids.length) {

              if (adUIDs.contains(uids[counter])) {
                adUID = uids[counter];
                data.remove(adUID);
                notifyItemRemoved(counter);
                adUIDs.remove(adUID);
                break;
              }

              counter++;
            }

            data.remove(uid);
            numUsers--;
            // Redraws the whole list because indices after the removed ad and user have shifted.
            notifyDataSetChanged();

            break;
          }
        }
      }
    }
  }

  public void clearAll() {
    // The size is read before clearing so the removal notice covers every former row, and the flag
    // and counters reset so a new search starts empty.
    int num = data.size();
    data.clear();
    adUIDs.clear();
    numUsers = 0;
    noMoreResults = false;
    notifyItemRangeRemoved(0, num);
  }

  private void handleAdViewType(AdViewHolder addViewHolder, int position) {
    Object[] values = data.values().toArray();
    NativeExpressAdView nativeAd = (NativeExpressAdView) values[position];
    ViewGroup adLayout = (ViewGroup) addViewHolder.itemView;

    // A recycled ad holder may still contain an earlier ad, so it is emptied first.
    if (adLayout.getChildCount() > 0) {
      adLayout.removeAllViews();
    }

    // A view can have only one parent, so the ad is detached from the holder that showed it
    // before; addView would throw otherwise.
    if (nativeAd.getParent() != null) {
      ((ViewGroup)nativeAd.getParent()).removeView(nativeAd);
    }

    adLayout.addView(nativeAd);
  }

  private void handleUserItemType(final UserViewHolder uvh, final int position) {
    Object[] values = data.values().toArray();
    final UserJSON user = (UserJSON) values[position];
    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    // A user without a profile passes a null URL to displayImage.
    String url = user.getProfile() == null ? null : user.getProfile().getProfilePicture();
    GoogleBanCompliance.displayImage(context, uvh.avatar, url, new CropCircleTransformation(bitmapPool));
    uvh.displayName.setText(user.getDisplayName());

    // Each part carries its own trailing ", " and stays empty when missing; for example, age 25,
    // gender "MALE", no location and 3 wins give "25, Male, 3 " followed by the points string.
    String age = "";
    String gender = "";
    String location = "";
    String points = "0";

    ProfileJSON profile = user.getProfile();
    if (profile != null) {
      if (profile.getAge() != null) {
        age = String.valueOf(profile.getAge().getValue()) + ", ";
      }
      if (profile.getGender() != null) {
        gender = profile.getGender().getValue().toLowerCase();
        gender = gender.substring(0, 1).toUpperCase() + gender.substring(1) + ", ";
      }
      if (!TextUtils.isEmpty(profile.getLocation())) {
        location = appUtils.getCountryNameForAlpha2(profile.getLocation());
        // An empty country lookup adds no separator.
        if (!TextUtils.isEmpty(location)) {
          location += ", ";
        }
      }
      if (profile.getGames() != null) {
        // Points are the won-games count and stay "0" when there is no games data.
        points = String.valueOf(profile.getGames().getWon());
      }
    }

    uvh.details.setText(age + gender + location + points + " " + context.getString(
        R.string.points));

    uvh.menu.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Sends the position captured at bind time, together with the menu anchor view and the
        // user.
        EventBus.getDefault()
            .post(new OpenMenuEvent(uvh.itemView.findViewById(R.id.iv_menu), user, position));
      }
    });

    uvh.avatar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The avatar and the whole row both start a profile fetch on the socket for uri and post
        // OpenProfileEvent at once, without waiting for the fetch.
        SocketManager.getInstance(context)
            .executeSocketTask(uri, new FetchUserProfileTask(uri, user.getUid(), false, true));
        EventBus.getDefault().post(new OpenProfileEvent(user, false));
      }
    });

    uvh.rootView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        SocketManager.getInstance(context)
            .executeSocketTask(uri, new FetchUserProfileTask(uri, user.getUid(), false, true));
        EventBus.getDefault().post(new OpenProfileEvent(user, false));
      }
    });
  }
}
