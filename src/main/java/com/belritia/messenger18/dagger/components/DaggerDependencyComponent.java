/*
 * Builds one object graph for the app and fills the fields of activities, fragments, adapters,
 * services, socket event handlers, socket tasks and acks with shared helpers and APIs. A Builder
 * collects the two modules, the private constructor runs initialize once, and initialize wires a
 * provider for each helper before building one members injector per target type from those
 * providers. Every helper provider is wrapped in DoubleCheck, so all objects injected through one
 * component share the same helper instance, created on first use. Callers build the component
 * once, then call the matching inject overload on each object whose fields need setting; those
 * calls only read fields that initialize has already written.
 */
package com.belritia.messenger18.dagger.components;

import android.app.Application;

import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.apis.contacts.ContactApi;
import com.belritia.messenger18.apis.groups.GroupApi;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.dagger.modules.AppModule;
import com.belritia.messenger18.dagger.modules.AppModule_ProvidesApplicationFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvideAdMobHelperFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvideAppUtilsFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvideContactApiFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvideGroupApiFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvideMessageApiFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvideNotificationHelperFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvideRemoteConfigHelperFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvidesDatabaseHelperFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvidesEventBusHelperFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvidesFacebookServiceHelperFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvidesMediaHelperFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvidesPermissionHelperFactory;
import com.belritia.messenger18.dagger.modules.DependencyModule_ProvidesSharedPreferencesHelperFactory;
import com.belritia.messenger18.facebook.FacebookServiceHelper;
import com.belritia.messenger18.fcm.MessengerFcmListenerService;
import com.belritia.messenger18.fcm.MessengerFcmListenerService_MembersInjector;
import com.belritia.messenger18.fcm.MessengerInstanceIDListenerService;
import com.belritia.messenger18.fcm.MessengerInstanceIDListenerService_MembersInjector;
import com.belritia.messenger18.games.ticTacToe.TicTacToeFragment;
import com.belritia.messenger18.games.ticTacToe.TicTacToeFragment_MembersInjector;
import com.belritia.messenger18.persistance.databases.legacyMigrations.MigrationToVer3;
import com.belritia.messenger18.persistance.databases.legacyMigrations.MigrationToVer3_MembersInjector;
import com.belritia.messenger18.persistance.util.DatabaseHelper;
import com.belritia.messenger18.sockets.SocketService;
import com.belritia.messenger18.sockets.SocketService_MembersInjector;
import com.belritia.messenger18.sockets.socketEvnets.ChatroomEvents;
import com.belritia.messenger18.sockets.socketEvnets.ContactEvents;
import com.belritia.messenger18.sockets.socketEvnets.ContactEvents_MembersInjector;
import com.belritia.messenger18.sockets.socketEvnets.GameEvents;
import com.belritia.messenger18.sockets.socketEvnets.GameEvents_MembersInjector;
import com.belritia.messenger18.sockets.socketEvnets.MessageEvents;
import com.belritia.messenger18.sockets.socketEvnets.MessageEvents_MembersInjector;
import com.belritia.messenger18.sockets.socketEvnets.SettingsEvents;
import com.belritia.messenger18.sockets.socketEvnets.SettingsEvents_MembersInjector;
import com.belritia.messenger18.sockets.socketEvnets.StandardEvents;
import com.belritia.messenger18.sockets.socketEvnets.StandardEvents_MembersInjector;
import com.belritia.messenger18.sockets.socketEvnets.SystemEvents;
import com.belritia.messenger18.sockets.socketEvnets.SystemEvents_MembersInjector;
import com.belritia.messenger18.sockets.socketTasks.CreateNewChatroomTask;
import com.belritia.messenger18.sockets.socketTasks.CreateNewChatroomTask_MembersInjector;
import com.belritia.messenger18.sockets.socketTasks.GetUserMeTask;
import com.belritia.messenger18.sockets.socketTasks.GetUserMeTask_MembersInjector;
import com.belritia.messenger18.sockets.socketTasks.SocketTaskDaggerWrapper;
import com.belritia.messenger18.sockets.socketTasks.SocketTaskDaggerWrapper_MembersInjector;
import com.belritia.messenger18.sockets.socketTasks.acks.ConfirmFriendRequestAck;
import com.belritia.messenger18.sockets.socketTasks.acks.ConfirmFriendRequestAck_MembersInjector;
import com.belritia.messenger18.sockets.socketTasks.acks.SendFriendRequestAck;
import com.belritia.messenger18.sockets.socketTasks.acks.SendFriendRequestAck_MembersInjector;
import com.belritia.messenger18.sockets.socketTasks.acks.SendGameMessageAck;
import com.belritia.messenger18.sockets.socketTasks.acks.SendGameMessageAck_MembersInjector;
import com.belritia.messenger18.sockets.socketTasks.acks.SendMessageAck;
import com.belritia.messenger18.sockets.socketTasks.acks.SendMessageAck_MembersInjector;
import com.belritia.messenger18.sockets.socketTasks.acks.SendStatusMessageAck;
import com.belritia.messenger18.sockets.socketTasks.acks.SendStatusMessageAck_MembersInjector;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.EventBusHelper;
import com.belritia.messenger18.utils.MediaHelper;
import com.belritia.messenger18.utils.PermissionHelper;
import com.belritia.messenger18.utils.RemoteConfig.RemoteConfigHelperInterface;
import com.belritia.messenger18.utils.ScreenReceiver;
import com.belritia.messenger18.utils.ScreenReceiver_MembersInjector;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.belritia.messenger18.utils.notifications.NotificationBuilder;
import com.belritia.messenger18.views.BaseActivity;
import com.belritia.messenger18.views.BaseActivity_MembersInjector;
import com.belritia.messenger18.views.BaseFragment;
import com.belritia.messenger18.views.BaseFragment_MembersInjector;
import com.belritia.messenger18.views.ContainsUserAdminActionsContainer;
import com.belritia.messenger18.views.ContainsUserAdminActionsContainer_MembersInjector;
import com.belritia.messenger18.views.appSearchResult.SearchResultAdapter;
import com.belritia.messenger18.views.appSearchResult.SearchResultAdapter_MembersInjector;
import com.belritia.messenger18.views.chat.ChatActivity;
import com.belritia.messenger18.views.chat.ChatActivity_MembersInjector;
import com.belritia.messenger18.views.chat.ChatFragment;
import com.belritia.messenger18.views.chat.ChatFragment_MembersInjector;
import com.belritia.messenger18.views.chat.MessageAdapter;
import com.belritia.messenger18.views.chat.MessageAdapter_MembersInjector;
import com.belritia.messenger18.views.chat.TicTacToeNormalFragment;
import com.belritia.messenger18.views.chat.TicTacToeNormalFragment_MembersInjector;
import com.belritia.messenger18.views.chat.stickers.StickerAdapter;
import com.belritia.messenger18.views.chat.stickers.StickerAdapter_MembersInjector;
import com.belritia.messenger18.views.chat.stickers.StickerSetAdapter;
import com.belritia.messenger18.views.chat.stickers.StickerSetAdapter_MembersInjector;
import com.belritia.messenger18.views.chat.utils.MessageHelper;
import com.belritia.messenger18.views.chat.utils.MessageHelper_MembersInjector;
import com.belritia.messenger18.views.home.HomeActivity;
import com.belritia.messenger18.views.home.HomeActivity_MembersInjector;
import com.belritia.messenger18.views.home.HomeFragment;
import com.belritia.messenger18.views.home.HomeFragment_MembersInjector;
import com.belritia.messenger18.views.home.SettingsFragment;
import com.belritia.messenger18.views.home.SettingsFragment_MembersInjector;
import com.belritia.messenger18.views.home.adapters.ContactMessagesAdapter;
import com.belritia.messenger18.views.home.adapters.ContactMessagesAdapter_MembersInjector;
import com.belritia.messenger18.views.loading.LoadingActivity;
import com.belritia.messenger18.views.loading.LoadingActivity_MembersInjector;
import com.belritia.messenger18.views.profile.contact.ContactRequestProfileActivity;
import com.belritia.messenger18.views.profile.contact.ContactRequestProfileActivity_MembersInjector;
import com.belritia.messenger18.views.search.SearchActivity;
import com.belritia.messenger18.views.search.SearchActivity_MembersInjector;
import com.belritia.messenger18.views.search.SearchAdapter;
import com.belritia.messenger18.views.search.SearchAdapter_MembersInjector;
import com.belritia.messenger18.views.search.SearchFragment;
import com.belritia.messenger18.views.search.SearchFragment_MembersInjector;
import com.belritia.messenger18.views.utils.WheelDialog;
import com.belritia.messenger18.views.utils.WheelDialog_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements DependencyComponent by holding one field per helper provider and one per target
 * injector. Every field is written only inside initialize during construction, and the inject
 * overloads only read them afterward.
 */
