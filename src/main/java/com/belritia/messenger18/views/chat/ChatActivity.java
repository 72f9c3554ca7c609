/*
 * Runs a one-to-one conversation with a single contact as a two-page ViewPager: page 0 is the chat
 * fragment and page 1 the tic-tac-toe fragment. onCreate first resolves the contact, its joined
 * user row and a two-member group from the launch extras, then builds the toolbar, the pager and a
 * MessageHelper around that group. The toolbar, pager and MessageHelper all read fields that
 * validation sets, so validation has to run first. Main-thread EventBus handlers take in incoming
 * messages, message updates, game moves, chatroom arrivals, profile and report events, and post
 * refresh events back to the fragments. Per-group "chat active" and "game active" flags in shared
 * preferences drive the notification dots in the options menu, and they are cleared when the
 * matching page is shown.
 */
package com.belritia.messenger18.views.chat;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.groups.exceptions.InvalidGroupMembersSizeExceptions;
import com.belritia.messenger18.apis.groups.exceptions.NoGroupForContactException;
import com.belritia.messenger18.busEvents.UserReportedEvent;
import com.belritia.messenger18.exceptions.InvalidApplicationStateException;
import com.belritia.messenger18.games.ticTacToe.TicTacToeContainer;
import com.belritia.messenger18.games.ticTacToe.TicTacToeGameMessage;
import com.belritia.messenger18.games.ticTacToe.busEvents.MakeRemoteMoveEvent;
import com.belritia.messenger18.games.ticTacToe.busEvents.TicTacToeMessageEvent;
import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.GroupMember;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.busEvents.ChatroomArrivedEvent;
import com.belritia.messenger18.sockets.busEvents.ContactStatusEvent;
import com.belritia.messenger18.sockets.socketTasks.CreateNewChatroomTask;
import com.belritia.messenger18.sockets.socketTasks.DeleteContactTask;
import com.belritia.messenger18.sockets.socketTasks.FetchUserProfileTask;
import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.views.BaseFragmentWithTracking;
import com.belritia.messenger18.views.BaseSocketActivity;
import com.belritia.messenger18.views.busEvents.ActivityResultEvent;
import com.belritia.messenger18.views.chat.busEvents.EmoticonEvent;
import com.belritia.messenger18.views.chat.busEvents.MessageEvent;
import com.belritia.messenger18.views.chat.busEvents.MessageUpdateEvent;
import com.belritia.messenger18.views.chat.busEvents.OpenMessageSwipeGalleryEvent;
import com.belritia.messenger18.views.chat.busEvents.ShouldRefreshMessageListEvent;
import com.belritia.messenger18.views.chat.utils.ImageWrapper;
import com.belritia.messenger18.views.chat.utils.MessageHelper;
import com.belritia.messenger18.views.gallery.GalleryActivity;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.profile.busEvents.OpenProfileEvent;
import com.belritia.messenger18.views.profile.contact.ContactProfileActivity;
import com.belritia.messenger18.views.profile.contact.busEvents.ContactProfileActionEvent;
import com.belritia.messenger18.views.profile.me.MyProfileActivity;
import com.belritia.messenger18.views.utils.CustomAlertDialog;
import com.belritia.messenger18.views.utils.ReportDialog;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Contract;
import org.parceler.Parcels;

/**
 * Forwards emoji keyboard clicks and remote game messages onto the EventBus so the fragments can
 * react. The contact, group and member fields are filled by validateCurrentState during onCreate
 * and are exposed through public getters.
 */
