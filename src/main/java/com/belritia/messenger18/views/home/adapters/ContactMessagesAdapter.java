/*
 * Builds the home screen's contact list, with friend rows sorted by their latest message and
 * placeholder rows for an online strip and a friend-requests strip above them. filterContacts
 * moves every non-friend out of contactItemList into requests and copies online friends into
 * onlineContacts. It then inserts fake header and spacer rows at the top, which getItemViewType
 * recognises by their user uid. The update methods keep requestRowPosition and the fake rows
 * consistent with those two lists, then send the matching RecyclerView notifications. Each strip
 * row is bound with a HorizontalAdapter over the shared onlineContacts or requests list, so header
 * rows are refreshed with notifyItemChanged.
 */
package com.belritia.messenger18.views.home.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belritia.messenger18.persistance.entities.Contact;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Row order when both strips exist: online header at 0, spacer at 1, requests header at 2, spacer
 * at 3, then friend rows. A strip that is absent takes up no rows.
 */
public class ContactMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	@Inject AppUtils appUtils;

	/**
	 * These identifiers are stored as the user uid of fake rows made by
	 * HomeGroupJoined.createFake, and getItemViewType matches on them.
	 */
	private static final String ROW_ONLINE_NOW_IDENTIFIER = "ROW_ONLINE_NOW";
	private static final String ROW_REQUESTS_IDENTIFIER = "ROW_REQUESTS";
	private static final String ROW_EMPTY_IDENTIFIER = "ROW_EMPTY";

	private static final int ROW_TYPE_EMPTY = 0;
	private static final int ROW_TYPE_ONLINE_NOW = 1;
	private static final int ROW_TYPE_REQUESTS = 2;
	private static final int ROW_TYPE_CONTACT = 3;

	/**
	 * The online header is always at index 0 when present, and its spacer row is at index 1.
	 */
	private static final int ONLINE_NOW_POSITION = 0;
	/**
	 * Index of the requests header in contactItemList, or -1 when there is none; its spacer always
	 * sits at the next index. It must be moved by 2 whenever the online rows are inserted or
	 * removed above it.
	 */
	private int requestRowPosition = -1;

	private Context context;
	private List<HomeGroupJoined> contactItemList;
	private List<HomeGroupJoined> onlineContacts; // holds online friends
	/**
	 * Items here have been removed from contactItemList, so requests appear only inside the
	 * requests strip and never as full contact rows.
	 */
	private List<HomeGroupJoined> requests; // just an references to original contact items

	private Drawable inactiveMenu, activeMenu;
	private DateHelper dateHelper;
	private int color_textHighlight, color_textGray, color_systemMessage;
	private Comparator<HomeGroupJoined> customComparator;
	private DividerItemDecoration itemDivider;

	public ContactMessagesAdapter(Context context, List<HomeGroupJoined> data) {
		// Injection runs first because layoutPaddingCorrection uses appUtils during binding.
		Messenger.getInstance().getDependencyComponent().inject(this);

		this.customComparator = new MessageComparator();

		this.context = context;
		// Works on a copy, because filterContacts sorts the list and removes items and fake rows
		// are inserted into it; the caller's list is left unchanged.
		this.contactItemList = new ArrayList<>(data);

		this.onlineContacts = new ArrayList<>();
		this.requests = new ArrayList<>();
		// filterContacts fills onlineContacts and requests, so both lists must exist before this
		// call.
		this.filterContacts();

		this.dateHelper = new DateHelper();

		this.inactiveMenu = ContextCompat.getDrawable(context, R.drawable.more_list_inactive);
		this.color_textHighlight = ContextCompat.getColor(context, R.color.row_text_highlighted);
		this.color_textGray = ContextCompat.getColor(context, R.color.text_gray);
		this.color_systemMessage = ContextCompat.getColor(context, R.color.system_contact_text);
		// mutate() gives this drawable its own state, so the highlight tint below does not also
		// colour inactiveMenu, which is loaded from the same resource.
		this.activeMenu = ContextCompat.getDrawable(context, R.drawable.more_list_inactive).mutate();
		this.activeMenu.setColorFilter(this.color_textHighlight, PorterDuff.Mode.SRC_IN);

		// One divider instance is shared by both strips; the bind methods remove it before adding
		// it, so it is never added twice.
		this.itemDivider = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL);
		this.itemDivider.setDrawable(ContextCompat.getDrawable(context, R.drawable.horizontal_contacts_item_divider));
	}

	@Override
	public int getItemCount() {
		return this.contactItemList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Real contacts carry their user uid here, so any value other than the three identifiers
		// gives a contact row.
		String identifier = this.contactItemList.get(position).getUser_uid();

		switch (identifier) {
			case ROW_EMPTY_IDENTIFIER:
				return ROW_TYPE_EMPTY;
			case ROW_ONLINE_NOW_IDENTIFIER:
				return ROW_TYPE_ONLINE_NOW;
			case ROW_REQUESTS_IDENTIFIER:
				return ROW_TYPE_REQUESTS;
			default:
				return ROW_TYPE_CONTACT;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		RecyclerView.ViewHolder holder;

		switch (viewType) {
			case ROW_TYPE_EMPTY:
				holder = new EmptyRow(inflater.inflate(R.layout.home_contacts_empty_row, parent, false));
				break;
			case ROW_TYPE_ONLINE_NOW:
				holder = new OnlineNowRow(inflater.inflate(R.layout.home_contacts_horizontal_row, parent, false));
				break;
			case ROW_TYPE_REQUESTS:
				holder = new RequestRow(inflater.inflate(R.layout.home_contacts_horizontal_row, parent, false));
				break;
			case ROW_TYPE_CONTACT:
				holder = new ContactRow(inflater.inflate(R.layout.home_contact_row, parent, false));
				break;
			default:
				holder = new ContactRow(inflater.inflate(R.layout.home_contact_row, parent, false));
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// EmptyRow holders match none of these branches; they are spacers with nothing to bind.
		if (holder instanceof ContactRow) {
			this.bindContactRow((ContactRow) holder, position);
		} else if (holder instanceof OnlineNowRow) {
			this.bindOnlineNowRow((OnlineNowRow) holder);
		} else if (holder instanceof RequestRow) {
			this.bindRequestRow((RequestRow) holder);
		}
	}

	private void bindContactRow(final ContactRow row, int position) {
		final HomeGroupJoined contactItem = this.contactItemList.get(position);

		BitmapPool bp = Glide.get(context).getBitmapPool();
		// The avatar is requested at 100 by 100 with a circular crop that uses Glide's shared
		// bitmap pool.
		GoogleBanCompliance.displayImage(this.context, row.avatar, contactItem.getAvatar(), 100, 100, new CropCircleTransformation(bp));
		row.displayName.setText(contactItem.getDisplayName());

		if (contactItem.isOnline()) {
			row.onlineMark.setBackgroundResource(R.drawable.online_circle);
		} else {
			row.onlineMark.setBackgroundResource(R.drawable.offline_circle);
		}

		Message message = contactItem.getLastMessage();

		if (message != null) {
			String messageText = message.getText();
			Message.Type type = message.getType();

			// Any non-TEXT message, including images and stickers, is shown in the system-message
			// colour.
			if (type != Message.Type.TEXT) {
				row.message.setTextColor(this.color_systemMessage);
			} else {
				row.message.setTextColor(this.color_textGray);
			}

			// JPG and PNG show a generic image label and STICKER shows a sticker label. Any other
			// type keeps its raw text.
			switch (message.getType()) {
				case JPG:
					messageText = context.getString(R.string.newImage);
					break;
				case PNG:
					messageText = context.getString(R.string.newImage);
					break;
				case STICKER:
					messageText = context.getString(R.string.newSticker);
					break;
			}
			row.message.setText(messageText);
			row.time.setText(this.dateHelper.getDayRepresentationFromDate(message.getLocalTime()));

			// The row is highlighted as unread when the last message came from another member and
			// its status is not RECIPIENT_SEEN. Both branches set the background, time colour and
			// menu icon, so a recycled holder keeps no stale highlight.
			if (message.getSenderAsGroupMemberId() != contactItem.getMySenderId() && message.getStatus() != Message.Status.RECIPIENT_SEEN) {
				row.rootView.setBackgroundResource(R.drawable.home_contact_row_highlighted_selector);
				row.time.setTextColor(this.color_textHighlight);
				row.menuImage.setImageDrawable(this.activeMenu);
			} else {
				row.rootView.setBackgroundResource(R.drawable.home_contact_row_selector);
				row.time.setTextColor(this.color_textGray);
				row.menuImage.setImageDrawable(this.inactiveMenu);
			}
		} else {
			// With no last message, all row state is reset explicitly, for the same recycling
			// reason as above.
			row.rootView.setBackgroundResource(R.drawable.home_contact_row_selector);
			row.time.setText("");
			row.menuImage.setImageDrawable(this.inactiveMenu);

			if (contactItem.isAddedFromFacebook()) {
				row.message.setText(context.getString(R.string.contacts_autoFbFriend));
				row.message.setTextColor(this.color_systemMessage);
			} else {
				row.message.setText("");
				row.message.setTextColor(this.color_textGray);
			}
		}

		row.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventBus.getDefault().post(new OpenChatFromContactsEvent(contactItem, 0));
			}
		});

		row.menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the menu view found in this row's item view along with the contact in the
				// event.
				EventBus.getDefault().post(new OpenContactMenuEvent(0, contactItem, row.itemView.findViewById(R.id.ll_menu)));
			}
		});

		// Sets a 16dp start padding, applied only when appUtils.checkBuildLessThen(19) is true.
		this.layoutPaddingCorrection(row.rootView, 16, 0, 0, 0);
	}

	private void bindOnlineNowRow(OnlineNowRow row) {
		// A fresh adapter and layout manager are attached on every bind. The adapter wraps the
		// live onlineContacts list, so rebinding is how strip changes appear.
		row.contactList.removeItemDecoration(this.itemDivider);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		row.contactList.setLayoutManager(layoutManager);

		// Passing true turns on the online marks and makes a tap open a chat.
		HorizontalAdapter activeNowAdapter = new HorizontalAdapter(context, this.onlineContacts, true);
		row.contactList.setAdapter(activeNowAdapter);
		row.contactList.addItemDecoration(this.itemDivider);
		row.contactList.setNestedScrollingEnabled(false);
	}

	private void bindRequestRow(RequestRow row) {
		row.contactList.removeItemDecoration(this.itemDivider);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		row.contactList.setLayoutManager(layoutManager);

		// Passing false hides the online marks and makes a tap post a request-profile event.
		HorizontalAdapter activeNowAdapter = new HorizontalAdapter(context, this.requests, false);
		row.contactList.setAdapter(activeNowAdapter);
		row.contactList.addItemDecoration(this.itemDivider);
		row.contactList.setNestedScrollingEnabled(false);
	}

	private void filterContacts() {
		// The sort runs before fake rows exist. Each real item is compared by its last message, so
		// the newest conversations come first and contacts without messages come last.
		Collections.sort(this.contactItemList, this.customComparator);

		Iterator<HomeGroupJoined> itemIterator = this.contactItemList.iterator();

		while (itemIterator.hasNext()) {
			HomeGroupJoined contact = itemIterator.next();

			// Any relation other than FRIENDS is treated as a request and removed from the main
			// list. Online friends stay in the main list and are also referenced from
			// onlineContacts.
			if (contact.getRelation() != Contact.ContactRelation.FRIENDS) {
				this.requests.add(contact);
				itemIterator.remove();
			} else if (contact.isOnline()) {
				this.onlineContacts.add(contact);
			}
		}

		// The requests rows go to index 0 unless online rows are inserted first. Example: 3
		// friends, 2 of them online, and 1 request give ONLINE, EMPTY, REQUESTS, EMPTY, then the 3
		// friends, with requestRowPosition 2.
		this.requestRowPosition = this.requests.size() > 0 ? 0 : -1;

		if (this.onlineContacts.size() > 0) {
			this.contactItemList.add(ONLINE_NOW_POSITION, HomeGroupJoined.createFake(ROW_ONLINE_NOW_IDENTIFIER));
			this.contactItemList.add(ONLINE_NOW_POSITION + 1, HomeGroupJoined.createFake(ROW_EMPTY_IDENTIFIER));

			if (this.requests.size() > 0) {
				this.requestRowPosition = ONLINE_NOW_POSITION + 2;
			}
		}

		if (this.requestRowPosition >= 0) {
			this.contactItemList.add(this.requestRowPosition, HomeGroupJoined.createFake(ROW_REQUESTS_IDENTIFIER));
			this.contactItemList.add(this.requestRowPosition + 1, HomeGroupJoined.createFake(ROW_EMPTY_IDENTIFIER));
		}
	}

	/**
	 * Linear scan by group id. Returns -1 when no row matches, including the fake rows unless one
	 * shares the id.
	 */
	private int getHomeGroupPositionByGroupId(long groupId) {
		for (int i = 0; i < this.contactItemList.size(); i++) {
			if (this.contactItemList.get(i).getId() == groupId) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * No effect if the item is already in the strip; membership is checked with contains, so it
	 * relies on HomeGroupJoined.equals. The contact row is notified before the insert, while
	 * position still points at it.
	 */
	private void addExistingToOnline(HomeGroupJoined homeGroup, int position) {
		if (!this.onlineContacts.contains(homeGroup)) {
			this.notifyItemChanged(position);
			// Newest arrivals are shown first in the online strip.
			this.onlineContacts.add(0, homeGroup);
			if (this.onlineContacts.size() == 1) {
				this.contactItemList.add(ONLINE_NOW_POSITION, HomeGroupJoined.createFake(ROW_ONLINE_NOW_IDENTIFIER));
				this.contactItemList.add(ONLINE_NOW_POSITION + 1, HomeGroupJoined.createFake(ROW_EMPTY_IDENTIFIER));
				// the request rows are shifted below the new online rows
				if (this.requestRowPosition >= 0) {
					this.requestRowPosition += 2;
				}

				this.notifyItemRangeInserted(ONLINE_NOW_POSITION, 2);
			} else {
				this.notifyItemChanged(ONLINE_NOW_POSITION);
			}
		}
	}

	/**
	 * The row at position is notified before any removal, for the same index reason as in
	 * addExistingToOnline.
	 */
	private void removeExistingFromOnline(HomeGroupJoined homeGroup, int position) {
		if (this.onlineContacts.contains(homeGroup)) {
			this.onlineContacts.remove(homeGroup);
			this.notifyItemChanged(position);

			if (this.onlineContacts.size() == 0) {
				// The spacer at index 1 is removed before the header at 0. Removing index 0 first
				// would shift the spacer down and then remove the first real row instead.
				this.contactItemList.remove(ONLINE_NOW_POSITION + 1);
				this.contactItemList.remove(ONLINE_NOW_POSITION);
				// the request rows move up into the freed place
				if (this.requestRowPosition >= 2) {
					this.requestRowPosition -= 2;
				}

				this.notifyItemRangeRemoved(ONLINE_NOW_POSITION, 2);
			} else {
				this.notifyItemChanged(ONLINE_NOW_POSITION);
			}
		}
	}

	/**
	 * Called after requests gain items. It creates the header and spacer when missing, placing
	 * them at 0 without online rows or at 2 below them. Otherwise it rebinds the existing header
	 * so its strip shows the new list.
	 */
	private void updateRequestRow() {
		if (this.requestRowPosition < 0) {
			this.requestRowPosition = this.onlineContacts.size() == 0 ? ONLINE_NOW_POSITION : ONLINE_NOW_POSITION + 2;
			this.contactItemList.add(this.requestRowPosition, HomeGroupJoined.createFake(ROW_REQUESTS_IDENTIFIER));
			this.contactItemList.add(this.requestRowPosition + 1, HomeGroupJoined.createFake(ROW_EMPTY_IDENTIFIER));

			this.notifyItemRangeInserted(this.requestRowPosition, 2);
		} else {
			this.notifyItemChanged(this.requestRowPosition);
		}
	}

	/**
	 * Does nothing unless the item is in requests and the header row exists. When the last request
	 * leaves, both fake rows are removed, spacer first so the header index stays valid.
	 */
	private void removeFromRequests(HomeGroupJoined item) {
		if (this.requests.contains(item)) {
			if (this.requestRowPosition >= 0) {
				this.requests.remove(item);
				if (this.requests.size() == 0) {
					int removedPosition = this.requestRowPosition;
					this.contactItemList.remove(removedPosition + 1);
					this.contactItemList.remove(removedPosition);
					this.requestRowPosition = -1;

					notifyItemRangeRemoved(removedPosition, 2);
				} else {
					this.notifyItemChanged(this.requestRowPosition);
				}
			}
		}
	}

	/**
	 * The arguments are in dp and converted to pixels for each side.
	 */
	private void layoutPaddingCorrection(View view, float start, float top, float end, float bottom) {
		if (this.appUtils.checkBuildLessThen(19)) {
			view.setPadding(this.appUtils.convertDpToPixel(start), this.appUtils.convertDpToPixel(top), this.appUtils.convertDpToPixel(end), this.appUtils.convertDpToPixel(bottom));
		}
	}

	// *** UPDATE METHODS ****************************************************************************************************

	public void setData(List<HomeGroupJoined> data) {
		// Rebuilds everything from a fresh copy, so earlier strip contents and request positions
		// are discarded before filterContacts runs again.
		this.contactItemList = new ArrayList<>(data);
		this.onlineContacts.clear();
		this.requests.clear();
		this.filterContacts();

		this.notifyDataSetChanged();
	}

	// appends friends to the end of the list, other relations go to requests
	public void appendMultiple(List<HomeGroupJoined> items) {
		boolean requestsUpdate = false;
		int sizeInc = 0;

		for (HomeGroupJoined item : items) {
			// A friend that was previously a request is first taken out of requests, which can
			// remove the requests rows. It is then appended only if the list does not already
			// contain it.
			if (item.getRelation() == Contact.ContactRelation.FRIENDS) {
				this.removeFromRequests(item);

				if (!this.contactItemList.contains(item)) {
					this.contactItemList.add(item);
					sizeInc++;
				}
			} else {
				requestsUpdate = true;
				// Non-friends are prepended to requests and never enter the main list.
				this.requests.add(0, item);
			}
		}

		if (sizeInc > 0) {
			// The range starts at the first appended friend in the current list, which may have
			// lost the requests rows during the loop.
			this.notifyItemRangeInserted(this.contactItemList.size() - sizeInc, sizeInc);
		}

		if (requestsUpdate) {
			// The header is refreshed once after the loop, however many requests arrived.
			this.updateRequestRow();
		}
	}

	public void handleOnlineChange(HomeGroupJoined item) {
		// The new item replaces the stored one at its position, so later binds and the online
		// strip use the updated object.
		int position = this.getHomeGroupPositionByGroupId(item.getId());

		if (position >= 0 && position < this.contactItemList.size()) {
			this.contactItemList.set(position, item);
			// The strip membership follows getOnlineStatus() == ONLINE, while the contact row's
			// mark is drawn from isOnline().
			if (item.getOnlineStatus() == Contact.OnlineStatus.ONLINE) {
				this.addExistingToOnline(item, position);
			} else {
				this.removeExistingFromOnline(item, position);
			}
		}
	}

	// refresh all
	public void handleNewMessage() {
		// Collections.sort is stable and the comparator returns 0 between fake rows, so the
		// headers and spacers keep their order at the top while real rows are reordered by latest
		// message.
		Collections.sort(this.contactItemList, this.customComparator);
		this.notifyDataSetChanged();
	}

	// *** EMPTY PLACEHOLDER ROW **********************************************************************************************

	public class EmptyRow extends RecyclerView.ViewHolder {

		EmptyRow(View v) {
			super(v);
		}
	}

	// *** HORIZONTAL CONTACT ROW *********************************************************************************************

	abstract class HorizontalContacts extends RecyclerView.ViewHolder {

		LinearLayout rootView;
		TextView tvTitle;
		RecyclerView contactList;

		HorizontalContacts(View v) {
			super(v);

			this.rootView = (LinearLayout) v.findViewById(R.id.rootView);
			this.tvTitle = (TextView) v.findViewById(R.id.tv_title);
			this.contactList = (RecyclerView) v.findViewById(R.id.rw_horizontalContacts);
		}
	}

	public class OnlineNowRow extends HorizontalContacts {

		OnlineNowRow(View v) {
			super(v);
			this.tvTitle.setText(R.string.online);
		}
	}

	public class RequestRow extends HorizontalContacts {

		RequestRow(View v) {
			super(v);
			// Gives the requests strip the highlighted row background to set it apart from the
			// online strip.
			this.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.row_highlighted));
			this.tvTitle.setText("Friend requests");
		}
	}

	// *** CONTACT ROW ********************************************************************************************************

	public class ContactRow extends RecyclerView.ViewHolder {

		RelativeLayout rootView; // setting highlighted if there is write messages from outside
		ImageView avatar, menuImage;
		View onlineMark;
		TextView displayName, time;
		EmojiconTextView message;
		LinearLayout menu;

		ContactRow(View v) {
			super(v);

			this.rootView = (RelativeLayout) v.findViewById(R.id.rootView);
			this.avatar = (ImageView) v.findViewById(R.id.iv_avatar);
			this.onlineMark = v.findViewById(R.id.onlineMark);
			this.displayName = (TextView) v.findViewById(R.id.tv_displayName);
			this.message = (EmojiconTextView) v.findViewById(R.id.tv_message);
			this.time = (TextView) v.findViewById(R.id.tv_time);
			this.menu = (LinearLayout) v.findViewById(R.id.ll_menu);
			this.menuImage = (ImageView) v.findViewById(R.id.iv_menu);
		}
	}

	/**
	 * Fake rows sort before all real rows. Real rows sort by last message local time, newest
	 * first, and rows without a message go after those with one. Example: o1 at 10:00 and o2 at
	 * 11:00 makes m1 o2's message, so compareTo is positive and o1 goes after o2.
	 */
	private class MessageComparator implements Comparator<HomeGroupJoined> {

		@Override
		public int compare(HomeGroupJoined o1, HomeGroupJoined o2) {
			if (o1.isFake() && o2.isFake()) {
				return 0;
			} else if (o1.isFake()) {
				return -1;
			} else if (o2.isFake()) {
				return 1;
			} else {
				Message m1 = o2.getLastMessage();

				if (o1.getLastMessage() == null || m1 == null) {
					if (o1.getLastMessage() == null && m1 == null) {
						return 0;
					} else if (o1.getLastMessage() == null) {
						return 1;
					} else {
						return -1;
					}
				} else {
					// The comparison is reversed, o2's time against o1's, which gives descending
					// order.
					return m1.getLocalTime().compareTo(o1.getLastMessage().getLocalTime());
				}
			}
		}
	}
}
