/*
 * Shows a list of HomeGroupJoined contacts in a RecyclerView with one row layout: avatar, name,
 * online mark, a preview of the last message and its day label. The list passed in is sorted in
 * place by MessageComparator and kept by reference, so later removals through removeContact also
 * change the caller's list. Binding reads each contact's last message to choose the text, colors
 * and highlight. Row taps are posted as events on the default EventBus instead of being handled
 * here. The injected appUtils is needed by the padding correction done at every bind.
 */
package com.belritia.messenger18.views.appSearchResult;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.DateHelper;
import com.belritia.messenger18.utils.GoogleBanCompliance;
import com.belritia.messenger18.views.home.busEvents.OpenChatFromContactsEvent;
import com.belritia.messenger18.views.home.busEvents.OpenContactMenuEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by the injection call at the start of the constructor and used by
     * layoutPaddingCorrection during every bind.
     */
    @Inject AppUtils appUtils;
    /**
     * The only view type, so getItemViewType always returns it.
     */
    private static final int ROW_TYPE_CONTACT = 0;
    private Context context;
    /**
     * The same list object the caller passed, so it must allow sorting and removal.
     */
    private List<HomeGroupJoined> contactItemList;
    private DateHelper dateHelper;
    private Comparator<HomeGroupJoined> customComparator;
    private int color_textHighlight, color_textGray, color_systemMessage;
    /**
     * Two versions of the same menu icon: activeMenu is mutated and tinted with the highlight
     * color, and inactiveMenu keeps the look of the resource.
     */
    private Drawable inactiveMenu, activeMenu;

    public SearchResultAdapter(Context gContext, List<HomeGroupJoined> gList) {
        // Injection runs first so appUtils is set before any row can be bound.
        Messenger.getInstance().getDependencyComponent().inject(this);

        // Created before setData, because setData sorts with it.
        this.customComparator = new MessageComparator();
        this.context = gContext;
        this.dateHelper = new DateHelper();
        this.color_textHighlight = ContextCompat.getColor(context, R.color.row_text_highlighted);
        this.color_textGray = ContextCompat.getColor(context, R.color.text_gray);
        this.color_systemMessage = ContextCompat.getColor(context, R.color.system_contact_text);
        this.inactiveMenu = ContextCompat.getDrawable(gContext, R.drawable.more_list_inactive);
        // mutate gives this drawable its own state, so the color filter on the next line does not
        // also tint inactiveMenu or other drawables loaded from the same resource.
        this.activeMenu = ContextCompat.getDrawable(gContext, R.drawable.more_list_inactive).mutate();
        this.activeMenu.setColorFilter(color_textHighlight, PorterDuff.Mode.SRC_IN);
        setData(gList);
    }

    @Override
    public int getItemCount() {
        return contactItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_CONTACT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View contactRow = layoutInflater.inflate(R.layout.home_contact_row, parent, false);
        return new ContactRow(contactRow);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ContactRow.
        bindContactRow((ContactRow) genericHolder, position);
    }

    private void bindContactRow(final ContactRow row, int position) {
        final HomeGroupJoined contactItem = contactItemList.get(position);

        //set avatar image
        BitmapPool pool = Glide.get(context).getBitmapPool();
        // The avatar is requested at 100 by 100 and cropped to a circle by a transformation built
        // on Glide's bitmap pool.
        GoogleBanCompliance.displayImage(context, row.avatar, contactItem.getAvatar(), 100, 100, new CropCircleTransformation(pool));

        //set display name
        row.displayName.setText(contactItem.getDisplayName());

        //set online mark
        if (contactItem.isOnline()) row.onlineMark.setBackgroundResource(R.drawable.online_circle);
        else row.onlineMark.setBackgroundResource(R.drawable.offline_circle);

        //set last message and its time
        Message lastMsg = contactItem.getLastMessage();
        // Both branches set the background, the menu icon and the message text and color, because
        // a recycled row still shows whatever the previous contact left in it.
        if (lastMsg != null) {
            String displayedMessage = lastMsg.getText();
            Message.Type messageType = lastMsg.getType();
            // Any non-text type gets the system color, including types that the switch below does
            // not replace, which keep their own text.
            if (messageType != Message.Type.TEXT) row.message.setTextColor(color_systemMessage);
            else row.message.setTextColor(color_textGray);

            // JPG, PNG and sticker messages show a fixed label instead of their raw text, and
            // every other type keeps the getText value.
            switch (lastMsg.getType()) {
                case JPG:
                    displayedMessage = context.getString(R.string.newImage);
                    break;
                case PNG:
                    displayedMessage = context.getString(R.string.newImage);
                    break;
                case STICKER:
                    displayedMessage = context.getString(R.string.newSticker);
                    break;
            }
            row.message.setText(displayedMessage);

            row.time.setText(dateHelper.getDayRepresentationFromDate(lastMsg.getLocalTime()));

            //highlight background if last message was not sent from me and is not seen yet
            if (lastMsg.getSenderAsGroupMemberId() != contactItem.getMySenderId() && lastMsg.getStatus() != Message.Status.RECIPIENT_SEEN) {
                // For example, a message from another member whose status is not RECIPIENT_SEEN
                // gives the highlighted background, a highlight-colored time and the tinted menu
                // icon. One of my own messages, or a seen one, gets the plain versions.
                row.rootView.setBackgroundResource(R.drawable.home_contact_row_highlighted_selector);
                row.time.setTextColor(color_textHighlight);
                row.menuImage.setImageDrawable(activeMenu);
            }
            else {
                row.rootView.setBackgroundResource(R.drawable.home_contact_row_selector);
                row.time.setTextColor(color_textGray);
                row.menuImage.setImageDrawable(inactiveMenu);
            }
        }
        else {
            row.rootView.setBackgroundResource(R.drawable.home_contact_row_selector);
            // With no last message, the time is cleared and the row is never highlighted.
            row.time.setText("");
            row.menuImage.setImageDrawable(inactiveMenu);
            // Contacts added from Facebook show a fixed note in the system color in place of a
            // message preview.
            if (contactItem.isAddedFromFacebook()) {
                row.message.setText(context.getString(R.string.contacts_autoFbFriend));
                row.message.setTextColor(color_systemMessage);
            }
            else {
                row.message.setText("");
                row.message.setTextColor(color_textGray);
            }
        }

        //on click listeners
        row.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the item bound at this moment, and each bind replaces the listener, so
                // a recycled row opens its current contact.
                EventBus.getDefault().post(new OpenChatFromContactsEvent(contactItem, 0));
            }
        });

        row.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the contact together with the ll_menu view looked up from the row's item
                // view.
                EventBus.getDefault().post(new OpenContactMenuEvent(0, contactItem, row.itemView.findViewById(R.id.ll_menu)));
            }
        });

        // Adds 16dp of start padding and zero elsewhere, but only when the build check in
        // layoutPaddingCorrection passes.
        layoutPaddingCorrection(row.rootView, 16f, 0f, 0f, 0f);
    }

    private void layoutPaddingCorrection(View view, float startDp, float topDp, float endDp, float bottomDp) {
        // The padding is overwritten only when appUtils.checkBuildLessThen(KITKAT) is true;
        // otherwise the layout's own padding stays. Each dp value is converted to pixels by
        // appUtils.
        if (appUtils.checkBuildLessThen(Build.VERSION_CODES.KITKAT)) {
            view.setPadding(appUtils.convertDpToPixel(startDp), appUtils.convertDpToPixel(topDp), appUtils.convertDpToPixel(endDp), appUtils.convertDpToPixel(bottomDp));
        }
    }

    /**
     * Puts fake items first, then real items by last message time with the newest on top, then
     * real items with no last message. For example, real items with messages at 10:00 and 12:00
     * compare 12:00 against 10:00, which is positive, so 10:00 sorts below 12:00.
     */
    private class MessageComparator implements Comparator<HomeGroupJoined> {
        @Override
        public int compare(HomeGroupJoined first, HomeGroupJoined second) {
            int result = -1; //-1 keeps the first object above the second in the list
            // A fake first item against a real second item keeps the default -1, so fake items
            // rise above real ones; the reverse pair returns 1.
            if (first.isFake() && second.isFake()) result = 0;
            else if (!first.isFake() && second.isFake()) result = 1;
            else if (!first.isFake() && !second.isFake()) {
                Message firstLastMessage = first.getLastMessage();
                Message secondLastMessage = second.getLastMessage();

                if (firstLastMessage != null && secondLastMessage != null) {
                    // A later first message keeps the first item above the second; equal times compare equal.
                    result = secondLastMessage.getLocalTime().compareTo(firstLastMessage.getLocalTime());
                }
                else if (firstLastMessage == null && secondLastMessage == null) result = 0;
                else if (firstLastMessage == null) result = 1;
            }
            // A real item with a message against one without keeps -1, so items with no last
            // message sink below the others.
            return result;
        }
    }

    /**
     * Looks up each subview once when the holder is created, so binds do not search the view tree
     * again. The casts depend on the view types in home_contact_row.
     */
    public class ContactRow extends RecyclerView.ViewHolder {

        RelativeLayout rootView;
        ImageView avatar, menuImage;
        View onlineMark;
        TextView displayName, time;
        EmojiconTextView message;
        LinearLayout menu;

        ContactRow(View itemView) {
            super(itemView);

            //init all subviews
            rootView = (RelativeLayout) itemView.findViewById(R.id.rootView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            onlineMark = itemView.findViewById(R.id.onlineMark);
            displayName = (TextView) itemView.findViewById(R.id.tv_displayName);
            message = (EmojiconTextView) itemView.findViewById(R.id.tv_message);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            menu = (LinearLayout) itemView.findViewById(R.id.ll_menu);
            menuImage = (ImageView) itemView.findViewById(R.id.iv_menu);
        }
    }

    /**
     * A linear scan that returns the first index whose user uid equals userUid, or -1 when none
     * matches or the list is empty.
     */
    private int getPositionByUid(String userUid) {
        for (int i = 0; i < contactItemList.size(); i++) {
            if (contactItemList.get(i).getUser_uid().equals(userUid)) return i;
        }
        return -1;
    }

    /**
     * Keeps the caller's list itself and sorts it in place, so an unmodifiable list would make the
     * sort throw.
     */
    public void setData(List<HomeGroupJoined> gList) {
        this.contactItemList = gList;
        Collections.sort(contactItemList, customComparator);
    }

    /**
     * Removes the first contact with that uid and notifies only that position. Returns false and
     * changes nothing when the uid is not found.
     */
    public boolean removeContact(String userUid) {
        int pos = getPositionByUid(userUid);
        if (pos >= 0) {
            contactItemList.remove(pos);
            notifyItemRemoved(pos);
            return true;
        }
        return false;
    }

}
