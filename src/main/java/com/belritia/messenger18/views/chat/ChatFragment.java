/*
 * Runs the chat screen: the message list, the text composer, an emoji or sticker panel below it,
 * and sending of text, stickers, picked images and camera photos. The hosting ChatActivity owns
 * the data; onActivityCreated reads the member, message helper, contact, group and message list
 * from it and builds the adapter, and later resumes read the group and messages again. Every
 * outgoing message goes through sendMessage to the shared MessageHelper, and list refreshes are
 * posted through uiHandler. EventBus subscribers take refresh, emoji, sticker, typing and
 * notification events on the main thread. Two background threads time the typing notice sent to
 * the contact and the contact's typing indicator shown here.
 */
package com.belritia.messenger18.views.chat;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.GroupMember;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.SendTypingTask;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.MediaHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.notifications.busEvents.NotificationClickedEvent;
import com.belritia.messenger18.views.BaseFragmentWithTracking;
import com.belritia.messenger18.views.busEvents.ActivityResultEvent;
import com.belritia.messenger18.views.chat.busEvents.BuyStickersEvent;
import com.belritia.messenger18.views.chat.busEvents.EmoticonEvent;
import com.belritia.messenger18.views.chat.busEvents.ShouldRefreshMessageListEvent;
import com.belritia.messenger18.views.chat.busEvents.StickerEvent;
import com.belritia.messenger18.views.chat.busEvents.TypingEvent;
import com.belritia.messenger18.views.chat.stickers.StickersFragment;
import com.belritia.messenger18.views.chat.utils.EmojiconEditTextImeBackListener;
import com.belritia.messenger18.views.chat.utils.EmojiconEditTextWithImeBackListener;
import com.belritia.messenger18.views.chat.utils.MessageHelper;
import com.raizlabs.android.dbflow.annotation.NotNull;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initRecyclerView and initEditText use the bound view fields right after super.onCreateView
 * returns, so they rely on the ButterKnife binding being done by then.
 */
public class ChatFragment extends BaseFragmentWithTracking {
    @BindView(R.id.root_view)
    protected RelativeLayout rootView;
    /**
     * Composer row. Its layout params are replaced as a whole: aligned to the parent bottom while
     * the panel is hidden, placed above emoticon_frame while it is shown.
     */
    @BindView(R.id.newMsgField)
    protected LinearLayout rl_newMsgField;
    @BindView(R.id.text)
    protected EmojiconEditTextWithImeBackListener et_text;
    @BindView(R.id.ibtn_send)
    protected ImageButton ibtn_send;
    @BindView(R.id.ibtn_image)
    protected ImageButton ibtn_image;
    @BindView(R.id.ibtn_keyboard)
    protected ImageButton ibtn_keyboard;
    @BindView(R.id.ibtn_camera)
    protected ImageButton ibtn_camera;
    @BindView(R.id.ibtn_emoticons)
    protected ImageButton ibtn_emoticon;
    @BindView(R.id.ibtn_sticekrs)
    protected ImageButton ibtn_stickers;
    /**
     * Holds either an EmojiconsFragment or a StickersFragment; each show replaces whatever was
     * there before.
     */
    @BindView(R.id.emoticon_frame)
    protected FrameLayout fl_emoticon;
    @BindView(R.id.rv_messages)
    protected RecyclerView rv_messages;

    /**
     * SELECT_PHOTO and TAKE_PHOTO are the activity request codes that getActivityResult switches
     * on. PERMISSIONS_PICK_PHOTO tags the storage permission request checked in
     * onRequestPermissionsResult.
     */
    public static final int SELECT_PHOTO = 100;
    public static final int TAKE_PHOTO = 101;
    private static final int PERMISSIONS_PICK_PHOTO = 200;
    private static final int PERMISSIONS_OPEN_CAMERA = 201;

    @Inject
    PermissionHelper permissionHelper;
    @Inject
    MediaHelper mediaHelper;
    /**
     * Set to true by showEmoticonGrid and to false by hideEmoticonGrid. The visibility checks in
     * this class read fl_emoticon directly instead.
     */
    private boolean emoticonGridShowing;

    @Override
    protected String getScreenName() {
        return "/chatScreen";
    }

    @Override
    protected String getCategory() {
        return "chatActivity";
    }