public final class DaggerDependencyComponent implements DependencyComponent {
  /**
   * Root of the graph: yields the Application from AppModule. The shared-preferences, app-utils,
   * message-API, AdMob and remote-config factories all take it as an input.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * The most widely shared dependency: most injectors and several helper factories take this
   * provider. Changing how it is built therefore affects nearly every screen, socket handler and
   * ack.
   */
  private Provider<SharedPreferencesHelper> providesSharedPreferencesHelperProvider;

  /**
   * Injector for the legacy migration step; it is given only the shared-preferences provider.
   */
  private MembersInjector<MigrationToVer3> migrationToVer3MembersInjector;

  /**
   * Built from DependencyModule with no other provider as input, so it does not depend on the
   * Application or on preferences.
   */
  private Provider<EventBusHelper> providesEventBusHelperProvider;

  private MembersInjector<MessengerInstanceIDListenerService>
      messengerInstanceIDListenerServiceMembersInjector;

  /**
   * Database helper, also built from DependencyModule alone. It is passed to the contact and
   * message APIs and to most screens, socket handlers and socket tasks.
   */
  private Provider<DatabaseHelper> providesDatabaseHelperProvider;

  /**
   * Notification builder that depends only on shared preferences. It in turn feeds the contact
   * API, app utils, the message API, the base screens and the socket tasks and acks.
   */
  private Provider<NotificationBuilder> provideNotificationHelperProvider;