public class ChatActivity extends BaseSocketActivity implements TicTacToeContainer, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

	public static final String ACTIVITY_NAME = "CHAT_CONTAINER";
	public static final String CHAT_CATEGORY = "chatActivity";
	/**
	 * onActivityResult treats this request code as a return from a profile screen. Any other
	 * request code is forwarded as an ActivityResultEvent, so other launches must not reuse 0.
	 */
	public static final int PROFILE_REQUEST_CODE = 0;
	//args
	public static final String GROUP_ARGS = "group";
	/**
	 * Read in two places: from the launch extras, where it opens the game page, and from the
	 * profile result extras, where true picks the game page and false the chat page.
	 */
	public static final String SELECT_GAME_ARGS = "select game";
	/**
	 * Consulted only when CONTACT_ARGS is absent; the contact is then looked up in the database by
	 * this cid.
	 */
	public static final String CONTACT_CID_ARGS = "contact cid";
	public static final String CONTACT_ARGS = "contact";
	//expected group size
	private static final int EXPECTED_GROUP_SIZE = 2;

	/**
	 * Used to delete the contact locally after a report of this contact or a confirmed delete.
	 */
	@Inject
	protected ContactApi contactApi;

	@BindView(R.id.chat_container)
	protected ViewPager container;

	@BindView(R.id.root_view)
	protected LinearLayout rootView;

	@BindView(R.id.toolbar)
	protected Toolbar toolbar;

	private PageAdapter pageAdapter;
	private Contact contact;
	private ContactUserJoined contactUser;
	private Group group;
	/**
	 * Set by validateCurrentState. memberContact filters incoming MessageEvents by sender, and
	 * memberMe is handed to MessageHelper.
	 */
	private GroupMember memberMe, memberContact;
	private MessageHelper messageHelper;
	/**
	 * Updated only in onPageSelected, so it stays 0 until the pager reports a selection.
	 */
	private int currentIndex;
	private ReportDialog reportDialog;
	private CustomAlertDialog deleteContact;
	private String contactUid;
	/**
	 * isCreateRun is true from onCreate until the end of the first onResume. That first resume
	 * skips checkUnseenMessages because initMessages has just loaded the list.
	 */
	private boolean deletedContact, isCreateRun;
	/**
	 * Copied from the launch extras and passed on to HomeActivity in onBackPressed. If both are
	 * set, the messages flag wins.
	 */
	private boolean returnToContactMessages, returnToContactGames;

	/**
	 * Open chat fragment.
	 */
	private final View.OnClickListener chatIconClick = new View.OnClickListener() {
		// Attached to the chat button's custom action view in onCreateOptionsMenu, so the click is
		// handled here rather than in onOptionsItemSelected.
		@Override
		public void onClick(final View v) {
			setChatFragment();
		}
	};

	/**
	 * Open game fragment.
	 */
	private final View.OnClickListener gameIconClick = new View.OnClickListener() {
		// Attached to the game button's custom action view in onCreateOptionsMenu.
		@Override
		public void onClick(final View v) {
			setGameFragment();
		}
	};

	@Override
	protected String getActivityName() {
		return ACTIVITY_NAME;
	}

	@Override
	@LayoutRes
	protected int getContentView() {
		return R.layout.chat_activity;
	}

	@Override
	protected View getRootView() {
		return rootView;
	}

	@Override
	protected void clearUiResources() {
	}

	@Override
	protected void clearMemoryResources(int level) {
		// messageHelper is still null if onCreate failed before creating it.
		if(messageHelper != null) {
			messageHelper.clearCache();
		}
	}

	/**
	 * Ignores game messages for other groups. For this group it posts the move to the game
	 * fragment and then updates the indicators for whichever page is showing.
	 */
	@Override
	public void handleGameMessage(final TicTacToeGameMessage gameMessage) {
		//check if message is for this group
		if(gameMessage.getGameState().getGroup().equals(group)) {
			//send the event to the game fragment
			EventBus.getDefault().post(new MakeRemoteMoveEvent(gameMessage));

			// On the game page the move is seen at once, so the game flag is cleared. On the chat
			// page the menu is rebuilt so the game icon's dot reflects the stored flag.
			if(currentIndex == 1)
				sharedPreferencesHelper.storeGroupGameActive(group.getId(), false);
			else if(currentIndex == 0)
				invalidateOptionsMenu();
		}
	}

	@Override
	public void onEmojiconBackspaceClicked(final View v) {
		// A no-argument EmoticonEvent means backspace; the other handler passes the clicked
		// emojicon.
		EventBus.getDefault().post(new EmoticonEvent()); //trigger the listener
	}

	@Override
	public void onEmojiconClicked(final Emojicon emojicon) {
		EventBus.getDefault().post(new EmoticonEvent(emojicon)); //trigger the listener
	}

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dependencies are injected right after super.onCreate, before validation and before the
		// socket or contact API is used.
		Messenger.getInstance().getDependencyComponent().inject(this);
		isCreateRun = true;

		// Any failure while resolving state, including NoGroupForContactException through the
		// generic catch, is logged, clears isStateValid and finishes the activity below.
		try {
			/*VALIDATE the state and get the argument back*/
			final Bundle bundle = validateCurrentState(getIntent());

			// These literal keys match the extras that onBackPressed writes into the HomeActivity
			// intent.
			returnToContactMessages = bundle.getBoolean("navigate to contact messages", false);
			returnToContactGames = bundle.getBoolean("navigate to contact games", false);

			// group is non-null here because validateCurrentState throws otherwise. An empty or
			// null chatroom id triggers a socket request for a new one.
			final String chatroomID = group.getChatroomId();
			//if no chatroom -> ask for one
			if(TextUtils.isEmpty(chatroomID))
				askForAChatroom();

			// The toolbar title needs contactUser, and the pager listener set up next uses
			// messageHelper when a page is selected.
			initToolbar();
			initPageAdapter();

			//message helper
			messageHelper = new MessageHelper(this, sharedPreferencesHelper, group, memberMe);
			messageHelper.initMessages();

			//check if game needs to be opened
			if(bundle.getBoolean(SELECT_GAME_ARGS))
				setGameFragment();
			else
				sharedPreferencesHelper.storeGroupChatActive(group.getId(), false);

		} catch(final InvalidApplicationStateException invalidStateException) {
			isStateValid = false;
			SentryHelper.logException(getClass().getName(), invalidStateException, null, "cause", "invalid application state");
		} catch(final InvalidGroupMembersSizeExceptions exceedingMembersSizeException) {
			isStateValid = false;
			SentryHelper.logException(getClass().getName(), exceedingMembersSizeException, null, "cause",
					"Invalid group size for the chat");
		} catch(final Exception exception) {
			isStateValid = false;
			SentryHelper.logException(getClass().getName(), exception, null, "cause", "unknown exception");
		}

		// All three catch branches set isStateValid to false, so any failed validation ends here.
		if(!isStateValid)
			finish();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Both buttons use custom action views, each with a main icon and a notification dot. A
		// dot is visible while its group flag is true.
		getMenuInflater().inflate(R.menu.menu_chat, menu);

		//loading the buttons because we need update
		final MenuItem chatMenuItem = menu.findItem(R.id.btn_chat);
		final View chatMenuItemView = MenuItemCompat.getActionView(chatMenuItem);

		((ImageView) chatMenuItemView.findViewById(R.id.iv_main)).setImageDrawable(ContextCompat.getDrawable(getBaseContext(),
				R.drawable.ic_action_chat));
		//check message state
		if(sharedPreferencesHelper.getGroupChatActive(group.getId()))
			chatMenuItemView.findViewById(R.id.iv_notification).setVisibility(View.VISIBLE);
		else
			chatMenuItemView.findViewById(R.id.iv_notification).setVisibility(View.INVISIBLE);
		chatMenuItemView.setOnClickListener(chatIconClick); //set clicklistener

		final MenuItem gameMenuItem = menu.findItem(R.id.btn_game);
		final View gameMenuItemView = MenuItemCompat.getActionView(gameMenuItem);
		((ImageView) gameMenuItemView.findViewById(R.id.iv_main)).setImageDrawable(ContextCompat.getDrawable(getBaseContext(),
				R.drawable.ic_action_play));
		//check game state
		if(sharedPreferencesHelper.getGroupGameActive(group.getId()))
			gameMenuItemView.findViewById(R.id.iv_notification).setVisibility(View.VISIBLE);
		else
			gameMenuItemView.findViewById(R.id.iv_notification).setVisibility(View.INVISIBLE);
		//change the look based on the current fragment
		if(getCurrentFragment() instanceof ChatFragment) {
			chatMenuItem.setVisible(false);
			gameMenuItem.setVisible(true);
		} else {
			chatMenuItem.setVisible(true);
			gameMenuItem.setVisible(false);
		}
		gameMenuItemView.setOnClickListener(gameIconClick); //set click listener

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final Fragment currentFragment = getCurrentFragment();
		// super.onOptionsItemSelected is still called after every case, including the home case
		// that leaves the activity.
		switch(item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.btn_searchUsers:
				if(currentFragment != null && currentFragment instanceof BaseFragmentWithTracking)
					((BaseFragmentWithTracking) currentFragment).trackEvent(CHAT_CATEGORY, "searchClick", "chatMenuButton");
				navigateToSearch();
				break;
			case R.id.btn_viewProfile:
				// Calls the subscriber method directly instead of posting through the EventBus.
				handleOpenProfileEvent(new OpenProfileEvent(null, false));
				break;
			case R.id.btn_reportContact:
				reportContact();
				break;
			case R.id.btn_deleteContact:
				// Deletion is offered only when the current fragment can track events, because the
				// confirm handler records the delete through that fragment. Otherwise the click
				// does nothing.
				if(currentFragment != null && currentFragment instanceof BaseFragmentWithTracking)
					deleteContact((BaseFragmentWithTracking) currentFragment);
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Marks this contact as the current conversation and clears its notifications. onPause
		// resets the marker to an empty string.
		if(isStateValid) {

			//update shared prefs for notifications
			sharedPreferencesHelper.storeCurrentTalkingContact(contact.getUid());
			notificationBuilder.clearNotificationForContact(contactUid);

			// A sticky ChatroomArrivedEvent may have been posted while this activity was not
			// subscribed. It is applied here and then removed so it is not applied twice.
			final ChatroomArrivedEvent chatroomArrivedEvent = EventBus.getDefault().getStickyEvent(ChatroomArrivedEvent.class);
			if(chatroomArrivedEvent != null) {
				handleChatroomArrived(chatroomArrivedEvent);
				EventBus.getDefault().removeStickyEvent(chatroomArrivedEvent);
			}

			//check for new messages
			if(!isCreateRun)
				messageHelper.checkUnseenMessages(getCurrentStatus());
			invalidateOptionsMenu();
			isCreateRun = false;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// A profile result picks the page: SELECT_GAME_ARGS true opens the game page, any
			// other OK result with extras opens the chat page, and a cancel or missing extras
			// changes nothing.
			if(requestCode == PROFILE_REQUEST_CODE) {
				if(resultCode == RESULT_OK && data != null && data.getExtras() != null) {
					if(data.getExtras().getBoolean(SELECT_GAME_ARGS, false))
						setGameFragment();
					else
						setChatFragment();
				}
			} else {
				// Other requests are forwarded to the fragments. OK posts a sticky success event
				// carrying the result Uri, which is null if there is no data, so a subscriber that
				// registers later still gets it. Any other non-cancel code posts a plain failure
				// event.
				if(resultCode != RESULT_CANCELED) {
					if(resultCode == RESULT_OK) {
						Uri uri = null;
						if(data != null)
							uri = data.getData();
						EventBus.getDefault().postSticky(new ActivityResultEvent(requestCode, true, uri));
					} else
						EventBus.getDefault().post(new ActivityResultEvent(requestCode, false, null));
				}
			}
		} catch(final Exception exception) {
			// Exceptions here are only printed and do not stop the activity.
			exception.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		sharedPreferencesHelper.storeCurrentTalkingContact(""); //clear this on exit

		// Persists the last-seen message time only when onCreate produced a valid state and a
		// MessageHelper.
		if(isStateValid)
			messageHelper.storeLastSeenMessageTime(); //send off stored
	}

	@Override
	public void onBackPressed() {
		if(isStateValid) {
			//just update if there is a messageObject
			final Message messageObject = messageHelper.getLastMessage();
			if(messageObject != null) {
				group.setMessageId(messageObject.getId());
				group.update();
			}

			//handle emoticon back pressed
			final Fragment currentFragment = getCurrentFragment();
			if(currentFragment instanceof ChatFragment && ((ChatFragment) currentFragment).isEmoticonVisible()) {
				((ChatFragment) currentFragment).onBackPressed();
				return;
			}
		}

		final Intent backIntent = new Intent(this, HomeActivity.class);

		if(returnToContactMessages)
			backIntent.putExtra("navigate to contact messages", true);
		else if(returnToContactGames)
			backIntent.putExtra("navigate to contact games", true);

		/*
		 * flag_activity_clear_top removes the activities above home,
		 * flag_activity_single_top reuses the existing home instance
		 */
		backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(backIntent); //give over control
		finish(); //shut down resources
	}

	/**
	 * Validates if the data is available. All the data required for the app.
	 *
	 * @param dataIntent
	 *         - the initiating intent.
	 * @return bundle
	 * @throws InvalidApplicationStateException
	 *         - if required data is missing
	 */
	@Contract("null -> fail")
	private Bundle validateCurrentState(final Intent dataIntent) throws InvalidApplicationStateException, InvalidGroupMembersSizeExceptions,
			NoGroupForContactException {
		// Resolution order: the contact comes from the parcel or from a cid lookup, then the
		// joined contact-user row, then the group from the parcel or from the database by cid,
		// then the member count. Each missing piece throws before any later step runs.
		final Bundle args;
		final List<GroupMember> members;
		//first check if there are proper extras
		if(dataIntent != null) {
			args = dataIntent.getExtras();
			if(args != null) {
				// A parcelled contact takes priority over CONTACT_CID_ARGS. An empty or null cid
				// with no parcel throws.
				if(!args.containsKey(CONTACT_ARGS)) {
					//cid navigation
					final String contactCid = args.getString(CONTACT_CID_ARGS);
					if(TextUtils.isEmpty(contactCid))
						throw new InvalidApplicationStateException("No Contact.cid given!");
					//get contact
					contact = databaseHelper.getContactByCid(contactCid, myAccountID);
				} else
					//contact navigation
					contact = Parcels.unwrap(args.getParcelable(CONTACT_ARGS));

				//validate contact
				if(contact == null)
					throw new InvalidApplicationStateException("Contact was null!");

				//set contact uid for later use
				contactUid = contact.getUid();
				//get user
				contactUser = databaseHelper.getContactAsUser(myAccountID, contactUid);
				if(contactUser == null)
					throw new InvalidApplicationStateException("Could not join Contact and User table for given contact!");

				//group we use to communicate
				if(!args.containsKey(GROUP_ARGS))
					//from db
					group = databaseHelper.getGroupForContactCid(contact.getCid());
				else
					//from intent
					group = (Group) Parcels.unwrap(args.getParcelable(GROUP_ARGS));

				//validate group
				if(group == null) {
					throw new InvalidApplicationStateException("No group given!");
				} else {
					//check correct group size
					members = group.getMembers();
					// Rejects any group whose size is not EXPECTED_GROUP_SIZE; for
					// example, 3 members throws with (3, 2).
					if(members.size() != EXPECTED_GROUP_SIZE) {
						throw new InvalidGroupMembersSizeExceptions(members.size(), EXPECTED_GROUP_SIZE);
					}
				}
			} else
				throw new InvalidApplicationStateException("There were no extras for the starting intent of the ChatActivity");
		} else
			throw new InvalidApplicationStateException("The given intent was null for ChatActivity");

		//my member is the one with myID, the other one is the contact
		memberMe = members.get(0);
		if(!memberMe.getUser().getUid().equals(myID)) {
			memberMe = members.get(1);
			memberContact = members.get(0);
		} else
			memberContact = members.get(1);

		return args;
	}

	private void initToolbar() {
		toolbar.setTitle(contactUser.getDisplayName());
		setSupportActionBar(toolbar);
		// Shows the up arrow, which reaches onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	private void initPageAdapter() {
		//init adapter
		container.setOffscreenPageLimit(2);
		pageAdapter = new PageAdapter(getSupportFragmentManager());
		container.setAdapter(pageAdapter);
		container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(final int position) {
				// setChatFragment and setGameFragment call setCurrentItem on the page already
				// selected. Here they mainly clear that page's flag and rebuild the menu.
				// Selecting the chat page also marks cached messages as seen.
				currentIndex = position;
				switch(position) {
					case 0:
						setChatFragment();
						messageHelper.setSeenForCached(); //set messages seen
						break;
					case 1:
						setGameFragment();
						break;
					default:
						setChatFragment();
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(final int state) {
				if(state == ViewPager.SCROLL_STATE_IDLE) {
					// When idle, the chat page follows the sensor only if system auto-rotate is
					// on, which the setting reports as 1. The game page, or auto-rotate off, locks
					// portrait. Starting a drag hides the keyboard.
					if(currentIndex == 0 && android.provider.Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					else
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else if(state == ViewPager.SCROLL_STATE_DRAGGING)
					hideSoftKeyboard();
			}
		});
	}

	private void askForAChatroom() {
		SocketManager.getInstance(getApplicationContext())
				.executeSocketTask(uri, new CreateNewChatroomTask(uri, null, new String[]{myID, contact.getUid()}, myID, group.getId()));
	}

	private Message.Status getCurrentStatus() {
		// Page 0 means the user is reading the chat, so messages count as seen. Otherwise they
		// count only as received.
		return(container.getCurrentItem() == 0) ? Message.Status.RECIPIENT_SEEN : Message.Status.RECIPIENT_RECEIVED;
	}

	private Fragment getCurrentFragment() {
		// Returns null if the fragment at the current position has not been instantiated; callers
		// check for null or use instanceof.
		return pageAdapter.getRegisteredFragment(container.getCurrentItem());
	}

	/**
	 * Set the currently visible fragment to chat.
	 */
	private void setChatFragment() {
		// The flag is cleared before invalidateOptionsMenu, so the rebuilt menu, which reads the
		// flag, hides the dot.
		sharedPreferencesHelper.storeGroupChatActive(group.getId(), false);
		container.setCurrentItem(0);
		invalidateOptionsMenu();
	}

	/**
	 * Set the currently visible fragment to game.
	 */
	private void setGameFragment() {
		sharedPreferencesHelper.storeGroupGameActive(group.getId(), false);
		// The keyboard is hidden before the game page is shown, then the flag-then-menu order is
		// the same as for the chat page.
		hideSoftKeyboard();
		container.setCurrentItem(1);
		invalidateOptionsMenu();
	}

	private void navigateToSearch() {
		final Intent searchIntent = new Intent(this, HomeActivity.class);
		// Starts HomeActivity with the search extra, then onBackPressed runs the normal exit,
		// which saves the last message and finishes this activity.
		searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		searchIntent.putExtra("navigate to search", true);
		startActivity(searchIntent);
		onBackPressed();
	}

	/**
	 * These getters return null when onCreate did not get past validation.
	 */
	public List<Message> getMessages() {
		return messageHelper.getMessages();
	}

	public ContactUserJoined getContactUser() {
		return contactUser;
	}

	public Contact getContact() {
		return contact;
	}

	public GroupMember getMemberMe() {
		return memberMe;
	}

	public MessageHelper getMessageHelper() {
		return messageHelper;
	}

	public Group getGroup() {
		return group;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatroomArrived(final ChatroomArrivedEvent chatroomArrivedEvent) {
		// Reloads the group for this contact only; the group that the chat and its MessageHelper
		// share takes the new chatroom id.
		if(chatroomArrivedEvent.getContactUid().equals(contactUid)) {
			final Group arrived = databaseHelper.getGroupForContactCid(contact.getCid());
			group.setChatroomId(arrived.getChatroomId());
			group.setChatroomCreatedAt(arrived.getChatroomCreatedAt());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleContactStatus(final ContactStatusEvent contactStatusEvent) {
		// Only this contact's status is applied, to the Contact object read by getContact.
		if(contact != null && contactStatusEvent.getContactUid().equals(contact.getUid()))
			contact.setOnlineStatus(contactStatusEvent.getStatus());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleGameMessageEvent(final TicTacToeMessageEvent gameEvent) {
		handleGameMessage(gameEvent.getGameMessage());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMessage(final MessageEvent message) {
		final Message messageObject = message.getMessage();
		//check if message is from contact
		if(messageObject.getSender().equals(memberContact)) {
			messageHelper.appendMessage(messageObject);
			messageHelper.positionMessage(messageObject, messageHelper.getActualMessagesNumber());

			//update the list with the chat fragment
			EventBus.getDefault().post(new ShouldRefreshMessageListEvent(0, null));

			// On the chat page the message is already visible, so the chat flag is cleared. On the
			// game page the menu is rebuilt so the chat dot reflects the stored flag.
			final Fragment currentFragment = getCurrentFragment();
			//if on chat
			if(currentFragment instanceof ChatFragment)
				//set message seen
				sharedPreferencesHelper.storeGroupChatActive(group.getId(), false);
			else
				//update the icon
				invalidateOptionsMenu();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMessageUpdated(final MessageUpdateEvent messageUpdateEvent) {
		// updateMessage returns the changed index, or null when the message is not in the list. A
		// refresh with code 1 is posted only for a found index.
		if(messageUpdateEvent.getGroupId() == group.getId()) {
			final Integer index = messageHelper.updateMessage(messageUpdateEvent.getMessage());
			if(index != null)
				EventBus.getDefault().post(new ShouldRefreshMessageListEvent(1, index));
		}
	}

	//profile handling
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleOpenProfileEvent(final OpenProfileEvent event) {
		// For the contact, a socket profile fetch is started first if the joined row says it needs
		// an update. The intent carries profileType 2, the wrapped user JSON and the contact cid.
		// Your own profile uses profileType 3. Both are started with PROFILE_REQUEST_CODE, so the
		// result selects the page.
		Intent profileIntent;
		if(!event.isMe()) {
			//update contact
			if(contactUser.checkShouldUpdate()) {
				final FetchUserProfileTask fetchUserProfileWithApi = new FetchUserProfileTask(uri, contactUid, true, true);
				SocketManager.getInstance(this).executeSocketTask(uri, fetchUserProfileWithApi);
			}
			profileIntent = new Intent(this, ContactProfileActivity.class);
			profileIntent.putExtra("profileType", 2);
			profileIntent.putExtra("user", Parcels.wrap(contactUser.convertToUserJSON()));
			profileIntent.putExtra("contact_cid", contact.getCid());
		} else {
			profileIntent = new Intent(this, MyProfileActivity.class);
			profileIntent.putExtra("profileType", 3);
		}
		startActivityForResult(profileIntent, PROFILE_REQUEST_CODE);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleProfileAction(final ContactProfileActionEvent event) {
		if(event.isNavigateToChat())
			setChatFragment();
		else setGameFragment();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void openGallery(final OpenMessageSwipeGalleryEvent galleryEvent) {
		// Collects every image path in order and finds the index whose mid matches the event. For
		// example, mids a, b, c with event mid b give position 1. If no mid matches, the gallery
		// opens at 0.
		final Intent galleryInt = new Intent(this, GalleryActivity.class);

		List<ImageWrapper> imageWrappers = messageHelper.getImageWrappers();

		String[] urls = new String[imageWrappers.size()];
		int chosen = 0;
		for (int i = 0; i < imageWrappers.size(); i++) {
			ImageWrapper imageWrapper = imageWrappers.get(i);
			if(imageWrapper.getMid().equals(galleryEvent.getMid()))
				chosen = i;
			urls[i] = imageWrapper.getPath();
		}
		galleryInt.putExtra("imagePathsArgs", urls);
		galleryInt.putExtra("currentImagePositionArgs", chosen);

		startActivity(galleryInt);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleReport(final UserReportedEvent userReported) {
		//we report the contact
		if(reportDialog != null)
			reportDialog.dismiss();

		// A report of this contact shows a toast, tracks the reason through the current fragment,
		// deletes the contact locally and leaves the chat.
		if(userReported.getUserID().equals(contact.getUid())) {
			Toast.makeText(this, String.format(getString(R.string.report_reportUserValue), userReported.getUserName()),
					Toast.LENGTH_LONG).show();
			final Fragment currentFragment = getCurrentFragment();
			if(currentFragment != null && currentFragment instanceof BaseFragmentWithTracking)
				((BaseFragmentWithTracking) currentFragment).trackEvent(CHAT_CATEGORY, "report", userReported.getReason());
			//delete the contact and navigate to home
			contactApi.deleteContact(contact);
			deletedContact = true;
			onBackPressed();
		}
	}

	@Deprecated
	private void reportContact() {
		if(reportDialog != null)
			reportDialog.dismiss();

		if(handleConnectionCheck()) {
			reportDialog = ReportDialog.newInstance(this.getClass().getSimpleName(), contact.getUid(), contactUser.getDisplayName(),
					true, uri);
			reportDialog.show(getSupportFragmentManager(), "report dialog");
		}
	}

	@Deprecated
	private void deleteContact(final BaseFragmentWithTracking currentFragment) {
		if(deleteContact != null)
			deleteContact.dismiss();

		if(handleConnectionCheck()) {
			deleteContact = CustomAlertDialog.newInstance(null, getString(R.string.deleteContactQuestion));
			deleteContact.setPositiveClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					SocketManager.getInstance(getApplicationContext())
							.executeSocketTask(uri, new DeleteContactTask(uri, contact.getUid()));
					contactApi.deleteContact(contact);
					deletedContact = true;
					onBackPressed();
					Toast.makeText(ChatActivity.this, R.string.contactDeleted, Toast.LENGTH_LONG).show();
					currentFragment.trackEvent(CHAT_CATEGORY, "delete", "Contact");
				}
			});
			deleteContact.show(getSupportFragmentManager(), "delete dialog");
		}
	}

	/**
	 * Page 0 is the chat, page 1 the game. Fragments are registered while instantiated so the
	 * current one can be looked up.
	 */
	public class PageAdapter extends FragmentPagerAdapter {
		/**
		 * Keyed by pager position: instantiateItem adds an entry and destroyItem removes it, so
		 * lookups return null for pages that are not alive.
		 */
		SparseArray<Fragment> registeredFragments = new SparseArray<>();

		public PageAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 1 builds the game fragment and every other position builds the chat
			// fragment. FragmentPagerAdapter calls this only when the fragment manager does not
			// already hold the page.
			return position == 1 ? new TicTacToeNormalFragment() : new ChatFragment();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			registeredFragments.put(position, fragment);
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			registeredFragments.remove(position);
			super.destroyItem(container, position, object);
		}

		public Fragment getRegisteredFragment(int position) {
			return registeredFragments.get(position);
		}

		@Override
		public int getCount() {
			// Two pages, matching indices 0 (chat) and 1 (game) used throughout the activity.
			return 2;
		}
	}
}
