/*
 * Shows game contacts in a RecyclerView as a title row, at most three contacts and a "see all" row
 * that expands to the rest. Two lists work together: allContacts is the full sorted backlog and
 * displayedList is what the RecyclerView renders, with placeholder rows from
 * HomeGroupJoined.createFake marked by their user uid. setData rebuilds both lists, and
 * addNewContact, removeContact and handleOnlineChange patch them in place with fine-grained notify
 * calls. After each change, updateTitleRow and updateSeeAllRow bring the placeholder rows back in
 * line. Taps on rows are posted to the default EventBus rather than handled here.
 */
package com.belritia.messenger18.views.home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;
import com.belritia.messenger18.utils.GoogleBanCompliance;
import com.belritia.messenger18.views.home.busEvents.OpenChatFromContactsEvent;
import com.belritia.messenger18.views.home.busEvents.OpenContactMenuEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class ContactGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Chooses which title text onCreateViewHolder puts in the title row; any other value gives an
     * empty title view.
     */
    public static final int ADAPTER_TYPE_WAITING_YOU = 0;
    public static final int ADAPTER_TYPE_WAITING_THEM = 1;
    public static final int ADAPTER_TYPE_FINISHED_GAMES = 2;

    @Retention(RetentionPolicy.CLASS)
    public @interface AdapterType {
    }

    /**
     * Placeholder rows carry these strings as their user uid, and getItemViewType tells rows apart
     * by them.
     */
    private static final String ROW_TYPE_TITLE_IDENTIFIER = "ROW_TITLE";
    private static final String ROW_TYPE_SEE_ALL_IDENTIFIER = "ROW_SEE_ALL";

    private static final int ROW_TYPE_TITLE = 0;
    private static final int ROW_TYPE_CONTACT = 1;
    private static final int ROW_TYPE_SEE_ALL = 2;

    /**
     * The literal 3 in handleSeeAllRow and seeAllClick has to stay equal to this value.
     */
    private static final int MAX_DISPLAYED_ITEMS = 3;

    /**
     * Rendered rows: the title at index 0 whenever the list is non-empty, then contacts, and
     * optionally the see-all row as the last entry.
     */
    private List<HomeGroupJoined> displayedList;
    /**
     * Every contact in comparator order, newest first; the index of the first hidden contact
     * equals MAX_DISPLAYED_ITEMS.
     */
    private List<HomeGroupJoined> allContacts;
    private Context context;
    private Comparator<HomeGroupJoined> customComparator;
    /**
     * Set once the user expands the list; from then on updateSeeAllRow and removeFromList stop
     * trimming until resetData clears it.
     */
    private boolean seeAllHasBeenDismissed;
    @AdapterType
    private int adapterType;

    public ContactGamesAdapter(Context context, @AdapterType int adapterType) {
        this.context = context;
        this.adapterType = adapterType;

        customComparator = new GamesComparator();
        displayedList = new ArrayList<>();
        allContacts = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return displayedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Fake rows are recognised by their uid; every real contact falls through to the contact
        // type.
        switch (displayedList.get(position).getUser_uid()) {
            case ROW_TYPE_TITLE_IDENTIFIER:
                return ROW_TYPE_TITLE;
            case ROW_TYPE_SEE_ALL_IDENTIFIER:
                return ROW_TYPE_SEE_ALL;
            default:
                return ROW_TYPE_CONTACT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder vh;

        switch (viewType) {
            case ROW_TYPE_TITLE:
                // All three titles share one layout and differ only in the text that MessageRow
                // sets when the holder is created.
                switch (adapterType) {
                    case ADAPTER_TYPE_WAITING_YOU:
                        vh = new WaitingForYouMessageRow(layoutInflater.inflate(R.layout.home_contact_infomessage_row, parent, false));
                        break;
                    case ADAPTER_TYPE_WAITING_THEM:
                        vh = new WaitingForThemMessageRow(layoutInflater.inflate(R.layout.home_contact_infomessage_row, parent, false));
                        break;
                    case ADAPTER_TYPE_FINISHED_GAMES:
                        vh = new FinishedGamesMessageRow(layoutInflater.inflate(R.layout.home_contact_infomessage_row, parent, false));
                        break;
                    default:
                        vh = new EmptyRow(layoutInflater.inflate(R.layout.home_contacts_empty_row, parent, false));
                }
                break;
            case ROW_TYPE_CONTACT:
                vh = new ContactRow(layoutInflater.inflate(R.layout.home_contact_row, parent, false));
                break;
            case ROW_TYPE_SEE_ALL:
                final SeeAllRow row = new SeeAllRow(layoutInflater.inflate(R.layout.home_contact_see_all_row, parent, false));
                // The listener is attached once per holder, so it reads the live adapter position
                // on each click instead of capturing one; NO_POSITION means the row is being
                // removed.
                row.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = row.getAdapterPosition();

                        if (position != RecyclerView.NO_POSITION) {
                            seeAllClick(position);
                        }
                    }
                });
                vh = row;
                break;
            default:
                vh = new EmptyRow(layoutInflater.inflate(R.layout.home_contacts_empty_row, parent, false));
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactRow) {
            handleContactRow((ContactRow) holder, position);
        } else if (holder instanceof SeeAllRow) {
            handleSeeAllRow((SeeAllRow) holder);
        }
    }

    /**
     * Standard row used for contact display
     *
     * @param holder   ContactRow the ViewHolder.
     * @param position position of data list.
     */
    private void handleContactRow(final ContactRow holder, int position) {
        // Listeners are reattached on every bind so that they capture the contact now shown by
        // this recycled holder.
        final HomeGroupJoined contact = displayedList.get(position);
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();

        // The avatar is requested at 100x100 and cropped to a circle using Glide's shared bitmap
        // pool.
        GoogleBanCompliance.displayImage(context, holder.avatar, contact.getAvatar(), 100, 100,
                new CropCircleTransformation(bitmapPool));

        holder.displayName.setText(contact.getDisplayName());

        if (contact.isOnline()) {
            holder.onlineMark.setBackgroundResource(R.drawable.online_circle);
        } else {
            holder.onlineMark.setBackgroundResource(R.drawable.offline_circle);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OpenChatFromContactsEvent(contact, ROW_TYPE_CONTACT));
            }
        });

        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ll_menu view is passed along, presumably so the receiver can anchor the menu
                // to the view that was tapped.
                EventBus.getDefault().post(new OpenContactMenuEvent(ROW_TYPE_CONTACT, contact, holder.itemView.findViewById(R.id.ll_menu)));
            }
        });
    }

    /**
     * Row used for expand other rows
     *
     * @param holder SeeAllRow the ViewHolder.
     */
    private void handleSeeAllRow(SeeAllRow holder) {
        // The count is the number of hidden contacts; with 5 contacts it shows "+2".
        holder.value.setText("+" + String.valueOf(allContacts.size() - 3));
    }

    /**
     * Get index of first occurrence of a specified group id
     *
     * @param id specified group id.
     * @return index of specified group id, or -1 if not displayed.
     */
    private int getHomeGroupPositionByGroupId(long id) {
        // Matches on group id rather than object equality, so a changed copy of a contact still
        // finds its row; placeholder rows are compared too.
        for (int i = 0; i < displayedList.size(); i++) {
            if (displayedList.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get last index
     *
     * @return index of last item.
     */
    private int getLastIndex() {
        return displayedList.size() - 1;
    }

    /**
     * Counts only real contacts by subtracting a leading title and a trailing see-all row; [title,
     * c0, c1, c2, seeAll] gives 3.
     */
    private int getNumDisplayedContacts() {
        int size = displayedList.size();

        if (size > 0) {
            if (displayedList.get(0).getUser_uid().equals(ROW_TYPE_TITLE_IDENTIFIER)) {
                size--;
            }

            if (displayedList.get(getLastIndex()).getUser_uid().equals(ROW_TYPE_SEE_ALL_IDENTIFIER)) {
                size--;
            }
        }

        return size;
    }

    /**
     * Add SeeAllRow row
     */
    private void addSeeAllRow() {
        displayedList.add(HomeGroupJoined.createFake(ROW_TYPE_SEE_ALL_IDENTIFIER));
        notifyItemInserted(displayedList.size() - 1);
    }

    /**
     * Remove existing SeeAllRow row
     */
    private void removeSeeAllRow() {
        int lastIndex = getLastIndex();
        if (lastIndex >= 0 && displayedList.get(lastIndex).getUser_uid().equals(ROW_TYPE_SEE_ALL_IDENTIFIER)) {
            displayedList.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
    }

    /**
     * Add ROW_TITLE divider for info messages
     */
    private void addTitleRow() {
        displayedList.add(0, HomeGroupJoined.createFake(ROW_TYPE_TITLE_IDENTIFIER));
        notifyItemInserted(0);
    }

    /**
     * Remove the ROW_TITLE divider
     */
    private void removeTitleRow() {
        // Assumes the title sits at index 0; updateTitleRow only calls this when the title is the
        // sole row.
        displayedList.remove(0);
        notifyItemRemoved(0);
    }

    /**
     * Method called when See all row is clicked.
     * The method will remove the SeeAllRow row
     * and add the remaining rows.
     *
     * @param position position of data list.
     */
    private void seeAllClick(int position) {
        // Blocks updateSeeAllRow from re-trimming the list, which would otherwise hide the rows
        // that were just expanded.
        seeAllHasBeenDismissed = true;

        displayedList.remove(position);
        notifyItemRemoved(position);

        // With 5 contacts the see-all row sits at position 4, and c3 and c4 take its place, so 2
        // rows are inserted, which equals 5 - 3.
        displayedList.addAll(position, allContacts.subList(3, allContacts.size()));
        notifyItemRangeInserted(position, allContacts.size() - 3);
    }

    /**
     * Reset data.
     * Will remove any item in the list.
     * Add first four contacts to the list.
     *
     * @param data list of data.
     */
    private void resetData(List<HomeGroupJoined> data) {
        // Removal is announced before clearing so the RecyclerView learns about the old rows;
        // setData follows with a full refresh anyway.
        if (displayedList.size() > 0) {
            notifyItemRangeRemoved(0, displayedList.size());
            displayedList.clear();
        }

        allContacts.clear();
        seeAllHasBeenDismissed = false;

        // This local sorted copy shadows the field, which is why the field is written through
        // this.allContacts.
        List<HomeGroupJoined> allContacts = new ArrayList<>(data);
        Collections.sort(allContacts, customComparator);

        for (int i = 0; i < data.size(); i++) {
            HomeGroupJoined contact = allContacts.get(i);

            // The condition i <= 3 keeps up to four contacts; updateSeeAllRow then swaps the
            // fourth for the see-all row, so 5 contacts end as [title, c0, c1, c2, seeAll].
            if (i <= MAX_DISPLAYED_ITEMS) {
                displayedList.add(contact);
            }

            this.allContacts.add(contact);
        }

        // The title has to be in place first, because updateSeeAllRow counts contacts around it
        // and works from the last index.
        updateTitleRow();
        updateSeeAllRow();
    }

    /**
     * Will add/remove SeeAllRow based on total hidden contacts.
     */
    private void updateSeeAllRow() {
        if (!seeAllHasBeenDismissed) {
            int numDisplayedContacts = getNumDisplayedContacts();
            int lastIndex = getLastIndex();

            // Too many contacts are shown, as after addToFront pushes one in, so the last contact
            // is trimmed off.
            if (numDisplayedContacts > MAX_DISPLAYED_ITEMS) {
                if (displayedList.get(lastIndex).getUser_uid().equals(ROW_TYPE_SEE_ALL_IDENTIFIER)) {
                    // The fourth contact sits just above the see-all row; once it is removed, the
                    // see-all row moves into that index and the change notice redraws its "+N"
                    // count.
                    displayedList.remove(lastIndex - 1);
                    notifyItemRemoved(lastIndex - 1);
                    notifyItemChanged(lastIndex - 1);
                } else {
                    displayedList.remove(lastIndex);
                    notifyItemRemoved(lastIndex);
                    addSeeAllRow();
                }
            } else {
                // Three or fewer are shown, so the see-all row is needed only while the backlog
                // still hides contacts; if it is already there it is only rebound to refresh the
                // count.
                if (allContacts.size() > MAX_DISPLAYED_ITEMS) {
                    if (displayedList.get(lastIndex).getUser_uid().equals(ROW_TYPE_SEE_ALL_IDENTIFIER)) {
                        notifyItemChanged(lastIndex);
                    } else {
                        addSeeAllRow();
                    }
                } else {
                    removeSeeAllRow();
                }
            }
        }
    }

    /**
     * Will add/remove ROW_TITLE divider based on contact list state.
     */
    private void updateTitleRow() {
        // Adds the title above the first contact and removes it once no contact is left under it;
        // an empty list keeps no title.
        if (displayedList.size() > 0 && !displayedList.get(0).getUser_uid().equals(ROW_TYPE_TITLE_IDENTIFIER)) {
            addTitleRow();
        } else if (displayedList.size() == 1 && displayedList.get(0).getUser_uid().equals(ROW_TYPE_TITLE_IDENTIFIER)) {
            removeTitleRow();
        }
    }

    /**
     * Will add a new contact to the top of list.
     *
     * @param contact new contact added.
     */
    private void addToFront(HomeGroupJoined contact) {
        // On an empty list the title goes in first, so that index 1 is always directly below the
        // title.
        if (displayedList.size() == 0) {
            addTitleRow();
        }

        // Add new contact to the top
        displayedList.add(1, contact);
        // Add new contact to the Backlog list
        allContacts.add(0, contact);

        // The new contact makes four visible; updateSeeAllRow then trims the last one, so [title,
        // c0, c1, c2, seeAll] becomes [title, n, c0, c1, seeAll] with the count raised by one.
        notifyItemInserted(1);

        updateSeeAllRow();
    }

    /**
     * Will remove a contact from the backlog.
     *
     * @param contact contact to remove.
     */
    private void removeFromBacklog(HomeGroupJoined contact) {
        // The see-all count is refreshed only if the contact was really in the backlog.
        if (allContacts.remove(contact)) {
            updateSeeAllRow();
        }
    }

    /**
     * Will remove a contact from position.
     *
     * @param position position of contact.
     * @param contact  contact to remove.
     */
    private void removeFromList(int position, HomeGroupJoined contact) {
        // Remove contact from position
        displayedList.remove(position);
        notifyItemRemoved(position);

        // Remove contact from backlog
        allContacts.remove(contact);

        // Add contact from the backlog
        if (!seeAllHasBeenDismissed && allContacts.size() >= MAX_DISPLAYED_ITEMS) {
            // After the removal, backlog index 2 is the contact that now belongs in the third
            // visible slot, directly below the title. Removing c0 from four contacts gives [title,
            // c1, c2, c3], and updateSeeAllRow then drops the see-all row because only 3 remain.
            displayedList.add(MAX_DISPLAYED_ITEMS, allContacts.get(MAX_DISPLAYED_ITEMS - 1));
            notifyItemInserted(MAX_DISPLAYED_ITEMS);
        }

        // The title goes first when nothing is left under it; the see-all row is then added,
        // refreshed or removed to match the smaller backlog.
        updateTitleRow();
        updateSeeAllRow();
    }

    /**
     * Define a new list of contacts.
     *
     * @param data new list of contacts.
     */
    public void setData(List<HomeGroupJoined> data) {
        resetData(data);
        // resetData has already sent removal and insertion notices; this full refresh also rebinds
        // every row.
        notifyDataSetChanged();
    }

    /**
     * A change was made to a contact.
     * Identify the position in the displayed list and update it.
     *
     * @param contact the changed contact.
     */
    public void handleOnlineChange(HomeGroupJoined contact) {
        // Only a contact that is on screen needs rebinding; a contact hidden in the backlog is
        // drawn fresh when it is revealed.
        int i = getHomeGroupPositionByGroupId(contact.getId());

        if (i >= 0 && i < displayedList.size()) {
            notifyItemChanged(i);
        }
    }

    /**
     * Method called when a new or updated contact is added.
     * Any previous occurrence is removed and the contact is placed on the top.
     *
     * @param contact new incoming contact.
     */
    public void addNewContact(HomeGroupJoined contact) {
        // The backlog is searched with List.indexOf, which uses equals, while the displayed row is
        // found by group id.
        int i = allContacts.indexOf(contact);
        if (i >= 0) {
            // Remove contact from displayed list
            int index = getHomeGroupPositionByGroupId(contact.getId());
            // A backlog contact may be hidden, so the displayed row is removed only when it
            // exists; the title is left for addToFront to reuse.
            if (index >= 0) {
                displayedList.remove(index);
                notifyItemRemoved(index);
            }

            // Remove contact from backlog
            allContacts.remove(i);
        }

        // Add new contact to the top
        addToFront(contact);
    }

    /**
     * Remove a contact from any of the lists
     *
     * @param contact removed contact.
     */
    public void removeContact(HomeGroupJoined contact) {
        // A contact that is not on screen is only dropped from the backlog, so no visible row
        // shifts.
        int position = getHomeGroupPositionByGroupId(contact.getId());

        if (position < 0) {
            removeFromBacklog(contact);
        } else {
            removeFromList(position, contact);
        }
    }

    /**
     * Sorts placeholder rows first, then real contacts by game timestamp from newest to oldest,
     * with contacts that have no timestamp last.
     */
    private class GamesComparator implements Comparator<HomeGroupJoined> {
        @Override
        public int compare(HomeGroupJoined o1, HomeGroupJoined o2) {
            int ret = -1;

            if (o1.isFake() && o2.isFake()) {
                ret = 0;
            } else if (o1.isFake()) {
                ret = -1;
            } else if (o2.isFake()) {
                ret = 1;
            } else {
                Date date = o2.getGameTimestamp();

                if (o1.getGameTimestamp() != null && date != null) {
                    // Arguments are reversed (o2 against o1) so that a later date sorts earlier.
                    ret = date.compareTo(o1.getGameTimestamp());
                } else if (o1.getGameTimestamp() == null && date == null) {
                    ret = 0;
                } else if (o1.getGameTimestamp() == null) {
                    // A null timestamp on o1 alone sorts o1 after o2.
                    ret = 1;
                } else {
                    ret = -1;
                }
            }

            return ret;
        }
    }

    /**
     * Holds the views that handleContactRow fills; the ids come from home_contact_row.
     */
    public class ContactRow extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        ImageView avatar;
        TextView displayName;
        View onlineMark;
        LinearLayout menu;

        ContactRow(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            onlineMark = itemView.findViewById(R.id.onlineMark);
            displayName = itemView.findViewById(R.id.tv_displayName);
            menu = itemView.findViewById(R.id.ll_menu);
        }
    }

    /**
     * Only the count text is bound; the click listener is set in onCreateViewHolder.
     */
    public class SeeAllRow extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView value;

        SeeAllRow(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            value = itemView.findViewById(R.id.tv_value);
        }
    }

    /**
     * Title row for ADAPTER_TYPE_WAITING_YOU, with its text taken from the waiting_for_you string
     * resource.
     */
    public class WaitingForYouMessageRow extends MessageRow {
        WaitingForYouMessageRow(View itemView) {
            super(itemView, context.getString(R.string.waiting_for_you));
        }
    }

    public class WaitingForThemMessageRow extends MessageRow {
        WaitingForThemMessageRow(View itemView) {
            super(itemView, context.getString(R.string.waiting_for_them));
        }
    }

    /**
     * Unlike the other two titles, this text is a literal and is not read from string resources.
     */
    public class FinishedGamesMessageRow extends MessageRow {
        FinishedGamesMessageRow(View itemView) {
            super(itemView, "Finished games");
        }
    }

    /**
     * The text is set once at creation, because title rows are never rebound in onBindViewHolder.
     */
    abstract class MessageRow extends RecyclerView.ViewHolder {
        TextView text;

        MessageRow(View itemView, String message) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_message);
            text.setText(message);
        }
    }

    /**
     * Fallback holder for an unknown view type or adapter type; onBindViewHolder leaves it
     * unbound.
     */
    public class EmptyRow extends RecyclerView.ViewHolder {
        EmptyRow(View itemView) {
            super(itemView);
        }
    }
}
