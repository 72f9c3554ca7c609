/*
 * Binds a chat conversation's message list to a RecyclerView. The list itself carries an entry at
 * index 0, which renders as an empty header row, and one at the last index, which renders as a
 * contact-typing footer; every index between them is a real message. getItemViewType picks the row
 * kind from the position and the sender, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills message rows and then hands off to handleMyMessage or
 * handleContactMessage by holder class. Grouping margins and avatar placement compare each message
 * with its neighbours in that same list, so both depend on the header/footer layout. Each mutator
 * changes the shared list and then calls notifyDataSetChanged, which redraws every row.
 */
package com.belritia.messenger18.views.chat;

import android.content.Context;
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
import com.belritia.messenger18.persistance.entities.GroupMember;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.GoogleBanCompliance;
import com.belritia.messenger18.views.chat.busEvents.OpenMessageSwipeGalleryEvent;
import com.belritia.messenger18.views.profile.busEvents.OpenProfileEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * ROW_HEADER and ROW_FOOTER depend only on position, ROW_ME and ROW_CONTACT on the sender.
     */
    private static final int ROW_HEADER = 0;
    private static final int ROW_CONTACT = 1;
    private static final int ROW_ME = 2;
    private static final int ROW_FOOTER = 3;

    /**
     * Filled by the injection call in the constructor and used to turn dp margins into pixels
     * during binding, so it must be set before any row is bound.
     */
    @Inject
    AppUtils appUtils;

    private Context context;
    private GroupMember memberMe;
    private String contactProfilePicture;
    private List<Message> data;
    /**
     * Read by handleFooterMessage on each footer bind and changed only through
     * setTypingMessageVisibility.
     */
    private boolean shouldBeShowingTyping;
    private SimpleDateFormat dateFormat;
    /**
     * Ids of messages whose timestamp the user has toggled open. They are kept here because view
     * holders are recycled and would otherwise lose, or wrongly carry over, the visible state.
     */
    private ArrayList<String> openedMsgsTime;

    public MessageAdapter(List<Message> data, Context context, GroupMember memberMe, String contactProfilePicture)
    {
        this.context = context;
        // Injection runs during construction so appUtils is ready before the RecyclerView binds
        // any row.
        Messenger.getInstance().getDependencyComponent().inject(this);
        this.contactProfilePicture = contactProfilePicture;
        this.data = data;
        this.memberMe = memberMe;
        // Renders abbreviated weekday, day of month, abbreviated month and 24-hour time in the
        // device locale; one instance is reused for every row.
        dateFormat = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault());
        openedMsgsTime = new ArrayList<>();
    }

    /**
     * Holder for the position-0 row; onBindViewHolder binds nothing into it.
     */
    public class MessageHeader extends RecyclerView.ViewHolder
    {
        public MessageHeader(View view)
        {
            super(view);
        }
    }

    /**
     * Shared view lookups for both sender kinds. When isItem is false every field stays null, so
     * the handle methods rely on the true value that onCreateViewHolder passes.
     */
    public abstract class MessageViewHolder extends RecyclerView.ViewHolder
    {
        EmojiconTextView tvMessage;
        LinearLayout rootView;
        ImageView ivImageContainer;
        ImageView ivStickerContainer;
        RelativeLayout rlSpecialContainer;
        TextView tvTimestamp;

        public MessageViewHolder(View view, boolean isItem)
        {
            super(view);

            if (isItem)
            {
                rootView = (LinearLayout) view.findViewById(R.id.root_view);
                tvMessage = (EmojiconTextView) view.findViewById(R.id.tv_message);
                ivImageContainer = (ImageView) view.findViewById(R.id.iv_imageContainer);
                ivStickerContainer = (ImageView) view.findViewById(R.id.iv_stickerContainer);
                rlSpecialContainer = (RelativeLayout) view.findViewById(R.id.rl_specialContainer);
                tvTimestamp = (TextView) view.findViewById(R.id.tv_timeStamp);
            }
        }
    }

    /**
     * Adds the delivery-status indicators: ivStatus for text and sticker rows, ivStatusImage for
     * image rows.
     */
    public class MessageViewHolderMe extends MessageViewHolder
    {
        ImageView ivStatus;
        ImageView ivStatusImage;

        public MessageViewHolderMe(View view, boolean isItem)
        {
            super(view, isItem);

            if (isItem)
            {
                ivStatus = (ImageView) view.findViewById(R.id.iv_status);
                ivStatusImage = (ImageView) view.findViewById(R.id.iv_statusImage);
            }
        }
    }

    /**
     * Adds ivAvatar, used beside text and sticker bubbles, and ivAvatarImage, used beside image
     * bubbles.
     */
    public class MessageViewHolderContact extends MessageViewHolder
    {
        ImageView ivAvatar;
        ImageView ivAvatarImage;

        public MessageViewHolderContact(View view, boolean isItem)
        {
            super(view, isItem);

            if (isItem)
            {
                ivAvatar = (ImageView) view.findViewById(R.id.iv_rowAvatar);
                ivAvatarImage = (ImageView) view.findViewById(R.id.iv_avatarImage);
            }
        }
    }

    public class MessageFooter extends RecyclerView.ViewHolder
    {
        LinearLayout llTypingContainer;
        ImageView ivAvatar;
        ImageView ivTyping;

        public MessageFooter(View view, String avatar)
        {
            super(view);

            llTypingContainer = (LinearLayout) view.findViewById(R.id.ll_typingContainer);
            ivAvatar = (ImageView) view.findViewById(R.id.iv_rowAvatar);
            ivTyping = (ImageView) view.findViewById(R.id.iv_typing);

            // The avatar and the typing drawable are loaded once, when the holder is created, not
            // on each bind; handleFooterMessage only toggles the container afterwards.
            GoogleBanCompliance.displayImage(context, ivAvatar, avatar, R.drawable.avatar_blank,
                    new CropCircleTransformation(Glide.get(context).getBitmapPool()));
            Glide.with(context).load(R.drawable.typing).into(ivTyping);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
        // Footer rows are recognised by holder class rather than position; the header falls into
        // the else branch and is skipped by the range check below.
        if (viewHolder instanceof MessageFooter)
        {
            handleFooterMessage(viewHolder);
        }
        else
        {
            // Restricts binding to message indices, since 0 is the header and size - 1 the footer;
            // with five entries only positions 1 to 3 are bound.
            if (position > 0 && position < data.size() - 1)
            {
                final Message message = data.get(position);

                // fall back to server time when no local time is set yet
                if (message.getLocalTime() == null)
                {
                    message.setLocalTime(message.getServerTime());
                    // Persists the filled-in value so later binds of this message take the
                    // non-null path.
                    message.update();
                }

                // Positions 0 and size - 1 are excluded above, so the holder here is one of the
                // two message subclasses.
                final MessageViewHolder holder = (MessageViewHolder) viewHolder;

                // toggle the timestamp and remember which messages have it shown
                holder.rootView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Comparing with GONE works because the bind code below only ever sets
                        // VISIBLE or GONE on the timestamp.
                        if (holder.tvTimestamp.getVisibility() == View.GONE)
                        {
                            holder.tvTimestamp.setVisibility(View.VISIBLE);
                            // Stored by message id instead of position, so the open state follows
                            // the message when rows shift after append or remove.
                            openedMsgsTime.add(message.getMid());
                        }
                        else
                        {
                            holder.tvTimestamp.setVisibility(View.GONE);
                            openedMsgsTime.remove(message.getMid());
                        }
                    }
                });
                // Re-applies the remembered state on every bind; without the else branch a
                // recycled holder would keep the timestamp state of the message it showed before.
                if (openedMsgsTime.contains(message.getMid()))
                {
                    holder.tvTimestamp.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.tvTimestamp.setVisibility(View.GONE);
                }

                // consecutive messages from the same sender are grouped
                boolean me = message.getSender().equals(memberMe);
                // Compares with the previous row; see the worked example on shouldGroup.
                boolean shouldGroup = shouldGroup(me, position, message.getType());
                // Reuses the inflated view's params object, cast to RecyclerView.LayoutParams
                // because the row is a direct child of the RecyclerView.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();


                // grouped rows get a smaller top margin
                if (!shouldGroup)
                {
                    layoutParams.setMargins(0, appUtils.convertDpToPixel(16f), 0, 0);
                }
                else
                {
                    layoutParams.setMargins(0, appUtils.convertDpToPixel(2f), 0, 0);
                }
                // Reassigning the params makes the view lay out again with the new top margin.
                holder.rootView.setLayoutParams(layoutParams);


                // Runs after the null fallback above, so the local time has been filled in from
                // the server time when it was missing.
                holder.tvTimestamp.setText(dateFormat.format(message.getLocalTime()));
                // One pool is fetched per bind and passed on to the circle-crop transformations in
                // the handle methods.
                BitmapPool pool = Glide.get(context).getBitmapPool();

                if (viewHolder instanceof MessageViewHolderMe)
                {
                    handleMyMessage(holder, message, pool);
                }
                else if (viewHolder instanceof MessageViewHolderContact)
                {
                    // Contact rows also need the position, to look at the following message when
                    // deciding on the avatar.
                    handleContactMessage(holder, message, position, pool);
                }
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // Counts the header and footer entries too, since they live in the same list as the
        // messages.
        return this.data.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        int type;

        // Checked before the footer test, so a one-entry list shows just a header.
        if (position == 0)
        {
            type = ROW_HEADER;
        }
        else if (position == getItemCount() - 1)
        {
            type = ROW_FOOTER;
        }
        else
        {
            // Only positions strictly between the ends reach here, so data.get reads a real
            // message.
            Message message = data.get(position);

            // Sender equality decides the side; a message from anyone other than memberMe becomes
            // a contact row.
            if (message.getSender().equals(memberMe))
            {
                type = ROW_ME;
            }
            else
            {
                type = ROW_CONTACT;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType)
        {
            case ROW_HEADER:
                View header = inflater.inflate(R.layout.empty_view, parent, false);
                holder = new MessageHeader(header);
                break;
            case ROW_CONTACT:
                View contactView = inflater.inflate(R.layout.chat_fragment_chat_row_contact, parent, false);
                holder = new MessageViewHolderContact(contactView, true);
                break;
            case ROW_ME:
                View myView = inflater.inflate(R.layout.chat_fragment_chat_row_me, parent, false);
                holder = new MessageViewHolderMe(myView, true);
                break;
            case ROW_FOOTER:
                View footerView = inflater.inflate(R.layout.chat_fragment_chat_row_contacnt_typing, parent, false);
                // The contact picture is handed in here because the footer loads its avatar only
                // once, in its constructor.
                holder = new MessageFooter(footerView, contactProfilePicture);
                break;
            // Not reached for the four codes above; falls back to an own-message row.
            default:
                View defaultView = inflater.inflate(R.layout.chat_fragment_chat_row_me, parent, false);
                holder = new MessageViewHolderMe(defaultView, true);
        }
        return holder;
    }

    private void handleFooterMessage(RecyclerView.ViewHolder viewHolder)
    {
        MessageFooter holder = (MessageFooter) viewHolder;

        // Only visibility changes on rebind; the images loaded in the footer's constructor stay in
        // place.
        if (shouldBeShowingTyping)
        {
            holder.llTypingContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.llTypingContainer.setVisibility(View.GONE);
        }
    }

    private void handleMyMessage(MessageViewHolder holder, Message message, BitmapPool pool)
    {
        // Holders are recycled across message types, so each case resets the visibility of the
        // views it relies on.
        switch (message.getType())
        {
            case TEXT:
                ((MessageViewHolderMe) holder).tvMessage.setVisibility(View.VISIBLE);
                ((MessageViewHolderMe) holder).rlSpecialContainer.setVisibility(View.GONE);
                ((MessageViewHolderMe) holder).ivStickerContainer.setVisibility(View.GONE);

                ((MessageViewHolderMe) holder).tvMessage.setText(message.getText());
                // Each listed status in setStatus sets the indicator's visibility, so an ivStatus
                // hidden earlier by an image row is shown again.
                setStatus(((MessageViewHolderMe) holder).ivStatus, message);
                break;

            case STICKER:
                ((MessageViewHolderMe) holder).tvMessage.setVisibility(View.GONE);
                ((MessageViewHolderMe) holder).rlSpecialContainer.setVisibility(View.GONE);
                ((MessageViewHolderMe) holder).ivStickerContainer.setVisibility(View.VISIBLE);
                // The text field of a sticker message holds what Glide loads; nophoto is shown if
                // that load fails.
                Glide.with(context).load(message.getText()).error(R.drawable.nophoto).into(((MessageViewHolderMe) holder).ivStickerContainer);
                setStatus(((MessageViewHolderMe) holder).ivStatus, message);
                break;

            case JPG:
                ((MessageViewHolderMe) holder).ivStatus.setVisibility(View.GONE);
                loadImage((MessageViewHolderMe) holder, message, pool);
                setStatus(((MessageViewHolderMe) holder).ivStatusImage, message);
                break;

            case PNG:
                ((MessageViewHolderMe) holder).ivStatus.setVisibility(View.GONE);
                loadImage((MessageViewHolderMe) holder, message, pool);
                setStatus(((MessageViewHolderMe) holder).ivStatusImage, message);
                break;
        }
    }

    private void handleContactMessage(MessageViewHolder holder, Message message, int position, BitmapPool pool)
    {
        // Always passes me = false, so shouldShowAvatar compares the next row only against
        // ROW_CONTACT.
        boolean shouldShowAvatar = shouldShowAvatar(false, position, message.getType());

        // The listener is attached only when the avatar is shown.
        if (shouldShowAvatar)
        {
            ((MessageViewHolderContact) holder).ivAvatar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Handled by subscribers of OpenProfileEvent on the default EventBus; nothing
                    // from the clicked message is passed along.
                    EventBus.getDefault().post(new OpenProfileEvent(null, false));
                }
            });
        }

        switch (message.getType())
        {
            case TEXT:

                // INVISIBLE rather than GONE keeps the avatar's width, so grouped bubbles stay
                // aligned with the one that shows it.
                if (shouldShowAvatar)
                {
                    ((MessageViewHolderContact) holder).ivAvatar.setVisibility(View.VISIBLE);
                    GoogleBanCompliance.displayImage(context, ((MessageViewHolderContact) holder).ivAvatar, contactProfilePicture,
                            R.drawable.avatar_blank, new CropCircleTransformation(pool));
                }
                else
                {
                    ((MessageViewHolderContact) holder).ivAvatar.setVisibility(View.INVISIBLE);
                }

                ((MessageViewHolderContact) holder).rlSpecialContainer.setVisibility(View.GONE);
                ((MessageViewHolderContact) holder).tvMessage.setVisibility(View.VISIBLE);
                ((MessageViewHolderContact) holder).ivImageContainer.setVisibility(View.GONE);
                ((MessageViewHolderContact) holder).ivStickerContainer.setVisibility(View.GONE);
                ((MessageViewHolderContact) holder).tvMessage.setText(message.getText());
                break;

            case STICKER:

                if (shouldShowAvatar)
                {
                    ((MessageViewHolderContact) holder).ivAvatar.setVisibility(View.VISIBLE);
                    GoogleBanCompliance.displayImage(context, ((MessageViewHolderContact) holder).ivAvatar, contactProfilePicture,
                            R.drawable.avatar_blank, new CropCircleTransformation(pool));
                }
                else
                {
                    ((MessageViewHolderContact) holder).ivAvatar.setVisibility(View.INVISIBLE);
                }

                ((MessageViewHolderContact) holder).rlSpecialContainer.setVisibility(View.GONE);
                ((MessageViewHolderContact) holder).tvMessage.setVisibility(View.GONE);
                ((MessageViewHolderContact) holder).ivImageContainer.setVisibility(View.GONE);
                ((MessageViewHolderContact) holder).ivStickerContainer.setVisibility(View.VISIBLE);
                Glide.with(context).load(message.getText()).error(R.drawable.nophoto).into(((MessageViewHolderContact) holder).ivStickerContainer);

                break;

            case JPG:
                // loadImage switches the row to the image container and wires the gallery click.
                loadImage((MessageViewHolderContact) holder, message, pool);

                ((MessageViewHolderContact) holder).ivAvatar.setVisibility(View.INVISIBLE);
                // Image rows show the picture in ivAvatarImage regardless of shouldShowAvatar,
                // which returns false for JPG and PNG anyway, while the text-row avatar is hidden.
                GoogleBanCompliance.displayImage(context, ((MessageViewHolderContact) holder).ivAvatarImage, contactProfilePicture,
                        R.drawable.avatar_blank, new CropCircleTransformation(pool));
                ((MessageViewHolderContact) holder).ivAvatarImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        EventBus.getDefault().post(new OpenProfileEvent(null, false));
                    }
                });

                break;

            case PNG:
                // Same handling as the JPG case.
                loadImage((MessageViewHolderContact) holder, message, pool);

                ((MessageViewHolderContact) holder).ivAvatar.setVisibility(View.INVISIBLE);
                GoogleBanCompliance.displayImage(context, ((MessageViewHolderContact) holder).ivAvatarImage, contactProfilePicture,
                        R.drawable.avatar_blank, new CropCircleTransformation(pool));
                ((MessageViewHolderContact) holder).ivAvatarImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        EventBus.getDefault().post(new OpenProfileEvent(null, false));
                    }
                });

                break;
        }
    }

    /**
     * Example: at position 4, a text from me after a text from me at 3 groups and gets a 2dp
     * margin. If 3 were a contact message or a JPG, or if 4 were a PNG, the row would not group
     * and would get 16dp.
     */
    private boolean shouldGroup(boolean me, int position, Message.Type messageType)
    {
        boolean shouldGroup;
        // determine if the message should be grouped with the previous one
        if (position < 2 || messageType == Message.Type.JPG || messageType == Message.Type.PNG
                || data.get(position - 1).getType() == Message.Type.JPG || data.get(position - 1).getType() == Message.Type.PNG)
        {
            shouldGroup = false;
        }
        else
        {
            // Uses getItemViewType, so the previous row's side is judged by the same sender
            // comparison used to create rows.
            int previousRow = getItemViewType(position - 1);

            if ((me && previousRow == ROW_ME) || (!me && previousRow == ROW_CONTACT))
            {
                shouldGroup = true;
            }
            else
            {
                shouldGroup = false;
            }
        }
        return shouldGroup;
    }

    /**
     * Puts the avatar only on the last message of a contact run. Example: with contact texts at 3,
     * 4 and 5 and a message from me at 6, positions 3 and 4 see ROW_CONTACT next and hide the
     * avatar, while 5 sees ROW_ME and shows it.
     */
    private boolean shouldShowAvatar(boolean me, int postion, Message.Type messageType)
    {
        boolean shouldShow;

        // size - 2 is the last message, just above the footer, so it shows the avatar; this branch
        // also keeps the position + 1 reads below from ever reaching the footer entry.
        if (postion == data.size() - 2)
        {
            shouldShow = true;
        }

        else if (messageType == Message.Type.PNG || messageType == Message.Type.JPG)
        {
            shouldShow = false;
        }

        else if (data.get(postion + 1).getType() == Message.Type.PNG
                || data.get(postion + 1).getType() == Message.Type.JPG)
        {
            // An image next ends the run, since image rows draw their own avatar in ivAvatarImage.
            shouldShow = true;
        }

        else
        {
            int nextRow = getItemViewType(postion + 1);

            if ((me && nextRow == ROW_ME) || (!me && nextRow == ROW_CONTACT))
            {
                shouldShow = false;
            }
            else
            {
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    public Message getItem(int position)
    {
        // Returns null past the end instead of throwing; index 0 and the last index return the
        // header and footer entries, not shown messages.
        return position < data.size() ? data.get(position) : null;
    }

    /**
     * The new list must follow the same layout, with a non-message entry first and last; the
     * adapter keeps this reference and changes it directly.
     */
    public void setData(List<Message> data)
    {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<Message> getData()
    {
        // Returns the live list, header and footer entries included.
        return this.data;
    }

    public int append(Message message)
    {
        // Example: with header, two messages and footer (size 4), index is 3, so the message lands
        // at 3 and the footer moves to 4; the returned index is the new message's adapter
        // position. An empty list gives -1, which List.add rejects with IndexOutOfBoundsException.
        int index = this.data.size() - 1;
        this.data.add(index, message);//make sure to add message to the end, but below typing indicator view
        notifyDataSetChanged();
        return index;
    }

    public void appendMultiple(List<Message> messageList)
    {
        // Messages keep their list order, each inserted before the footer; every append triggers a
        // full redraw.
        for (Message message : messageList)
        {
            append(message);
        }
    }

    public void remove(int position)
    {
        // position is an adapter position, which equals the list index; passing 0 or the last
        // index removes the header or footer entry.
        this.data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * NOT_SENT and CLIENT_SENT use INVISIBLE, so the indicator's space stays reserved and does not shift the
     * row when the status advances.
     */
    private void setStatus(ImageView statusContainer, Message message)
    {
        Message.Status status = message.getStatus();

        switch (status)
        {
            case NOT_SENT:
            case CLIENT_SENT:
                statusContainer.setVisibility(View.INVISIBLE);
                break;

            case SERVER_RECEIVED:
                Glide.with(context).load(R.drawable.indicator_sent).into(statusContainer);
                statusContainer.setVisibility(View.VISIBLE);
                break;

            case RECIPIENT_RECEIVED:
                Glide.with(context).load(R.drawable.indicator_delivered).crossFade().into(statusContainer);
                statusContainer.setVisibility(View.VISIBLE);
                break;

            case RECIPIENT_SEEN:
                Glide.with(context).load(R.drawable.indicator_seen).crossFade().into(statusContainer);
                statusContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Used for JPG and PNG rows on both sides: it shows the special container and the image, and
     * hides the text and the sticker.
     */
    private void loadImage(final MessageViewHolder holder, final Message message, BitmapPool pool)
    {
        holder.rlSpecialContainer.setVisibility(View.VISIBLE);
        holder.tvMessage.setVisibility(View.GONE);
        holder.ivStickerContainer.setVisibility(View.GONE);
        holder.ivImageContainer.setVisibility(View.VISIBLE);
        // override makes Glide size the image to 600 by 400 pixels instead of the source size; the
        // message text holds the image source.
        Glide.with(context).load(message.getText()).override(600, 400).into(holder.ivImageContainer);
        holder.ivImageContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The gallery is opened by the message id captured at this bind.
                EventBus.getDefault().post(new OpenMessageSwipeGalleryEvent(message.getMid()));
            }
        });
    }

    public void setTypingMessageVisibility(boolean visible)
    {
        shouldBeShowingTyping = visible;
        // Redraws every row, not just the footer, because notifyDataSetChanged is used.
        notifyDataSetChanged();
    }
}
