/*
 * Declares the application-wide Dagger component built from AppModule and DependencyModule. Each
 * inject overload is a members-injection entry point: given an object that already exists,
 * Dagger's generated implementation fills that object's @Inject fields and methods from the
 * bindings the two modules supply. The @Inject members of a listed type stay null until the
 * matching inject call runs on that instance. Because the component is @Singleton,
 * singleton-scoped bindings are built once per component instance, and every object injected
 * through it shares them.
 */
package com.belritia.messenger18.dagger.components;

import com.belritia.messenger18.dagger.modules.AppModule;
import com.belritia.messenger18.dagger.modules.DependencyModule;
import com.belritia.messenger18.fcm.MessengerFcmListenerService;
import com.belritia.messenger18.fcm.MessengerInstanceIDListenerService;
import com.belritia.messenger18.games.ticTacToe.TicTacToeFragment;
import com.belritia.messenger18.persistance.databases.legacyMigrations.MigrationToVer3;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.sockets.socketEvnets.ChatroomEvents;
import com.belritia.messenger18.sockets.socketEvnets.ContactEvents;
import com.belritia.messenger18.sockets.socketEvnets.GameEvents;
import com.belritia.messenger18.sockets.socketEvnets.MessageEvents;
import com.belritia.messenger18.sockets.socketEvnets.SettingsEvents;
import com.belritia.messenger18.sockets.socketEvnets.StandardEvents;
import com.belritia.messenger18.sockets.socketEvnets.SystemEvents;
import com.belritia.messenger18.sockets.socketTasks.CreateNewChatroomTask;
import com.belritia.messenger18.sockets.socketTasks.GetUserMeTask;
import com.belritia.messenger18.sockets.socketTasks.SocketTaskDaggerWrapper;
import com.belritia.messenger18.sockets.socketTasks.acks.ConfirmFriendRequestAck;
import com.belritia.messenger18.sockets.socketTasks.acks.SendFriendRequestAck;
import com.belritia.messenger18.sockets.socketTasks.acks.SendGameMessageAck;
import com.belritia.messenger18.sockets.socketTasks.acks.SendMessageAck;
import com.belritia.messenger18.sockets.socketTasks.acks.SendStatusMessageAck;
import com.belritia.messenger18.utils.ScreenReceiver;
import com.belritia.messenger18.views.BaseActivity;
import com.belritia.messenger18.views.BaseFragment;
import com.belritia.messenger18.views.ContainsUserAdminActionsContainer;
import com.belritia.messenger18.views.appSearchResult.SearchResultAdapter;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.chat.ChatFragment;
import com.belritia.messenger18.views.chat.MessageAdapter;
import com.belritia.messenger18.views.chat.TicTacToeNormalFragment;
import com.belritia.messenger18.views.chat.stickers.StickerAdapter;
import com.belritia.messenger18.views.chat.stickers.StickerSetAdapter;
import com.belritia.messenger18.views.chat.utils.MessageHelper;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.home.HomeFragment;
import com.belritia.messenger18.views.home.SettingsFragment;
import com.belritia.messenger18.views.home.adapters.ContactMessagesAdapter;
import com.belritia.messenger18.views.loading.LoadingActivity;
import com.belritia.messenger18.views.profile.contact.ContactRequestProfileActivity;
import com.belritia.messenger18.views.search.SearchActivity;
import com.belritia.messenger18.views.search.SearchAdapter;
import com.belritia.messenger18.views.search.SearchFragment;
import com.belritia.messenger18.views.utils.WheelDialog;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, DependencyModule.class})
public interface DependencyComponent {
    //Overall Fcm services
    void inject(MessengerFcmListenerService messengerFcmListenerService);
    // Dagger picks the overload by the argument's compile-time type, so an object passed in under
    // a supertype reaches that supertype's overload and gets only that supertype's members filled.
    void inject(MessengerInstanceIDListenerService MessengerInstanceIDListenerService);

    //Games
    void inject(TicTacToeFragment ticTacToeFragment);

    //Database
    void inject(MigrationToVer3 migrationToVer3);

    //Sockets
    void inject(SocketService socketService);
    // Calling inject again on the same object reassigns its fields; singleton-scoped values come
    // back as the same instances, and unscoped ones come back as new objects.
    void inject(ChatroomEvents chatroomEvents);
    void inject(ContactEvents contactEvents);
    void inject(GameEvents gameEvents);
    void inject(MessageEvents messageEvents);
    void inject(SettingsEvents settingsEvents);
    void inject(StandardEvents standardEvents);
    void inject(SystemEvents systemEvents);

    void inject(CreateNewChatroomTask createNewChatroomTask);
    void inject(GetUserMeTask getUserMeTask);
    void inject(SocketTaskDaggerWrapper socketTaskDaggerWrapper);
    void inject(ConfirmFriendRequestAck confirmFriendRequestAck);
    void inject(SendFriendRequestAck sendFriendRequestAck);
    void inject(SendGameMessageAck sendGameMessageAck);
    void inject(SendMessageAck sendMessageAck);
    void inject(SendStatusMessageAck sendStatusMessageAck);

    //Utils
    void inject(ScreenReceiver screenReceiver);

    //Views
    void inject(BaseActivity baseActivity);
    // When a subclass of BaseActivity or BaseFragment goes through these base-type overloads, only
    // fields declared in the base class and its supertypes are filled; @Inject fields declared in
    // the subclass need an overload of their own.
    void inject(BaseFragment baseFragment);
    void inject(ContainsUserAdminActionsContainer containsUserAdminActionsContainer);
    void inject(SearchResultAdapter searchResultAdapter);

    //Views -> Chat
    void inject(ChatActivity chatActivity);
    void inject(ChatFragment chatFragment);
    // A new class that relies on @Inject fields needs a new overload here; without one there is no
    // method to call, and its fields are never filled.
    void inject(MessageAdapter messageAdapter);
    void inject(TicTacToeNormalFragment ticTacToeNormalFragment);
    void inject(StickerAdapter stickerAdapter);
    void inject(StickerSetAdapter stickerSetAdapter);
    void inject(MessageHelper messageHelper);

    //Views -> Home
    void inject(HomeActivity homeActivity);
    void inject(HomeFragment homeFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(ContactMessagesAdapter contactMessagesAdapter);

    //Views -> Loading
    void inject(LoadingActivity loadingActivity);

    //Views -> Profile
    void inject(ContactRequestProfileActivity contactRequestProfileActivity);

    //Views -> Search
    void inject(SearchActivity searchActivity);
    void inject(SearchAdapter searchAdapter);
    void inject(SearchFragment searchFragment);

    //Views -> Utils
    void inject(WheelDialog wheelDialog);
}