  /**
   * Contact API, needed by the message API, the FCM service, several screens and the contact and
   * message socket handlers.
   */
  private Provider<ContactApi> provideContactApiProvider;

  private Provider<AppUtils> provideAppUtilsProvider;

  /**
   * The provider with the most inputs: event bus, preferences, database, contact API, app utils,
   * notifications and the Application.
   */
  private Provider<MessageApi> provideMessageApiProvider;

  /**
   * Group API, built from DependencyModule with no other provider; used by the FCM service,
   * contact events, the friend-request acks and MessageHelper.
   */
  private Provider<GroupApi> provideGroupApiProvider;

  private MembersInjector<MessengerFcmListenerService> messengerFcmListenerServiceMembersInjector;

  private MembersInjector<ScreenReceiver> screenReceiverMembersInjector;

  private MembersInjector<SearchResultAdapter> searchResultAdapterMembersInjector;

  private Provider<PermissionHelper> providesPermissionHelperProvider;

  /**
   * Injector for the common activity base; the concrete activity injectors below repeat its
   * providers and add their own.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<ContainsUserAdminActionsContainer>
      containsUserAdminActionsContainerMembersInjector;

  private Provider<AdMobHelper> provideAdMobHelperProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<FacebookServiceHelper> providesFacebookServiceHelperProvider;

  private Provider<RemoteConfigHelperInterface> provideRemoteConfigHelperProvider;

  private MembersInjector<LoadingActivity> loadingActivityMembersInjector;

  private MembersInjector<ChatActivity> chatActivityMembersInjector;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private MembersInjector<ContactRequestProfileActivity>
      contactRequestProfileActivityMembersInjector;

  /**
   * Injector for the common fragment base; unlike the activity base it takes no permission helper.
   */
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private MembersInjector<TicTacToeFragment> ticTacToeFragmentMembersInjector;

  private Provider<MediaHelper> providesMediaHelperProvider;

  private MembersInjector<ChatFragment> chatFragmentMembersInjector;

  private MembersInjector<TicTacToeNormalFragment> ticTacToeNormalFragmentMembersInjector;

  private MembersInjector<StickerAdapter> stickerAdapterMembersInjector;

