/*
 * Shows a horizontal strip of contact avatars and names from a list it holds by reference. The
 * owner changes that list and then asks for a rebind. A single flag, fixed at construction,
 * chooses between two modes. With the flag on, items show an online or offline dot and a tap posts
 * an event to open the chat. With it off, the marks are hidden and a tap posts the contact's user
 * uid to open a request profile.
 */
package com.belritia.messenger18.views.home.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;
import com.belritia.messenger18.utils.GoogleBanCompliance;
import com.belritia.messenger18.views.home.busEvents.OpenChatFromContactsEvent;
import com.belritia.messenger18.views.home.busEvents.OpenRequestProfileEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class HorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int ROW_TYPE_CONTACT = 0;

	private Context context;
	private List<HomeGroupJoined> contacts;

	private boolean showShowOnlineStatus;

	public HorizontalAdapter(Context context, List<HomeGroupJoined> data, boolean showOnlineStatus) {
		this.context = context;
		// The list is stored by reference, not copied, so items the owner adds or removes appear
		// on the next bind without a new list being passed.
		this.contacts = data;

		this.showShowOnlineStatus = showOnlineStatus;
	}

	@Override
	public int getItemCount() {
		return this.contacts.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Only one view type exists, so onBindViewHolder can cast every holder to
		// HorizontalContact.
		return ROW_TYPE_CONTACT;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new HorizontalContact(inflater.inflate(R.layout.home_contacts_horizontal_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
		final HorizontalContact holder = (HorizontalContact) genericHolder;
		final HomeGroupJoined contactItem = this.contacts.get(position);

		BitmapPool bp = Glide.get(this.context).getBitmapPool();
		GoogleBanCompliance.displayImage(this.context, holder.avatar, contactItem.getAvatar(), 100, 100, new CropCircleTransformation(bp));
		holder.displayName.setText(contactItem.getDisplayName());

		// The click behaviour and online marks both depend on the flag. In online mode the dot is
		// reset on every bind, so recycled holders show the current status.
		if (this.showShowOnlineStatus) {
			if (contactItem.isOnline()) {
				holder.onlineMark.setBackgroundResource(R.drawable.online_circle);
			} else {
				holder.onlineMark.setBackgroundResource(R.drawable.offline_circle);
			}

			holder.rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EventBus.getDefault().post(new OpenChatFromContactsEvent(contactItem, 0));
				}
			});
		} else {
			holder.rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EventBus.getDefault().post(new OpenRequestProfileEvent(contactItem.getUser_uid()));
				}
			});
		}
	}

	public class HorizontalContact extends RecyclerView.ViewHolder {

		LinearLayout rootView;
		ImageView avatar;
		TextView displayName;
		View onlineMarkContainer, onlineMark;

		HorizontalContact(View v) {
			super(v);

			this.rootView = (LinearLayout) v.findViewById(R.id.rootView);
			this.avatar = (ImageView) v.findViewById(R.id.iv_avatar);
			this.displayName = (TextView) v.findViewById(R.id.tv_displayName);

			this.onlineMarkContainer = v.findViewById(R.id.onlineMarkContainer);
			this.onlineMark = v.findViewById(R.id.onlineMark);

			// The holder reads the flag of the adapter that created it. The flag never changes, so
			// hiding the marks once here is enough and binding never makes them visible again.
			if (!showShowOnlineStatus) {
				this.onlineMarkContainer.setVisibility(View.GONE);
				this.onlineMark.setVisibility(View.GONE);
			}
		}
	}
}
