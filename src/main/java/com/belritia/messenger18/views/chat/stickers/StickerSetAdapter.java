/*
 * BaseAdapter that turns a table of {drawable ID, URL} rows into ImageViews and posts a
 * StickerEvent on the default EventBus when an enabled sticker is tapped. The lock state starts
 * from the constructor argument and is checked again against SharedPreferencesHelper while it
 * stays locked.
 */
package com.belritia.messenger18.views.chat.stickers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.views.chat.busEvents.StickerEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class StickerSetAdapter extends BaseAdapter {

    private Object[][] stickersIDs;
    private Context context;
    private boolean isLocked;
    private String userID;
    private String title;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    public StickerSetAdapter(Messenger application, Object[][] stickers, boolean isLocked, String userID, String title) {
        this.stickersIDs = stickers;
        this.isLocked = isLocked;
        this.userID = userID;
        this.title = title;
        this.context = application.getApplicationContext();
        application.getDependencyComponent().inject(this);
    }

    @Override
    public int getCount() {
        return stickersIDs == null ? 0 : stickersIDs.length;
    }

    @Override
    public Object getItem(int position) {
        return stickersIDs == null ? null : stickersIDs[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource((Integer) stickersIDs[position][0]);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The URL is kept in the view's tag and read back inside the click listener.
        imageView.setTag(stickersIDs[position][1]);
        final Integer imageResID = (Integer) stickersIDs[position][0];
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the tagged URL and the string that the resources return for
                // the drawable's ID.
                EventBus.getDefault().post(new StickerEvent((String) imageView.getTag(), context.getResources().getString(imageResID)));
            }
        });
        // Checks the purchase flag again only while locked; once a check reports paid, isLocked
        // stays false for this adapter, and every later view is enabled without a lookup.
        if (isLocked) {
            isLocked = !sharedPreferencesHelper.getHasPaidStickerSet(userID, title);
        }
        // A disabled view does not perform clicks, so the listener above posts nothing for locked
        // stickers.
        imageView.setEnabled(isLocked ? false : true);
        return imageView;
    }
}