  private MembersInjector<StickerSetAdapter> stickerSetAdapterMembersInjector;

  private MembersInjector<WheelDialog> wheelDialogMembersInjector;

  private MembersInjector<ContactMessagesAdapter> contactMessagesAdapterMembersInjector;

  private MembersInjector<MessageAdapter> messageAdapterMembersInjector;

  private MembersInjector<SearchAdapter> searchAdapterMembersInjector;

  /**
   * The socket event handlers below each get their own injector. ChatroomEvents has none; its
   * inject overload uses a no-op instead.
   */
  private MembersInjector<StandardEvents> standardEventsMembersInjector;

  private MembersInjector<SystemEvents> systemEventsMembersInjector;

  private MembersInjector<SettingsEvents> settingsEventsMembersInjector;

  private MembersInjector<ContactEvents> contactEventsMembersInjector;

  private MembersInjector<MessageEvents> messageEventsMembersInjector;

  private MembersInjector<GameEvents> gameEventsMembersInjector;

  /**
   * Socket service injector, given only preferences and app utils.
   */
  private MembersInjector<SocketService> socketServiceMembersInjector;

  /**
   * Shared injector for the socket task wrapper, carrying preferences, database and notifications.
   */
  private MembersInjector<SocketTaskDaggerWrapper> socketTaskDaggerWrapperMembersInjector;

  private MembersInjector<GetUserMeTask> getUserMeTaskMembersInjector;

  private MembersInjector<CreateNewChatroomTask> createNewChatroomTaskMembersInjector;

  private MembersInjector<SendFriendRequestAck> sendFriendRequestAckMembersInjector;

  private MembersInjector<ConfirmFriendRequestAck> confirmFriendRequestAckMembersInjector;

  private MembersInjector<SendMessageAck> sendMessageAckMembersInjector;

  private MembersInjector<SendStatusMessageAck> sendStatusMessageAckMembersInjector;

  private MembersInjector<SendGameMessageAck> sendGameMessageAckMembersInjector;

  /**
   * Last injector assigned in initialize, since it needs the group API, message API and app-utils
   * providers to exist first.
   */
  private MembersInjector<MessageHelper> messageHelperMembersInjector;

  /**
   * Private, so instances come only from Builder.build(). That method has already checked
   * appModule and defaulted dependencyModule before this runs.
   */
  private DaggerDependencyComponent(Builder builder) {
    // Only evaluated when the JVM runs with assertions enabled. Otherwise a null builder fails
    // inside initialize as soon as its modules are read.
    assert builder != null;
    // All wiring happens here, exactly once per component. The inject overloads rely on every
    // field being set before the constructor returns.
    initialize(builder);
  }