    /**
     * 0 means the keyboard icon is tinted, 1 the emoticon icon, 2 the sticker icon, and -1 none.
     * resetIconColor uses it to know which icon to restore.
     */
    private int activeIconIndex;
    /**
     * Set when the first visible item is past index 0. It is consumed once the list is back at its
     * exact top, so each trip away from the top and back loads history only once.
     */
    private boolean historyScroll;

    //Messages
    private LinearLayoutManager linearLayoutManager;
    private MessageAdapter messageAdapter;
    private MessageHelper messageHelper;

    //Screen option
    private ProgressDialog loadingImageDialog;
    private EmojiconEditTextImeBackListener imeBackListener;

    //Camera
    private String takenImagePath;
    /**
     * EXIF orientation of a captured photo, read in getActivityResult and handed to
     * createImageMessage. sendMessage sets it back to -1 after building an image message.
     */
    private int takenImageOrientation;
    private File photoFile;

    //Data
    private List<Message> messages;

    //Object Data
    private GroupMember memberMe;
    private ContactUserJoined contactUser;
    private Group group;
    /**
     * Stays true from onCreate until the first onResume, so that first resume skips re-reading
     * values onActivityCreated has just read.
     */
    private boolean isCreateRun;

    //Typing
    private boolean typing;
    /**
     * While this thread sleeps, typing stays true and keystrokes send no further notice. That
     * limits notices to one per TYPING_TIMER_LENGTH (1500 ms) of typing.
     */
    private Thread sleepingTyping = null;
    private final static int TYPING_TIMER_LENGTH = 1500;
    /**
     * Hides the contact's typing indicator after stay_on_time ms. A newer TypingEvent interrupts
     * it, so the indicator stays up for the latest event's full time.
     */
    private Thread showTypingThread = null;
    /**
     * Written on the main thread by displayTypingMessage and read by showTypingThread when it
     * starts sleeping.
     */
    private int stay_on_time = 0;
    private final static int TYPING_DELTA = 500;
    private AlertDialog stickerDialog;

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.chat_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because permissionHelper and mediaHelper are used only
        // through these injected fields.
        Messenger.getInstance().getDependencyComponent().inject(this);
        // onCreate runs before onCreateView, so imeBackListener already exists when initEditText
        // attaches it.
        initChatIconColoring();

        historyScroll = false;
        isCreateRun = true;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast fails with a ClassCastException if the fragment is hosted by any other
        // activity.
        ChatActivity chatActivity = (ChatActivity) getActivity();
        memberMe = chatActivity.getMemberMe();
        messageHelper = chatActivity.getMessageHelper();
        contactUser = chatActivity.getContactUser();

        // group and messages, plus memberMe and contactUser read above, must be set before
        // initMessages builds the adapter from them. contactUser.getProfilePicture() needs a
        // non-null contact.
        getDynamicValuesFromChatActivity(chatActivity);
        initMessages();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The touch and scroll listeners set here read linearLayoutManager and messageAdapter,
        // which are only assigned later in onActivityCreated. They run only on user input, which
        // comes after that.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initRecyclerView();
        initEditText();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The picker and camera results go to the activity, which gets them after this fragment's
        // onStart and before its onResume. So they arrive as a sticky event. It is handled here
        // once and removed, so a later onResume does not send the same image again.
        ActivityResultEvent sticky = EventBus.getDefault().getStickyEvent(ActivityResultEvent.class);
        if (sticky != null) {
            getActivityResult(sticky);
            EventBus.getDefault().removeStickyEvent(sticky);
        }

        // On later resumes the activity's current group and message list are read again.
        if (!isCreateRun) {
            getDynamicValuesFromChatActivity((ChatActivity) getActivity());
        }

        // Covers a return from the image picker with no result event, which would otherwise leave
        // the dialog from openImagePicker on screen.
        if (loadingImageDialog != null && loadingImageDialog.isShowing()) {
            loadingImageDialog.dismiss();
        }

        isCreateRun = false;
        // Always redraws the whole list on resume, since messages may have changed while the
        // fragment was paused.
        refreshMessageList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // An exception while closing the panel or keyboard is only printed, so pausing goes on.
        try {
            hideEmoticonGrid();
            hideSoftKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the composer back at the bottom with the same 98 dp layout that hideEmoticonGrid uses.
     * It does nothing to the layout when the panel is not visible, but the active icon is reset
     * either way.
     */
    public void onBackPressed() {
        resetIconColor();
        if (fl_emoticon != null && fl_emoticon.getVisibility() == View.VISIBLE) {
            int height = appUtils.convertDpToPixel(98);
            //98 dp
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    height);
            fl_emoticon.setVisibility(View.GONE);
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_newMsgField.setLayoutParams(p);
            et_text.setVisibility(View.VISIBLE);
            ibtn_send.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ibtn_send)
    protected void sendTextMsg() {
        // Surrounding whitespace is trimmed, so a field holding "   " sends nothing but is still
        // cleared below.
        String text = et_text.getText().toString().trim();
        if (!text.isEmpty()) {
            sendMessage(Message.Type.TEXT, text);
            trackEvent("send", "Text");
        }
        et_text.setText("");
    }

    @OnClick(R.id.ibtn_keyboard)
    protected void ibtnKeyboardClick() {
        resetIconColor();
        setIconActive(ibtn_keyboard);

        // Closing the panel first puts the composer back at the bottom, where the keyboard can
        // push it up.
        if (fl_emoticon.getVisibility() == View.VISIBLE) {
            hideEmoticonGrid();
        }

        et_text.requestFocus();

        showSoftKeyboard(et_text);
    }

    @OnClick(R.id.ibtn_emoticons)
    protected void ibtnEmoticonClick() {
        resetIconColor();
        setIconActive(ibtn_emoticon);
        // A null title is passed through to StickersFragment.newInstance.
        showEmoticonGrid(false, null);
    }

    @OnClick(R.id.ibtn_sticekrs)
    protected void ibtnStickersClick() {
        resetIconColor();
        setIconActive(ibtn_stickers);
        showEmoticonGrid(true, null);
    }

    @OnClick(R.id.ibtn_image)
    protected void ibtnImageClick() {
        resetIconColor();

        // The picker opens here when the permission is already held; otherwise
        // onRequestPermissionsResult opens it once the request tagged PERMISSIONS_PICK_PHOTO is granted.
        if (permissionHelper.checkOrRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_PICK_PHOTO)) {
            openImagePicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is treated the same as a denial: the picker does not open.
        if (requestCode == PERMISSIONS_PICK_PHOTO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        }
    }

    private void openImagePicker() {

        // Shown before the chooser starts. It is dismissed in getActivityResult when the result
        // arrives, or on the next onResume.
        loadingImageDialog = ProgressDialog.show(getActivity(), "", "Loading image", false);

        Intent choose = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Asks pickers to offer only content already on the device.
        choose.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        // When no app can handle the intent, nothing is launched and no send event is tracked.
        if (choose.resolveActivity(getActivity().getPackageManager()) != null) {
            // Started on the activity rather than the fragment, so the result reaches the activity
            // with the SELECT_PHOTO code and comes back here as the sticky ActivityResultEvent.
            getActivity().startActivityForResult(Intent.createChooser(choose, "Choose an image"), SELECT_PHOTO);

            trackEvent("send", "Image");
        }
    }

    @OnClick(R.id.ibtn_camera)
    protected void ibtnCameraClick() {
        resetIconColor();
        trackEvent("send", "Camera image");

        // The captured file's path is later read back from sharedPreferencesHelper in
        // getActivityResult, not from the intent result.
        mediaHelper.dispatchTakePictureIntent(getActivity(), TAKE_PHOTO);
    }

    /**
     * Reads only the values the activity can change between resumes; memberMe, messageHelper and
     * contactUser are read once in onActivityCreated.
     */
    private void getDynamicValuesFromChatActivity(@NotNull ChatActivity chatActivity) {
        group = chatActivity.getGroup();
        messages = chatActivity.getMessages();
    }

    private void initChatIconColoring() {
        activeIconIndex = -1;
        // Restores the icon colors when the IME back key closes the keyboard while the edit text
        // has focus.
        imeBackListener = new EmojiconEditTextImeBackListener() {
            @Override
            public void onImeBack(EmojiconEditTextWithImeBackListener editText) {
                resetIconColor();
            }
        };
    }

    private void initMessages() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps the newest messages at the bottom and the list scrolled to
        // them when it first fills.
        linearLayoutManager.setStackFromEnd(true);
        rv_messages.setLayoutManager(linearLayoutManager);
        messageAdapter = new MessageAdapter(messages, getContext(), memberMe, contactUser.getProfilePicture());
        rv_messages.setAdapter(messageAdapter);
    }