  /**
   * Entry point: call appModule(...), optionally dependencyModule(...), then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters throughout this method. Each create call receives the provider object held in a
   * field at that moment. A field must therefore be assigned before any later line passes it.
   * Moving a line above the one that assigns its dependency would hand the factory or injector a
   * null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because the shared-preferences, app-utils, message-API, AdMob and
    // remote-config factories below take it as input.
    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));

    // Example of the caching: HomeActivity and ChatActivity injected one after the other both
    // receive the same SharedPreferencesHelper. DoubleCheck creates it on the first get() and
    // returns that stored instance on every later get() of this component.
    this.providesSharedPreferencesHelperProvider =
        DoubleCheck.provider(
            DependencyModule_ProvidesSharedPreferencesHelperFactory.create(
                builder.dependencyModule, providesApplicationProvider));

    // Injectors take providers rather than instances, so no helper is created here. Values are
    // fetched from the providers when injectMembers runs.
    this.migrationToVer3MembersInjector =
        MigrationToVer3_MembersInjector.create(providesSharedPreferencesHelperProvider);

    // Placed before the instance-ID service injector, its first consumer. The message API,
    // Facebook helper and most screens also read it.
    this.providesEventBusHelperProvider =
        DoubleCheck.provider(
            DependencyModule_ProvidesEventBusHelperFactory.create(builder.dependencyModule));

    // The instance-ID service receives only the event bus helper.
    this.messengerInstanceIDListenerServiceMembersInjector =
        MessengerInstanceIDListenerService_MembersInjector.create(providesEventBusHelperProvider);

    // Needs nothing but the module, yet must precede the contact API, message API and every
    // injector that takes a database helper.
    this.providesDatabaseHelperProvider =
        DoubleCheck.provider(
            DependencyModule_ProvidesDatabaseHelperFactory.create(builder.dependencyModule));

    // Must follow the shared-preferences provider, which it takes as input.
    this.provideNotificationHelperProvider =
        DoubleCheck.provider(
            DependencyModule_ProvideNotificationHelperFactory.create(
                builder.dependencyModule, providesSharedPreferencesHelperProvider));

    // Needs preferences, database and notifications, so it sits after all three providers.
    this.provideContactApiProvider =
        DoubleCheck.provider(
            DependencyModule_ProvideContactApiFactory.create(
                builder.dependencyModule,
                providesSharedPreferencesHelperProvider,
                providesDatabaseHelperProvider,
                provideNotificationHelperProvider));

    // Reads preferences, notifications and the Application; it must precede the message API, AdMob
    // and the many injectors that take app utils.
    this.provideAppUtilsProvider =
        DoubleCheck.provider(
            DependencyModule_ProvideAppUtilsFactory.create(
                builder.dependencyModule,
                providesSharedPreferencesHelperProvider,
                provideNotificationHelperProvider,
                providesApplicationProvider));

    // Placed after the contact API and app utils because both are inputs. A first get() here can
    // therefore cause the Application, preferences, database, notifications, contact API and app
    // utils to be created in turn, if none was made yet. Later get() calls return the cached
    // instance.
    this.provideMessageApiProvider =
        DoubleCheck.provider(
            DependencyModule_ProvideMessageApiFactory.create(
                builder.dependencyModule,
                providesEventBusHelperProvider,
                providesSharedPreferencesHelperProvider,
                providesDatabaseHelperProvider,
                provideContactApiProvider,
                provideAppUtilsProvider,
                provideNotificationHelperProvider,
                providesApplicationProvider));

    // Group API has no provider inputs but must be assigned before the FCM service injector just
    // below.
    this.provideGroupApiProvider =
        DoubleCheck.provider(DependencyModule_ProvideGroupApiFactory.create(builder.dependencyModule));

    // The FCM service uses the message, contact and group APIs plus preferences and database, so
    // it comes after all five providers.
    this.messengerFcmListenerServiceMembersInjector =
        MessengerFcmListenerService_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideMessageApiProvider,
            provideContactApiProvider,
            provideGroupApiProvider);

    // Screen receiver gets only the event bus helper.
    this.screenReceiverMembersInjector =
        ScreenReceiver_MembersInjector.create(providesEventBusHelperProvider);

    // Search result adapter gets only app utils.
    this.searchResultAdapterMembersInjector =
        SearchResultAdapter_MembersInjector.create(provideAppUtilsProvider);

    // Permission helper comes from the module alone and is first needed by the base activity
    // injector just below; the media helper later depends on it too.
    this.providesPermissionHelperProvider =
        DoubleCheck.provider(
            DependencyModule_ProvidesPermissionHelperFactory.create(builder.dependencyModule));

    // Base activity injector with six helpers. The activity injectors further down repeat these
    // same six in the same order and append screen-specific ones such as the contact API or AdMob.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesPermissionHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider);

    // Base six plus the contact API.
    this.containsUserAdminActionsContainerMembersInjector =
        ContainsUserAdminActionsContainer_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesPermissionHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            provideContactApiProvider);

    // Depends on app utils and preferences, so it is placed after them and before the home
    // activity injector, its first consumer.
    this.provideAdMobHelperProvider =
        DoubleCheck.provider(
            DependencyModule_ProvideAdMobHelperFactory.create(
                builder.dependencyModule,
                providesSharedPreferencesHelperProvider,
                provideAppUtilsProvider,
                providesApplicationProvider));

    // Home activity receives the base six plus the contact API, AdMob and the message API.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesPermissionHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            provideContactApiProvider,
            provideAdMobHelperProvider,
            provideMessageApiProvider);

    // Facebook helper depends only on the event bus helper.
    this.providesFacebookServiceHelperProvider =
        DoubleCheck.provider(
            DependencyModule_ProvidesFacebookServiceHelperFactory.create(
                builder.dependencyModule, providesEventBusHelperProvider));

    // Remote config helper needs the Application and preferences. Its declared type is the
    // RemoteConfigHelperInterface interface, so the module decides the concrete class.
    this.provideRemoteConfigHelperProvider =
        DoubleCheck.provider(
            DependencyModule_ProvideRemoteConfigHelperFactory.create(
                builder.dependencyModule,
                providesApplicationProvider,
                providesSharedPreferencesHelperProvider));

    // The loading activity is the only injector here that takes the Facebook and remote-config
    // helpers.
    this.loadingActivityMembersInjector =
        LoadingActivity_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesPermissionHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            providesFacebookServiceHelperProvider,
            provideRemoteConfigHelperProvider);

    // Chat activity receives the base six plus the contact API.
    this.chatActivityMembersInjector =
        ChatActivity_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesPermissionHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            provideContactApiProvider);

    // Search activity receives the base six plus the contact API and AdMob.
    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesPermissionHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            provideContactApiProvider,
            provideAdMobHelperProvider);

    // Contact request profile receives the same set as the chat activity.
    this.contactRequestProfileActivityMembersInjector =
        ContactRequestProfileActivity_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesPermissionHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            provideContactApiProvider);

    // Fragments share a five-helper base: preferences, database, app utils, notifications and
    // event bus.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider);

    // Home fragment adds AdMob to the fragment base.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            provideAdMobHelperProvider);

    // Settings fragment adds the message API and AdMob.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            provideMessageApiProvider,
            provideAdMobHelperProvider);

    // Search fragment adds AdMob, matching the home fragment set.
    this.searchFragmentMembersInjector =
        SearchFragment_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            provideAdMobHelperProvider);

    // Tic-tac-toe fragment adds the message API.
    this.ticTacToeFragmentMembersInjector =
        TicTacToeFragment_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            provideMessageApiProvider);

    // Needs the permission helper and preferences. It is placed just before the chat fragment
    // injector, which is its only consumer in this component.
    this.providesMediaHelperProvider =
        DoubleCheck.provider(
            DependencyModule_ProvidesMediaHelperFactory.create(
                builder.dependencyModule,
                providesPermissionHelperProvider,
                providesSharedPreferencesHelperProvider));

    // Chat fragment adds the permission and media helpers to the fragment base; it is the one
    // fragment given a permission helper.
    this.chatFragmentMembersInjector =
        ChatFragment_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            providesPermissionHelperProvider,
            providesMediaHelperProvider);

    // Adds both the message and contact APIs to the fragment base.
    this.ticTacToeNormalFragmentMembersInjector =
        TicTacToeNormalFragment_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideNotificationHelperProvider,
            providesEventBusHelperProvider,
            provideMessageApiProvider,
            provideContactApiProvider);

    // Sticker adapters need only preferences.
    this.stickerAdapterMembersInjector =
        StickerAdapter_MembersInjector.create(providesSharedPreferencesHelperProvider);

    // Same single input as the sticker adapter above.
    this.stickerSetAdapterMembersInjector =
        StickerSetAdapter_MembersInjector.create(providesSharedPreferencesHelperProvider);

    // The wheel dialog and the adapters below depend on app utils; the search adapter also takes
    // AdMob.
    this.wheelDialogMembersInjector = WheelDialog_MembersInjector.create(provideAppUtilsProvider);

    this.contactMessagesAdapterMembersInjector =
        ContactMessagesAdapter_MembersInjector.create(provideAppUtilsProvider);

    // Message adapter gets only app utils.
    this.messageAdapterMembersInjector = MessageAdapter_MembersInjector.create(provideAppUtilsProvider);

    // Search adapter takes app utils and AdMob.
    this.searchAdapterMembersInjector =
        SearchAdapter_MembersInjector.create(provideAppUtilsProvider, provideAdMobHelperProvider);

    // Standard socket events get preferences and app utils.
    this.standardEventsMembersInjector =
        StandardEvents_MembersInjector.create(
            providesSharedPreferencesHelperProvider, provideAppUtilsProvider);

    // System events get only preferences.
    this.systemEventsMembersInjector =
        SystemEvents_MembersInjector.create(providesSharedPreferencesHelperProvider);

    // Settings events get only preferences.
    this.settingsEventsMembersInjector =
        SettingsEvents_MembersInjector.create(providesSharedPreferencesHelperProvider);

    // Contact events take preferences, database, app utils and both the contact and group APIs.
    this.contactEventsMembersInjector =
        ContactEvents_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideContactApiProvider,
            provideGroupApiProvider);

    // Message events take the same base as contact events, but the message API instead of the
    // group API.
    this.messageEventsMembersInjector =
        MessageEvents_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideContactApiProvider,
            provideMessageApiProvider);

    // Game events take preferences, database, app utils and the message API.
    this.gameEventsMembersInjector =
        GameEvents_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideAppUtilsProvider,
            provideMessageApiProvider);

    // Socket service takes only preferences and app utils.
    this.socketServiceMembersInjector =
        SocketService_MembersInjector.create(
            providesSharedPreferencesHelperProvider, provideAppUtilsProvider);

    // Socket task wrapper takes preferences, database and notifications.
    this.socketTaskDaggerWrapperMembersInjector =
        SocketTaskDaggerWrapper_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideNotificationHelperProvider);

    // Fetching the current user needs preferences and database.
    this.getUserMeTaskMembersInjector =
        GetUserMeTask_MembersInjector.create(
            providesSharedPreferencesHelperProvider, providesDatabaseHelperProvider);

    // Creating a chatroom needs only the database helper.
    this.createNewChatroomTaskMembersInjector =
        CreateNewChatroomTask_MembersInjector.create(providesDatabaseHelperProvider);

    // Both friend-request acks take the same five providers: preferences, database, notifications,
    // contact API and group API.
    this.sendFriendRequestAckMembersInjector =
        SendFriendRequestAck_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideNotificationHelperProvider,
            provideContactApiProvider,
            provideGroupApiProvider);

    // Same provider set as the send-friend-request ack.
    this.confirmFriendRequestAckMembersInjector =
        ConfirmFriendRequestAck_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideNotificationHelperProvider,
            provideContactApiProvider,
            provideGroupApiProvider);

    // The three message-type acks share preferences, database, notifications and the message API.
    this.sendMessageAckMembersInjector =
        SendMessageAck_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideNotificationHelperProvider,
            provideMessageApiProvider);

    // Identical inputs to the send-message ack.
    this.sendStatusMessageAckMembersInjector =
        SendStatusMessageAck_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideNotificationHelperProvider,
            provideMessageApiProvider);

    // Identical inputs to the other two message acks.
    this.sendGameMessageAckMembersInjector =
        SendGameMessageAck_MembersInjector.create(
            providesSharedPreferencesHelperProvider,
            providesDatabaseHelperProvider,
            provideNotificationHelperProvider,
            provideMessageApiProvider);

    // Message helper takes the group API, message API and app utils.
    this.messageHelperMembersInjector =
        MessageHelper_MembersInjector.create(
            provideGroupApiProvider, provideMessageApiProvider, provideAppUtilsProvider);
  }

  /**
   * Each inject overload sets the fields of the given object from the injector built in
   * initialize. Java picks the overload from the argument's static type. A HomeActivity passed
   * through a variable typed BaseActivity therefore gets only the six base helpers, not the
   * contact API, AdMob or message API.
   */
  @Override
  public void inject(MigrationToVer3 object) {
    // The migration object receives the shared SharedPreferencesHelper instance.
    migrationToVer3MembersInjector.injectMembers(object);
  }

  @Override
  public void inject(MessengerInstanceIDListenerService object) {
    messengerInstanceIDListenerServiceMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(MessengerFcmListenerService object) {
    // Sets the service's preferences, database and three API fields from the shared providers.
    messengerFcmListenerServiceMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ScreenReceiver object) {
    screenReceiverMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SearchResultAdapter object) {
    searchResultAdapterMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(BaseActivity object) {
    // Only the six base-activity helpers are set by this overload.
    baseActivityMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ContainsUserAdminActionsContainer object) {
    containsUserAdminActionsContainerMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(HomeActivity object) {
    // Sets the full home-activity set, including AdMob and the message API.
    homeActivityMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(LoadingActivity object) {
    // The one path that supplies the Facebook and remote-config helpers.
    loadingActivityMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ChatActivity object) {
    chatActivityMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SearchActivity object) {
    searchActivityMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ContactRequestProfileActivity object) {
    contactRequestProfileActivityMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(BaseFragment object) {
    // Only the five fragment-base helpers are set here.
    baseFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(HomeFragment object) {
    homeFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SettingsFragment object) {
    settingsFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SearchFragment object) {
    searchFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(TicTacToeFragment object) {
    ticTacToeFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ChatFragment object) {
    // Also sets the permission and media helpers, which other fragment overloads do not.
    chatFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(TicTacToeNormalFragment object) {
    ticTacToeNormalFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(StickerAdapter object) {
    stickerAdapterMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(StickerSetAdapter object) {
    stickerSetAdapterMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(WheelDialog object) {
    wheelDialogMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ContactMessagesAdapter object) {
    contactMessagesAdapterMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(MessageAdapter object) {
    messageAdapterMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SearchAdapter object) {
    searchAdapterMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(StandardEvents object) {
    standardEventsMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SystemEvents object) {
    systemEventsMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SettingsEvents object) {
    settingsEventsMembersInjector.injectMembers(object);
  }

  /**
   * ChatroomEvents has no stored injector field.
   */
  @Override
  public void inject(ChatroomEvents object) {
    // The no-op injector leaves the object unchanged, so none of its fields receive values from
    // this component.
    MembersInjectors.<ChatroomEvents>noOp().injectMembers(object);
  }

  @Override
  public void inject(ContactEvents object) {
    contactEventsMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(MessageEvents object) {
    messageEventsMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(GameEvents object) {
    gameEventsMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SocketService object) {
    // Sets preferences and app utils on the socket service.
    socketServiceMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SocketTaskDaggerWrapper object) {
    // Sets the wrapper's preferences, database and notification fields.
    socketTaskDaggerWrapperMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(GetUserMeTask object) {
    getUserMeTaskMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(CreateNewChatroomTask object) {
    createNewChatroomTaskMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SendFriendRequestAck object) {
    // Sets the friend-request ack's five dependencies from the shared providers.
    sendFriendRequestAckMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ConfirmFriendRequestAck object) {
    confirmFriendRequestAckMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SendMessageAck object) {
    // The message acks receive the same cached message API instance as the screens.
    sendMessageAckMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SendStatusMessageAck object) {
    sendStatusMessageAckMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SendGameMessageAck object) {
    sendGameMessageAckMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(MessageHelper object) {
    // Sets the group API, message API and app utils on the helper.
    messageHelperMembersInjector.injectMembers(object);
  }

  /**
   * Collects the two modules; appModule is mandatory and dependencyModule has a default.
   */
  public static final class Builder {
    /**
     * Required; build() throws while it is null.
     */
    private AppModule appModule;

    /**
     * Optional; build() replaces it with a default-constructed DependencyModule when left unset.
     */
    private DependencyModule dependencyModule;

    /**
     * Private, so a Builder is obtained only through DaggerDependencyComponent.builder().
     */
    private Builder() {}

    /**
     * Each call creates a new component with fresh providers. Helpers cached by DoubleCheck are
     * thus shared only among objects injected through the same component.
     */
    public DependencyComponent build() {
      // Example: builder().build() with no appModule throws IllegalStateException. Its message is
      // AppModule's canonical class name followed by " must be set".
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The default is written into this builder, so a second build() reuses that same
      // DependencyModule instance.
      if (dependencyModule == null) {
        this.dependencyModule = new DependencyModule();
      }
      // Hands this builder to the constructor, which reads both module fields in initialize.
      return new DaggerDependencyComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected here with a NullPointerException from Preconditions, rather than
      // surfacing later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      // Returns the builder for chained calls.
      return this;
    }

    public Builder dependencyModule(DependencyModule dependencyModule) {
      // An explicit module replaces the default. Passing null fails here rather than falling back
      // to the default.
      this.dependencyModule = Preconditions.checkNotNull(dependencyModule);
      return this;
    }
  }
}