    private void initEditText() {
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field to empty does not count as typing, so deleting all text sends
                // no notice.
                if (et_text.getText().length() == 0) return;

                // typing is set before the thread starts and cleared in that thread's finally
                // block, so only one notice thread runs at a time.
                if (!typing) {
                    typing = true;
                    emitTyping();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is acted on only when the finger lifts. Returning false still lets the
                // EditText handle it, so it keeps placing the cursor and taking focus.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    if (fl_emoticon.getVisibility() == View.VISIBLE) {
                        hideEmoticonGrid();
                    }

                    resetIconColor();
                    setIconActive(ibtn_keyboard);
                }
                return false;
            }
        });

        et_text.setOnImeBackListener(imeBackListener);
    }

    private void initRecyclerView() {
        rv_messages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when a view has focus, so taps on the list close the keyboard and
                // panel but do not reset the icons.
                if (getActivity().getCurrentFocus() != null) {
                    hideSoftKeyboard();

                    if (fl_emoticon.getVisibility() == View.VISIBLE) {
                        hideEmoticonGrid();
                    }
                }
                return false;
            }
        });
        rv_messages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs on every scroll state change, so leaving index 0 in either direction arms
                // the history load.
                checkIfHistoryAble();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        rv_messages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Worked case: the user scrolls down until item 3 is first visible, which sets
                // historyScroll. When they scroll back and item 0's top reaches offset 0,
                // appendHistory runs once and the flag is cleared. A partly visible item 0 with a
                // negative top does not trigger it.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    View v = rv_messages.getChildAt(0);
                    int offset = (v == null) ? 0 : v.getTop();
                    if (offset == 0 && historyScroll) {
                        messageHelper.appendHistory();
                        historyScroll = false;

                        refreshMessageList();
                    }
                }
            }
        });

    }

    /**
     * Posted through uiHandler so it can be called from non-UI threads. It scrolls to the last
     * index, which is item count minus 1.
     */
    void notifyMessageAppended() {
        uiHandler.tryToPost(new Runnable() {
            @Override
            public void run() {
                refreshMessageList();
                rv_messages.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Redraws only the given position, avoiding a full rebind for a single status change.
     */
    void refreshMessageListAtPosition(final int position) {
        uiHandler.tryToPost(new Runnable() {
            @Override
            public void run() {
                messageAdapter.notifyItemChanged(position);
            }
        });
    }

    void refreshMessageList() {
        uiHandler.tryToPost(new Runnable() {
            @Override
            public void run() {
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The connection check runs outside the try block. When it returns false, nothing is built or
     * sent.
     */
    private void sendMessage(Message.Type type, String msg) {
        boolean connectionCheckResult = handleConnectionCheck();
        try {
            if (connectionCheckResult) {
                Uri imageToSendUri = null;
                Message newMessage;

                // For JPG and PNG, msg holds a URI string. It is parsed and sent along with the
                // message so the helper gets the image itself.
                if (type == Message.Type.JPG || type == Message.Type.PNG) {
                    imageToSendUri = Uri.parse(msg);
                    newMessage = messageHelper.createImageMessage(type, imageToSendUri, takenImageOrientation);
                    // Resetting to -1 keeps the orientation read from one captured photo from
                    // being applied to the next image.
                    takenImageOrientation = -1;
                } else {
                    newMessage = messageHelper.createBasicMessage(type, msg);
                }

                //Interrupt and sending
                if (sleepingTyping != null) {
                    sleepingTyping.interrupt();
                }

                messageHelper.checkUnseenMessages(Message.Status.RECIPIENT_SEEN);
                messageHelper.sendMessage(newMessage, imageToSendUri);

                //Update UI
                refreshMessageList();
                // Scrolls to the position equal to the item count, which is where the message just
                // added is expected to land.
                rv_messages.smoothScrollToPosition(messageAdapter.getItemCount());
            }
        } catch (Exception e) {
            SentryHelper.logException(getClass().getName(), e, null, "cause", "Failed on ChatFragment.sendMessage");
            e.printStackTrace();
        }
    }

    //Emoticons
    private void showEmoticonGrid(final boolean stickers, String stickerTitle) {
        emoticonGridShowing = true;

        if (stickers) {
            setStickersFragment(stickerTitle);
        } else {
            setEmoticonFragment(false);
        }

        // With no keyboard open, the layout changes run right away with a delay of 0.
        int delay = 0;
        // give the soft keyboard time to close before resizing the layout
        if (hideSoftKeyboard()) {
            delay = 200;
        }

        uiHandler.tryToPostDelayed(new Runnable() {
            @Override
            public void run() {
                // The sticker panel hides the text field and send button and shrinks the composer
                // to 35 dp. The emoticon panel keeps both and the 98 dp height.
                if (stickers) {
                    et_text.setVisibility(View.GONE);
                    ibtn_send.setVisibility(View.GONE);
                }

                int height;
                if (stickers) {
                    height = appUtils.convertDpToPixel(35);
                } else {
                    height = appUtils.convertDpToPixel(98);
                }

                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        height);
                // Anchoring above emoticon_frame makes the composer sit on top of the panel
                // instead of at the screen bottom.
                p.addRule(RelativeLayout.ABOVE, R.id.emoticon_frame);
                rl_newMsgField.setLayoutParams(p);

                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                //Emoji grid layout param
                ViewGroup.LayoutParams params = fl_emoticon.getLayoutParams();
                // Worked example: a 1920 px tall display gives a 960 px sticker panel. For
                // emoticons, if convertDpToPixel(98) returns 294, the panel is 960 − 294 = 666 px,
                // so the panel and composer together fill half the screen.
                params.height = stickers ? size.y / 2 : size.y / 2 - height;
                fl_emoticon.setVisibility(View.VISIBLE);

                if (!stickers) {
                    et_text.setVisibility(View.VISIBLE);
                    ibtn_send.setVisibility(View.VISIBLE);
                }
            }
        }, delay);
    }

    private void hideEmoticonGrid() {
        // Mirrors the end of showEmoticonGrid: the field and send button return, and the composer
        // goes back to the bottom at 98 dp.
        emoticonGridShowing = false;

        int height = appUtils.convertDpToPixel(98);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                height);

        et_text.setVisibility(View.VISIBLE);
        ibtn_send.setVisibility(View.VISIBLE);

        fl_emoticon.setVisibility(View.GONE);

        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_newMsgField.setLayoutParams(p);
    }

    /**
     * Visibility is changed through runOnUiThread, then the fragment is swapped into the same
     * frame the sticker panel uses.
     */
    private void setEmoticonFragment(boolean useSystemDefault) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ibtn_send.setVisibility(View.VISIBLE);
                et_text.setVisibility(View.VISIBLE);
            }
        });

        getFragmentManager().beginTransaction()
                .replace(R.id.emoticon_frame, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    private void setStickersFragment(String title) {
        getFragmentManager().beginTransaction()
                .replace(R.id.emoticon_frame, StickersFragment.newInstance(title))
                .commit();
    }

    //Chat icon color controller
    private void resetIconColor() {
        // Looks up the tinted icon from activeIconIndex, gives it the default color again and sets
        // its drawable back. With index -1 it only leaves the index at -1.
        ImageButton icon;
        int activeColor;
        switch (activeIconIndex) {
            case 0:
                icon = ibtn_keyboard;
                activeColor = ContextCompat.getColor(getContext(), R.color.chat_action_icons_default);

                appUtils.setTint(icon.getDrawable(), activeColor);
                icon.setImageResource(R.drawable.text); //Set keyboard icon
                break;
            case 1:
                icon = ibtn_emoticon;
                activeColor = ContextCompat.getColor(getContext(), R.color.chat_action_icons_default);

                appUtils.setTint(icon.getDrawable(), activeColor);
                icon.setImageResource(R.drawable.emoticon); //Set default icon
                break;
            case 2:
                icon = ibtn_stickers;
                activeColor = ContextCompat.getColor(getContext(), R.color.chat_action_icons_default);

                appUtils.setTint(icon.getDrawable(), activeColor);
                icon.setImageResource(R.drawable.sticker); //Set basic icon
                break;
            default:
                break;
        }
        activeIconIndex = -1;
    }

    private void setIconActive(ImageButton icon_source) {
        // Picks the icon from the view tag set in the layout. A tag other than the three names
        // leaves the colors and activeIconIndex unchanged.
        String tag = (String) icon_source.getTag();
        switch (tag) {
            case "ic_keyboard":
                int activeColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
                appUtils.setTint(ibtn_keyboard.getDrawable(), activeColor);
                ibtn_keyboard.setImageResource(R.drawable.text);
                activeIconIndex = 0;
                break;
            case "ic_emoticon":
                activeColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
                appUtils.setTint(ibtn_emoticon.getDrawable(), activeColor);
                ibtn_emoticon.setImageResource(R.drawable.emoticon);
                activeIconIndex = 1;
                break;
            case "ic_sticker":
                activeColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
                appUtils.setTint(ibtn_stickers.getDrawable(), activeColor);
                ibtn_stickers.setImageResource(R.drawable.sticker);
                activeIconIndex = 2;
                break;
        }
    }

    /**
     * Only arms the history load. Clearing it is left to the onScrolled listener once the top is
     * reached.
     */
    private void checkIfHistoryAble() {
        if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
            historyScroll = true;
        }
    }

    private void emitTyping() {
        // No notice is sent while the group has no chatroom id.
        final String chatroomID = group.getChatroomId();
        if (TextUtils.isEmpty(chatroomID)) return;

        sleepingTyping = new Thread() {
            @Override
            public void run() {
                try {
                    //notify other is typing
                    SocketManager.getInstance(getActivity()).executeSocketTask(uri, new SendTypingTask(uri, myID, chatroomID, 2000));

                    // The sleep holds typing true for TYPING_TIMER_LENGTH ms after the notice,
                    // which limits how often notices go out.
                    sleep(TYPING_TIMER_LENGTH);
                } catch (Exception e) {
                    if (e.getClass().equals(InterruptedException.class)
                            || e.getClass().equals(InterruptedException.class)) {

                    } else
                        e.printStackTrace();
                } finally {
                    // Runs whether the sleep finishes, is interrupted by sendMessage, or the
                    // socket call throws, so typing never stays set after the thread ends.
                    typing = false;
                }
            }
        };
        sleepingTyping.start();
    }

    /**
     * Handles the activity result delivered to onResume as a sticky event. Results that are not OK
     * are ignored apart from closing the loading dialog.
     */
    private void getActivityResult(ActivityResultEvent event) {
        if (loadingImageDialog != null) {
            loadingImageDialog.dismiss();
        }

        if (event.isOK()) {
            switch (event.getRequestCode()) {
                case SELECT_PHOTO:
                    try {
                        Uri imageUri = event.getReturnedData();
                        if (imageUri != null) {
                            String imagePath = imageUri.toString();
                            sendMessage(Message.Type.JPG, imagePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (e.getClass().equals(InterruptedException.class)) {
                        } else
                            e.printStackTrace();
                    }
                    break;
                case TAKE_PHOTO:
                    break;
                default:
                    // Any other request code returns here and never reaches the captured-image
                    // step below.
                    return;
            }

            // both request codes go on to send a stored captured image, if there is one
            try {
                // The captured path comes from shared preferences. An empty or missing value means
                // there is no pending photo and nothing more is sent.
                takenImagePath = sharedPreferencesHelper.getCapturedImagePath();

                if (!TextUtils.isEmpty(takenImagePath)) {
                    String imagePath = takenImagePath;
                    String[] cutProtocol = imagePath.split("file://");
                    if (cutProtocol.length > 1) {
                        imagePath = cutProtocol[1];
                    }

                    // Asks the media scanner to index the new file so other apps can see it.
                    MediaScannerConnection.scanFile(getActivity(),
                            new String[]{imagePath}, new String[]{"image/jpeg", "image/bmp", "image/gif", "image/jpg", "image/png"},
                            null);

                    File f = new File(imagePath);
                    ExifInterface exifInterface = new ExifInterface(f.getPath());
                    // Defaults to ORIENTATION_NORMAL when the file has no orientation tag.
                    // sendMessage passes this value into createImageMessage.
                    takenImageOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    Uri imageToSendUri = Uri.fromFile(f);
                    sendMessage(Message.Type.JPG, imageToSendUri.toString());

                    // Clearing the stored path keeps a later result from sending the same photo
                    // again.
                    takenImagePath = "";
                    sharedPreferencesHelper.storeCapturedImagePath(takenImagePath);
                }
            } catch (Exception e) {
                if (e.getClass().equals(InterruptedException.class)) {
                    e.printStackTrace();
                } else {
                    SentryHelper.logException("Exception while taking a photo", e, null, null);
                }
            }
        }
    }

    /**
     * Reports the frame's visibility, which is what the panel-closing checks in this class also go
     * by.
     */
    public boolean isEmoticonVisible() {
        return fl_emoticon.getVisibility() == View.VISIBLE;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageListRefresh(ShouldRefreshMessageListEvent event) {

        // The typing indicator is hidden first on every refresh.
        messageAdapter.setTypingMessageVisibility(false);

        // Type 0 and any unknown type redraw the whole list. Type 1 redraws one item, and only
        // when it carries a position.
        if (event.getEventType() == 0) {
            refreshMessageList();
        } else if (event.getEventType() == 1) {
            // a single item changed
            Integer position = event.getPosition();
            if (position != null) {
                refreshMessageListAtPosition(position);
            }
        } else {
            refreshMessageList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNotificationClicked(NotificationClickedEvent event) {
        resetIconColor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEmoticonInput(EmoticonEvent event) {
        Emojicon emojicon = event.getEmojicon();
        // A null emojicon stands for the panel's delete key, so one character is removed instead
        // of inserted.
        if (emojicon == null) {
            EmojiconsFragment.backspace(et_text);
        } else {
            EmojiconsFragment.input(et_text, emojicon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void trackBuyStickers(BuyStickersEvent event) {
        // The event label always carries the sticker pack title; purchased packs get an extra
        // suffix.
        if (!event.isHasPurchased()) {
            trackEvent("click", "buy stickers " + event.getTitle());
        } else {
            trackEvent("click", "buy stickers " + event.getTitle() + " $1.99");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void displayTypingMessage(TypingEvent typingEvent) {
        final String chatID = typingEvent.getChatroomID();
        // Events for another chatroom are ignored, as are all events while the group has no
        // chatroom id.
        if (TextUtils.isEmpty(group.getChatroomId()) || !chatID.equals(group.getChatroomId())) {
            return;
        }

        stay_on_time = typingEvent.getStayOnTime();
        // A negative stay time is ignored, so the indicator is neither shown nor hidden.
        if (stay_on_time < 0) return;
        String from = typingEvent.getSenderID();

        // Only typing from the chat's contact shows the indicator. Events from any other sender id
        // in the same chatroom are ignored.
        if (contactUser.getUid().equals(from)) {
            messageAdapter.setTypingMessageVisibility(true);

            // Stops the earlier timer so it cannot hide the indicator that this event has just
            // refreshed.
            if (showTypingThread != null) showTypingThread.interrupt();

            showTypingThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // After the sleep, the hide is posted to the UI thread, because the
                        // adapter must not be touched from this thread.
                        sleep(stay_on_time);

                        Runnable changeTyping = new Runnable() {
                            public void run() {
                                try {
                                    messageAdapter.setTypingMessageVisibility(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };

                        uiHandler.tryToPost(changeTyping);
                    } catch (Exception e) {
                        if (e.getClass().equals(InterruptedException.class)) {
                        } else
                            e.printStackTrace();
                    }
                }
            };
            showTypingThread.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendSticker(StickerEvent event) {
        try {
            // Keeps the part after "drawable/", so "res/drawable/cat" tracks "cat". A name without
            // that marker throws ArrayIndexOutOfBoundsException, which is reported, and the
            // sticker is still sent.
            String rawStickerName = event.getName().split("drawable/")[1];
            trackEvent("send", rawStickerName);
        } catch (Exception e) {
            reportFatalException("Getting sticker name", e);
        }

        String msg = event.getUrl();
        Message.Type type = Message.Type.STICKER;

        // When the contact's app version is below 36, the sticker URL is replaced by a text
        // message with a store link, and a dialog tells the sender.
        if (contactUser.getAppVersion() < 36) {
            msg = getString(R.string.chat_stickerToOlderVersionMsg) + "https://play.google.com/store/apps/details?id=com.belritia.messenger18&hl=en";
            type = Message.Type.TEXT; //convert to text

            // Dismissing the previous dialog keeps repeated sends from stacking dialogs.
            if (stickerDialog != null) {
                stickerDialog.dismiss();
            }

            stickerDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.chat_stickerFailedTitle)
                    .setMessage(contactUser.getDisplayName() + " " + getString(R.string.chat_sticker_send_to_older_version) + " " +
                            contactUser.getDisplayName())
                    .create();
            stickerDialog.setCancelable(true);
            stickerDialog.setCanceledOnTouchOutside(true);
            stickerDialog.show();

            trackEvent("system", "sending sticker to older version");
        }
        // Sends the sticker URL as a STICKER message, or the fallback text as a TEXT message.
        sendMessage(type, msg);
    }
}
