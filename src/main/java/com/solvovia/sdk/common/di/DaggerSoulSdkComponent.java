/*
 * Wires the SDK's object graph with Dagger. The Builder collects a Context, a SoulConfig, an
 * AuthDataStorage and a DeviceIdProvider, and the constructor then runs initialize. That method
 * creates one Provider per dependency, ordered so that each provider exists before any later
 * provider that takes it as an argument. Most providers are wrapped in DoubleCheck, so each yields
 * one shared instance per component; the few left unwrapped call their module method again on
 * every get. Data flows from the config and storage into HTTP clients, Retrofit instances and API
 * interfaces, then into repositories and feature facades, and finally into the SoulSdk root that
 * soulSdk returns.
 */
package com.solvovia.sdk.common.di;

import android.content.Context;

import com.google.gson.Gson;
import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.SoulSdk;
import com.solvovia.sdk.app.SoulApplication;
import com.solvovia.sdk.app.data.rest.AppApi;
import com.solvovia.sdk.app.di.SoulApplicationModule;
import com.solvovia.sdk.app.di.SoulApplicationModule_ApplicationRepositoryFactory;
import com.solvovia.sdk.app.di.SoulApplicationModule_SoulApplicationFactory;
import com.solvovia.sdk.app.domain.ApplicationRepository;
import com.solvovia.sdk.auth.SoulAuth;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.auth.data.rest.AuthApi;
import com.solvovia.sdk.auth.data.rest.interceptors.AuthInterceptor;
import com.solvovia.sdk.auth.data.rest.interceptors.ChatAuthInterceptor;
import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData;
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentInterceptor;
import com.solvovia.sdk.auth.di.AuthenticatorsModule;
import com.solvovia.sdk.auth.di.AuthenticatorsModule_EmailAuthenticatorLazyFactory;
import com.solvovia.sdk.auth.di.AuthenticatorsModule_FacebookAuthenticatorLazyFactory;
import com.solvovia.sdk.auth.di.AuthenticatorsModule_GoogleAuthenticatorLazyFactory;
import com.solvovia.sdk.auth.di.AuthenticatorsModule_LoginAuthenticatorFactory;
import com.solvovia.sdk.auth.di.AuthenticatorsModule_PhoneAuthenticatorLazyFactory;
import com.solvovia.sdk.auth.di.SoulAuthModule;
import com.solvovia.sdk.auth.di.SoulAuthModule_AuthStateProviderFactory;
import com.solvovia.sdk.auth.di.SoulAuthModule_AuthenticatorFactoryFactory;
import com.solvovia.sdk.auth.di.SoulAuthModule_SoulAuthFactory;
import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider;
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator;
import com.solvovia.sdk.auth.domain.model.CredentialsType;
import com.solvovia.sdk.blocks.SoulBlocks;
import com.solvovia.sdk.blocks.data.rest.BlocksApi;
import com.solvovia.sdk.blocks.di.SoulBlocksModule;
import com.solvovia.sdk.blocks.di.SoulBlocksModule_BlockKothFactory;
import com.solvovia.sdk.blocks.di.SoulBlocksModule_BlocksRepositoryFactory;
import com.solvovia.sdk.blocks.di.SoulBlocksModule_SoulBlocksFactory;
import com.solvovia.sdk.blocks.domain.BlocksRepository;
import com.solvovia.sdk.blocks.domain.SoulBlockKoth;
import com.solvovia.sdk.common.data.NetworkStateProvider;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.common.data.ws.WebSocket;
import com.solvovia.sdk.common.data.ws.impl.ConnectionRestorer;
import com.solvovia.sdk.common.data.ws.impl.WebSocketConnectionRequestBuilder;
import com.solvovia.sdk.common.domain.DeviceIdProvider;
import com.solvovia.sdk.communication.SoulCalls;
import com.solvovia.sdk.communication.SoulChats;
import com.solvovia.sdk.communication.SoulCommunication;
import com.solvovia.sdk.communication.SoulContacts;
import com.solvovia.sdk.communication.SoulMessages;
import com.solvovia.sdk.communication.calls.data.rest.CallsApi;
import com.solvovia.sdk.communication.calls.domain.CallsRepository;
import com.solvovia.sdk.communication.chats.data.rest.ChatsApi;
import com.solvovia.sdk.communication.chats.domain.ChatsRepository;
import com.solvovia.sdk.communication.contacts.data.rest.ContactsApi;
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository;
import com.solvovia.sdk.communication.di.SoulCommunicationModule;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_CallsRepositoryFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_ChatsRepositoryFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_ConnectionRestorerFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_ContactsRepositoryFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_HistoryRetrieverFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_MessageCreatorFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_MessagesRepositoryFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_SoulCallsFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_SoulChatsFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_SoulCommunicationFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_SoulContactsFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_SoulMessagesFactory;
import com.solvovia.sdk.communication.di.SoulCommunicationModule_WsMessagesSourceFactory;
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi;
import com.solvovia.sdk.communication.messages.data.ws.HistoryRetriever;
import com.solvovia.sdk.communication.messages.data.ws.WSMessagesSource;
import com.solvovia.sdk.communication.messages.domain.MessageCreator;
import com.solvovia.sdk.communication.messages.domain.MessagesRepository;
import com.solvovia.sdk.events.SoulEvents;
import com.solvovia.sdk.events.data.rest.EventsApi;
import com.solvovia.sdk.events.di.SoulEventsModule;
import com.solvovia.sdk.events.di.SoulEventsModule_EventsRepositoryFactory;
import com.solvovia.sdk.events.di.SoulEventsModule_SoulEventsFactory;
import com.solvovia.sdk.events.domain.EventsRepository;
import com.solvovia.sdk.media.FilesDownloader;
import com.solvovia.sdk.media.SoulAlbums;
import com.solvovia.sdk.media.SoulAudio;
import com.solvovia.sdk.media.SoulMedia;
import com.solvovia.sdk.media.SoulPhotos;
import com.solvovia.sdk.media.data.rest.MediaApi;
import com.solvovia.sdk.media.di.SoulMediaModule;
import com.solvovia.sdk.media.di.SoulMediaModule_FilesDownloaderFactory;
import com.solvovia.sdk.media.di.SoulMediaModule_MediaRepositoryFactory;
import com.solvovia.sdk.media.di.SoulMediaModule_SoulAlbumsFactory;
import com.solvovia.sdk.media.di.SoulMediaModule_SoulAudioFactory;
import com.solvovia.sdk.media.di.SoulMediaModule_SoulMediaFactory;
import com.solvovia.sdk.media.di.SoulMediaModule_SoulPhotosFactory;
import com.solvovia.sdk.media.domain.MediaRepository;
import com.solvovia.sdk.purchases.SoulPurchases;
import com.solvovia.sdk.purchases.data.rest.PurchasesApi;
import com.solvovia.sdk.purchases.di.SoulPurchasesModule;
import com.solvovia.sdk.purchases.di.SoulPurchasesModule_PurchasesRepositoryFactory;
import com.solvovia.sdk.purchases.di.SoulPurchasesModule_SoulPurchasesFactory;
import com.solvovia.sdk.purchases.domain.PurchasesRepository;
import com.solvovia.sdk.reactions.SoulReactions;
import com.solvovia.sdk.reactions.data.rest.ReactionsApi;
import com.solvovia.sdk.reactions.di.SoulReactionsModule;
import com.solvovia.sdk.reactions.di.SoulReactionsModule_ReactionsRepositoryFactory;
import com.solvovia.sdk.reactions.di.SoulReactionsModule_SoulReactionsFactory;
import com.solvovia.sdk.reactions.domain.ReactionsRepository;
import com.solvovia.sdk.users.SoulAnnouncement;
import com.solvovia.sdk.users.SoulFeed;
import com.solvovia.sdk.users.SoulGift;
import com.solvovia.sdk.users.SoulRecommendations;
import com.solvovia.sdk.users.SoulUsers;
import com.solvovia.sdk.users.SoulUsersSets;
import com.solvovia.sdk.users.data.rest.AnnouncementApi;
import com.solvovia.sdk.users.data.rest.FeedApi;
import com.solvovia.sdk.users.data.rest.GiftsApi;
import com.solvovia.sdk.users.data.rest.UsersApi;
import com.solvovia.sdk.users.di.SoulUsersModule;
import com.solvovia.sdk.users.di.SoulUsersModule_AnnouncementRepositoryFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_CurrentUserProviderFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_FeedRepositoryFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_GiftsRepositoryFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_RecommendationsFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_SoulAnnouncementFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_SoulFeedFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_SoulGiftsFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_SoulUsersFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_UserPatcherFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_UsersRepositoryFactory;
import com.solvovia.sdk.users.di.SoulUsersModule_UsersSetsFactory;
import com.solvovia.sdk.users.domain.AnnouncementRepository;
import com.solvovia.sdk.users.domain.CurrentUserProvider;
import com.solvovia.sdk.users.domain.FeedRepository;
import com.solvovia.sdk.users.domain.GiftsRepository;
import com.solvovia.sdk.users.domain.UserPatcher;
import com.solvovia.sdk.users.domain.UsersRepository;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Holds only providers, never built objects, so building the component creates no SDK objects
 * until a get reaches them. Each field is assigned once in initialize, except
 * responseHandlerProvider, which is assigned twice to break a dependency cycle.
 */
public final class DaggerSoulSdkComponent implements SoulSdkComponent {
  /**
   * Wraps the caller's SoulConfig in an InstanceFactory, which returns that same object on every
   * get, so no DoubleCheck wrapper is needed.
   */
  private Provider<SoulConfig> configProvider;

  /**
   * Memoized, so the Retrofit builder, error handler, users repository and WebSocket message
   * source all receive the same Gson instance.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Kept as the raw factory type and not memoized. Each get calls the module method again, so the
   * unsecured, secured and chat Retrofit providers each trigger their own module call for a
   * builder.
   */
  private NetworkModule_RetrofitBuilderFactory retrofitBuilderProvider;

  /**
   * Logging interceptor for the REST clients; the WebSocket client gets a separate one from
   * webSocketLoggingInterceptorProvider.
   */
  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Memoized and shared by the REST user-agent interceptor and the WebSocket request builder, so
   * both sides work from one builder instance.
   */
  private Provider<UserAgentBuilder> userAgentBuilderProvider;

  /**
   * Like the user-agent builder, the same DeviceData instance reaches both the REST user-agent
   * interceptor and the WebSocket request builder.
   */
  private Provider<DeviceData> deviceDataProvider;

  private Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  /**
   * Not memoized: the unsecured, secured and chat clients each call the module for their own
   * builder. Each call receives the same memoized logging and user-agent interceptor instances.
   */
  private NetworkModule_HttpClientBuilderFactory httpClientBuilderProvider;

  /**
   * Client built from the shared builder source without the auth interceptor; it backs the
   * unsecured Retrofit and the unsecured App, Auth and Users APIs.
   */
  private Provider<OkHttpClient> unsecuredHttpClientProvider;

  private Provider<Retrofit> unsecuredRetrofitProvider;

  /**
   * Unsecured and secured variants of the same API type live side by side; repositories that take
   * both pick one per call.
   */
  private Provider<AppApi> unsecuredAppApiProvider;

  /**
   * Caller-supplied AuthDataStorage. It feeds the HMAC builder, auth state, authenticators,
   * response handler and several repositories, so they all read the same stored auth data.
   */
  private Provider<AuthDataStorage> storageProvider;

  /**
   * One HMAC builder instance serves the REST auth interceptor, the chat auth interceptor and the
   * WebSocket request builder.
   */
  private Provider<HmacBuilder> hmacBuilderProvider;

  private Provider<AuthInterceptor> authInterceptorProvider;

  /**
   * Built from the same builder source as the unsecured client plus the auth interceptor; nearly
   * every feature API below is created on the Retrofit that wraps it.
   */
  private Provider<OkHttpClient> securedHttpClientProvider;

  private Provider<Retrofit> securedRetrofitProvider;

  private Provider<AppApi> securedAppApiProvider;

  private Provider<AuthStateProvider> authStateProvider;

  private Provider<Context> contextProvider;

  private Provider<NetworkStateProvider> networkStateProvider;

  private Provider<AuthApi> unsecuredAuthApiProvider;

  private Provider<AuthApi> securedAuthApiProvider;

  /**
   * Starts as a DelegateFactory placeholder and is later replaced by the memoized handler
   * provider; see the cycle handling in initialize.
   */
  private Provider<ResponseHandler> responseHandlerProvider;

  private Provider<CurrentUserProvider> currentUserProvider;

  /**
   * Memoizes a Lazy rather than an authenticator, so the authenticator map always hands out the
   * same Lazy object. How and when that Lazy builds its authenticator is left to the module.
   */
  private Provider<Lazy<SoulAuthenticator>> loginAuthenticatorProvider;

  private Provider<Lazy<SoulAuthenticator>> emailAuthenticatorLazyProvider;

  private Provider<Lazy<SoulAuthenticator>> phoneAuthenticatorLazyProvider;

  private Provider<Lazy<SoulAuthenticator>> googleAuthenticatorLazyProvider;

  private Provider<Lazy<SoulAuthenticator>> facebookAuthenticatorLazyProvider;

  /**
   * Five entries keyed by CredentialsType. MapFactory calls each entry's provider when the map is
   * requested, and because those providers are memoized, every map it returns holds the same Lazy
   * objects.
   */
  private Provider<Map<CredentialsType, Lazy<SoulAuthenticator>>> mapOfCredentialsTypeAndLazyOfSoulAuthenticatorProvider;

  /**
   * Built from the authenticator map and auth state. It is shared by SoulAuth and, through the
   * token refresher, by the response handler's error path.
   */
  private Provider<AuthenticatorProvider> authenticatorFactoryProvider;

  /**
   * Not memoized; its only consumer is the error handler factory, which asks for it whenever it is
   * itself asked.
   */
  private NetworkModule_TokenRefresherFactory tokenRefresherProvider;

  /**
   * Not memoized, but its only consumer is the memoized response handler, so in practice it is
   * requested once per component.
   */
  private NetworkModule_ErrorHandlerFactory errorHandlerProvider;

  /**
   * Takes no graph dependencies; like the error handler, it is only read when the memoized
   * response handler is first built.
   */
  private NetworkModule_TimeSynchronizerFactory timeSynchronizerProvider;

  private Provider<ApplicationRepository> applicationRepositoryProvider;

  private Provider<UsersApi> unsecuredUsersApiProvider;

  private Provider<UsersApi> securedUsersApiProvider;

  private Provider<UsersRepository> usersRepositoryProvider;

  private Provider<SoulApplication> soulApplicationProvider;

  private Provider<SoulAuth> soulAuthProvider;

  private Provider<UserPatcher> userPatcherProvider;

  private Provider<SoulRecommendations> recommendationsProvider;

  private Provider<FeedApi> feedApiProvider;

  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<SoulFeed> soulFeedProvider;

  private Provider<GiftsApi> giftsApiProvider;

  private Provider<GiftsRepository> giftsRepositoryProvider;

  private Provider<SoulGift> soulGiftsProvider;

  private Provider<AnnouncementApi> announcementApiProvider;

  private Provider<AnnouncementRepository> announcementRepositoryProvider;

  private Provider<SoulAnnouncement> soulAnnouncementProvider;

  private Provider<SoulUsersSets> usersSetsProvider;

  private Provider<SoulUsers> soulUsersProvider;

  private Provider<ReactionsApi> reactionsApiProvider;

  private Provider<ReactionsRepository> reactionsRepositoryProvider;

  private Provider<SoulReactions> soulReactionsProvider;

  private Provider<MediaApi> mediaApiProvider;

  private Provider<MediaRepository> mediaRepositoryProvider;

  private Provider<SoulAlbums> soulAlbumsProvider;

  private Provider<SoulPhotos> soulPhotosProvider;

  private Provider<SoulAudio> soulAudioProvider;

  private Provider<FilesDownloader> filesDownloaderProvider;

  private Provider<SoulMedia> soulMediaProvider;

  private Provider<EventsApi> eventsApiProvider;

  private Provider<EventsRepository> eventsRepositoryProvider;

  private Provider<SoulEvents> soulEventsProvider;

  private Provider<PurchasesApi> purchasesApiProvider;

  private Provider<PurchasesRepository> purchasesRepositoryProvider;

  private Provider<SoulPurchases> soulPurchasesProvider;

  private Provider<ContactsApi> contactsApiProvider;

  private Provider<ContactsRepository> contactsRepositoryProvider;

  private Provider<SoulContacts> soulContactsProvider;

  private Provider<ChatsApi> chatsApiProvider;

  private Provider<ChatsRepository> chatsRepositoryProvider;

  private Provider<SoulChats> soulChatsProvider;

  private Provider<MessageCreator> messageCreatorProvider;

  /**
   * Unlike AuthInterceptor, which takes only the HMAC builder, this interceptor also receives the
   * config.
   */
  private Provider<ChatAuthInterceptor> chatAuthInterceptorProvider;

  private Provider<OkHttpClient> chatHttpClientProvider;

  /**
   * The chat Retrofit takes the config directly as well as a builder; the unsecured and secured
   * Retrofits get the config only through the builder.
   */
  private Provider<Retrofit> chatRetrofitProvider;

  private Provider<MessagesApi> messagesApiProvider;

  /**
   * A second logging interceptor from WebSocketModule, kept apart from the REST one so the socket
   * client is configured independently.
   */
  private Provider<HttpLoggingInterceptor> webSocketLoggingInterceptorProvider;

  /**
   * WebSocket HTTP client, built only from its own logging interceptor rather than from
   * httpClientBuilderProvider, so the REST user-agent and auth interceptors are not passed to it.
   */
  private Provider<OkHttpClient> httpClientProvider;

  private Provider<WebSocketConnectionRequestBuilder> wsRequestBuilderProvider;

  /**
   * The plain socket; consumers never take it directly, only through
   * provideWebSocketClientProvider, which wraps it.
   */
  private Provider<WebSocket> provideWebSocketProvider;

  /**
   * The wrapped socket client shared by the connection restorer and the WebSocket message source,
   * so both act on one connection object.
   */
  private Provider<WebSocket> provideWebSocketClientProvider;

  private Provider<ConnectionRestorer> connectionRestorerProvider;

  private Provider<HistoryRetriever> historyRetrieverProvider;

  private Provider<WSMessagesSource> wsMessagesSourceProvider;

  private Provider<MessagesRepository> messagesRepositoryProvider;

  private Provider<SoulMessages> soulMessagesProvider;

  private Provider<CallsApi> callsApiProvider;

  private Provider<CallsRepository> callsRepositoryProvider;

  private Provider<SoulCalls> soulCallsProvider;

  private Provider<SoulCommunication> soulCommunicationProvider;

  private Provider<BlocksApi> blocksApiProvider;

  private Provider<BlocksRepository> blocksRepositoryProvider;

  private Provider<SoulBlockKoth> blockKothProvider;

  private Provider<SoulBlocks> soulBlocksProvider;

  /**
   * Root of the graph; memoized, so every soulSdk call on one component returns the same SoulSdk.
   */
  private Provider<SoulSdk> soulSdkProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked the four
   * required caller inputs before initialize reads them.
   */
  private DaggerSoulSdkComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder typed as the interface. The concrete Builder class is private, so
   * callers reach its setters through SoulSdkComponent.Builder.
   */
  public static SoulSdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The suppression covers the cast of responseHandlerProvider back to DelegateFactory. Statement
   * order matters throughout this method: each factory captures the provider objects passed to it
   * at creation time, so a field used before its assignment would be captured as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Config, storage and context are the only caller inputs read from the Builder here. The rest
    // of the method reads only module instances from it.
    this.configProvider = InstanceFactory.create(builder.config);
    this.gsonProvider = DoubleCheck.provider(NetworkModule_GsonFactory.create(builder.networkModule));
    this.retrofitBuilderProvider = NetworkModule_RetrofitBuilderFactory.create(builder.networkModule, configProvider, gsonProvider);
    this.loggingInterceptorProvider = DoubleCheck.provider(NetworkModule_LoggingInterceptorFactory.create(builder.networkModule));
    this.userAgentBuilderProvider = DoubleCheck.provider(NetworkModule_UserAgentBuilderFactory.create(builder.networkModule, configProvider));
    this.deviceDataProvider = DoubleCheck.provider(NetworkModule_DeviceDataFactory.create(builder.networkModule));
    this.userAgentInterceptorProvider = DoubleCheck.provider(NetworkModule_UserAgentInterceptorFactory.create(builder.networkModule, userAgentBuilderProvider, deviceDataProvider));
    // Any change to which interceptors every REST client carries starts here, since the unsecured,
    // secured and chat clients all come from this builder factory.
    this.httpClientBuilderProvider = NetworkModule_HttpClientBuilderFactory.create(builder.networkModule, loggingInterceptorProvider, userAgentInterceptorProvider);
    this.unsecuredHttpClientProvider = DoubleCheck.provider(NetworkModule_UnsecuredHttpClientFactory.create(builder.networkModule, httpClientBuilderProvider));
    // Unsecured and secured Retrofits share the builder source and differ only in which memoized
    // client they wrap.
    this.unsecuredRetrofitProvider = DoubleCheck.provider(NetworkModule_UnsecuredRetrofitFactory.create(builder.networkModule, retrofitBuilderProvider, unsecuredHttpClientProvider));
    this.unsecuredAppApiProvider = DoubleCheck.provider(RestApiModule_UnsecuredAppApiFactory.create(builder.restApiModule, unsecuredRetrofitProvider));
    this.storageProvider = InstanceFactory.create(builder.storage);
    // Secured chain: storage feeds the HMAC builder, which feeds the auth interceptor, which joins
    // the shared builder output in the secured client.
    this.hmacBuilderProvider = DoubleCheck.provider(NetworkModule_HmacBuilderFactory.create(builder.networkModule, storageProvider));
    this.authInterceptorProvider = DoubleCheck.provider(NetworkModule_AuthInterceptorFactory.create(builder.networkModule, hmacBuilderProvider));
    this.securedHttpClientProvider = DoubleCheck.provider(NetworkModule_SecuredHttpClientFactory.create(builder.networkModule, httpClientBuilderProvider, authInterceptorProvider));
    this.securedRetrofitProvider = DoubleCheck.provider(NetworkModule_SecuredRetrofitFactory.create(builder.networkModule, retrofitBuilderProvider, securedHttpClientProvider));
    this.securedAppApiProvider = DoubleCheck.provider(RestApiModule_SecuredAppApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    // Auth state derives from storage alone and is memoized, so authenticators, repositories and
    // SoulAuth observe one state object.
    this.authStateProvider = DoubleCheck.provider(SoulAuthModule_AuthStateProviderFactory.create(builder.soulAuthModule, storageProvider));
    this.contextProvider = InstanceFactory.create(builder.context);
    this.networkStateProvider = DoubleCheck.provider(NetworkModule_NetworkStateProviderFactory.create(builder.networkModule, contextProvider));
    this.unsecuredAuthApiProvider = DoubleCheck.provider(RestApiModule_UnsecuredAuthApiFactory.create(builder.restApiModule, unsecuredRetrofitProvider));
    this.securedAuthApiProvider = DoubleCheck.provider(RestApiModule_SecuredAuthApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    // Cycle breaker. The authenticators below need a ResponseHandler, but the handler needs the
    // error handler, which needs the token refresher, which needs the authenticator map built from
    // those same authenticators. The placeholder lets the authenticators capture a provider now;
    // calling its get before setDelegatedProvider runs throws IllegalStateException.
    this.responseHandlerProvider = new DelegateFactory<>();
    this.currentUserProvider = DoubleCheck.provider(SoulUsersModule_CurrentUserProviderFactory.create(builder.soulUsersModule));
    // Each of the five authenticator factories receives the same seven providers, including the
    // placeholder responseHandlerProvider rather than the final memoized one; they differ only in
    // which module method they call.
    this.loginAuthenticatorProvider = DoubleCheck.provider(AuthenticatorsModule_LoginAuthenticatorFactory.create(builder.authenticatorsModule, configProvider, unsecuredAuthApiProvider, securedAuthApiProvider, storageProvider, responseHandlerProvider, authStateProvider, currentUserProvider));
    this.emailAuthenticatorLazyProvider = DoubleCheck.provider(AuthenticatorsModule_EmailAuthenticatorLazyFactory.create(builder.authenticatorsModule, configProvider, unsecuredAuthApiProvider, securedAuthApiProvider, storageProvider, responseHandlerProvider, authStateProvider, currentUserProvider));
    this.phoneAuthenticatorLazyProvider = DoubleCheck.provider(AuthenticatorsModule_PhoneAuthenticatorLazyFactory.create(builder.authenticatorsModule, configProvider, unsecuredAuthApiProvider, securedAuthApiProvider, storageProvider, responseHandlerProvider, authStateProvider, currentUserProvider));
    this.googleAuthenticatorLazyProvider = DoubleCheck.provider(AuthenticatorsModule_GoogleAuthenticatorLazyFactory.create(builder.authenticatorsModule, configProvider, unsecuredAuthApiProvider, securedAuthApiProvider, storageProvider, responseHandlerProvider, authStateProvider, currentUserProvider));
    this.facebookAuthenticatorLazyProvider = DoubleCheck.provider(AuthenticatorsModule_FacebookAuthenticatorLazyFactory.create(builder.authenticatorsModule, configProvider, unsecuredAuthApiProvider, securedAuthApiProvider, storageProvider, responseHandlerProvider, authStateProvider, currentUserProvider));
    // The presize of 5 matches the five puts. The PASSWORD key maps to the login authenticator,
    // and EMAIL, PHONE, GOOGLE and FACEBOOK map to their like-named lazy authenticators.
    this.mapOfCredentialsTypeAndLazyOfSoulAuthenticatorProvider = MapFactory.<CredentialsType, Lazy<SoulAuthenticator>>builder(5).put(CredentialsType.PASSWORD, loginAuthenticatorProvider).put(CredentialsType.EMAIL, emailAuthenticatorLazyProvider).put(CredentialsType.PHONE, phoneAuthenticatorLazyProvider).put(CredentialsType.GOOGLE, googleAuthenticatorLazyProvider).put(CredentialsType.FACEBOOK, facebookAuthenticatorLazyProvider).build();
    this.authenticatorFactoryProvider = DoubleCheck.provider(SoulAuthModule_AuthenticatorFactoryFactory.create(builder.soulAuthModule, mapOfCredentialsTypeAndLazyOfSoulAuthenticatorProvider, authStateProvider));
    // The first point where the cycle closes: the token refresher depends on the authenticator
    // factory, whose authenticators already hold the response handler placeholder.
    this.tokenRefresherProvider = NetworkModule_TokenRefresherFactory.create(builder.networkModule, authenticatorFactoryProvider);
    this.errorHandlerProvider = NetworkModule_ErrorHandlerFactory.create(builder.networkModule, gsonProvider, tokenRefresherProvider);
    this.timeSynchronizerProvider = NetworkModule_TimeSynchronizerFactory.create(builder.networkModule);
    // Keeps a typed handle on the placeholder before the field is overwritten, because the
    // authenticators captured the placeholder object and need it to be filled in.
    DelegateFactory<ResponseHandler> responseHandlerProviderDelegate = (DelegateFactory<ResponseHandler>) responseHandlerProvider;
    // The real handler takes network state, the error handler, storage and the time synchronizer.
    // DoubleCheck makes it one instance whether it is reached through this field or through the
    // placeholder.
    this.responseHandlerProvider = DoubleCheck.provider(NetworkModule_ResponseHandlerFactory.create(builder.networkModule, networkStateProvider, errorHandlerProvider, storageProvider, timeSynchronizerProvider));
    // Points the placeholder at the memoized handler, closing the cycle; from here both paths
    // return the same ResponseHandler. Without this step, the first handler lookup from any
    // authenticator would throw.
    responseHandlerProviderDelegate.setDelegatedProvider(responseHandlerProvider);
    // From here on, consumers capture the memoized handler directly rather than the placeholder.
    // The application repository takes both the unsecured and secured App APIs.
    this.applicationRepositoryProvider = DoubleCheck.provider(SoulApplicationModule_ApplicationRepositoryFactory.create(builder.soulApplicationModule, unsecuredAppApiProvider, securedAppApiProvider, configProvider, storageProvider, authStateProvider, responseHandlerProvider));
    this.unsecuredUsersApiProvider = DoubleCheck.provider(RestApiModule_UnsecuredUsersApiFactory.create(builder.restApiModule, unsecuredRetrofitProvider));
    this.securedUsersApiProvider = DoubleCheck.provider(RestApiModule_SecuredUsersApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    // The users repository takes both Users API variants and is shared by SoulApplication, the
    // user patcher, recommendations, users sets and SoulUsers, so user data they fetch or store
    // passes through one repository object.
    this.usersRepositoryProvider = DoubleCheck.provider(SoulUsersModule_UsersRepositoryFactory.create(builder.soulUsersModule, unsecuredUsersApiProvider, securedUsersApiProvider, configProvider, gsonProvider, storageProvider, currentUserProvider, authStateProvider, responseHandlerProvider));
    this.soulApplicationProvider = DoubleCheck.provider(SoulApplicationModule_SoulApplicationFactory.create(builder.soulApplicationModule, applicationRepositoryProvider, usersRepositoryProvider));
    this.soulAuthProvider = DoubleCheck.provider(SoulAuthModule_SoulAuthFactory.create(builder.soulAuthModule, authenticatorFactoryProvider, authStateProvider));
    this.userPatcherProvider = DoubleCheck.provider(SoulUsersModule_UserPatcherFactory.create(builder.soulUsersModule, usersRepositoryProvider));
    this.recommendationsProvider = DoubleCheck.provider(SoulUsersModule_RecommendationsFactory.create(builder.soulUsersModule, usersRepositoryProvider));
    // Feed, gifts and announcement APIs exist only on the secured Retrofit and have no unsecured
    // variant.
    this.feedApiProvider = DoubleCheck.provider(RestApiModule_FeedApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    this.feedRepositoryProvider = DoubleCheck.provider(SoulUsersModule_FeedRepositoryFactory.create(builder.soulUsersModule, feedApiProvider, responseHandlerProvider));
    this.soulFeedProvider = DoubleCheck.provider(SoulUsersModule_SoulFeedFactory.create(builder.soulUsersModule, feedRepositoryProvider));
    this.giftsApiProvider = DoubleCheck.provider(RestApiModule_GiftsApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    this.giftsRepositoryProvider = DoubleCheck.provider(SoulUsersModule_GiftsRepositoryFactory.create(builder.soulUsersModule, giftsApiProvider, configProvider, responseHandlerProvider));
    this.soulGiftsProvider = DoubleCheck.provider(SoulUsersModule_SoulGiftsFactory.create(builder.soulUsersModule, giftsRepositoryProvider));
    this.announcementApiProvider = DoubleCheck.provider(RestApiModule_AnnouncementApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    this.announcementRepositoryProvider = DoubleCheck.provider(SoulUsersModule_AnnouncementRepositoryFactory.create(builder.soulUsersModule, announcementApiProvider, responseHandlerProvider));
    this.soulAnnouncementProvider = DoubleCheck.provider(SoulUsersModule_SoulAnnouncementFactory.create(builder.soulUsersModule, announcementRepositoryProvider));
    this.usersSetsProvider = DoubleCheck.provider(SoulUsersModule_UsersSetsFactory.create(builder.soulUsersModule, usersRepositoryProvider));
    // SoulUsers aggregates six sub-facades plus the users repository it shares with them.
    this.soulUsersProvider = DoubleCheck.provider(SoulUsersModule_SoulUsersFactory.create(builder.soulUsersModule, userPatcherProvider, recommendationsProvider, soulFeedProvider, soulGiftsProvider, soulAnnouncementProvider, usersSetsProvider, usersRepositoryProvider));
    this.reactionsApiProvider = DoubleCheck.provider(RestApiModule_ReactionsApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    this.reactionsRepositoryProvider = DoubleCheck.provider(SoulReactionsModule_ReactionsRepositoryFactory.create(builder.soulReactionsModule, configProvider, reactionsApiProvider, responseHandlerProvider));
    this.soulReactionsProvider = DoubleCheck.provider(SoulReactionsModule_SoulReactionsFactory.create(builder.soulReactionsModule, reactionsRepositoryProvider));
    this.mediaApiProvider = DoubleCheck.provider(RestApiModule_MediaApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    // The media repository is the only repository here that receives the Context; it also reads
    // the current user provider, which the authenticators and users repository share.
    this.mediaRepositoryProvider = DoubleCheck.provider(SoulMediaModule_MediaRepositoryFactory.create(builder.soulMediaModule, contextProvider, configProvider, mediaApiProvider, storageProvider, responseHandlerProvider, currentUserProvider));
    this.soulAlbumsProvider = DoubleCheck.provider(SoulMediaModule_SoulAlbumsFactory.create(builder.soulMediaModule, mediaRepositoryProvider));
    this.soulPhotosProvider = DoubleCheck.provider(SoulMediaModule_SoulPhotosFactory.create(builder.soulMediaModule, mediaRepositoryProvider));
    this.soulAudioProvider = DoubleCheck.provider(SoulMediaModule_SoulAudioFactory.create(builder.soulMediaModule, mediaRepositoryProvider));
    // FilesDownloader takes nothing from the graph beyond its module.
    this.filesDownloaderProvider = DoubleCheck.provider(SoulMediaModule_FilesDownloaderFactory.create(builder.soulMediaModule));
    this.soulMediaProvider = DoubleCheck.provider(SoulMediaModule_SoulMediaFactory.create(builder.soulMediaModule, soulAlbumsProvider, soulPhotosProvider, soulAudioProvider, filesDownloaderProvider));
    this.eventsApiProvider = DoubleCheck.provider(RestApiModule_EventsApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    this.eventsRepositoryProvider = DoubleCheck.provider(SoulEventsModule_EventsRepositoryFactory.create(builder.soulEventsModule, eventsApiProvider, responseHandlerProvider, storageProvider, configProvider));
    this.soulEventsProvider = DoubleCheck.provider(SoulEventsModule_SoulEventsFactory.create(builder.soulEventsModule, eventsRepositoryProvider));
    this.purchasesApiProvider = DoubleCheck.provider(RestApiModule_PurchasesApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    this.purchasesRepositoryProvider = DoubleCheck.provider(SoulPurchasesModule_PurchasesRepositoryFactory.create(builder.soulPurchasesModule, configProvider, purchasesApiProvider, responseHandlerProvider));
    this.soulPurchasesProvider = DoubleCheck.provider(SoulPurchasesModule_SoulPurchasesFactory.create(builder.soulPurchasesModule, purchasesRepositoryProvider));
    this.contactsApiProvider = DoubleCheck.provider(RestApiModule_ContactsApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    this.contactsRepositoryProvider = DoubleCheck.provider(SoulCommunicationModule_ContactsRepositoryFactory.create(builder.soulCommunicationModule, configProvider, contactsApiProvider, responseHandlerProvider));
    this.soulContactsProvider = DoubleCheck.provider(SoulCommunicationModule_SoulContactsFactory.create(builder.soulCommunicationModule, contactsRepositoryProvider));
    this.chatsApiProvider = DoubleCheck.provider(RestApiModule_ChatsApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    this.chatsRepositoryProvider = DoubleCheck.provider(SoulCommunicationModule_ChatsRepositoryFactory.create(builder.soulCommunicationModule, configProvider, storageProvider, chatsApiProvider, responseHandlerProvider));
    this.soulChatsProvider = DoubleCheck.provider(SoulCommunicationModule_SoulChatsFactory.create(builder.soulCommunicationModule, chatsRepositoryProvider));
    // The message creator depends only on storage, so it can be built without any network stack.
    this.messageCreatorProvider = DoubleCheck.provider(SoulCommunicationModule_MessageCreatorFactory.create(builder.soulCommunicationModule, storageProvider));
    // The chat path parallels the secured path but uses its own interceptor, client and Retrofit,
    // while reusing the shared builder source and HMAC builder.
    this.chatAuthInterceptorProvider = DoubleCheck.provider(NetworkModule_ChatAuthInterceptorFactory.create(builder.networkModule, configProvider, hmacBuilderProvider));
    this.chatHttpClientProvider = DoubleCheck.provider(NetworkModule_ChatHttpClientFactory.create(builder.networkModule, httpClientBuilderProvider, chatAuthInterceptorProvider));
    this.chatRetrofitProvider = DoubleCheck.provider(NetworkModule_ChatRetrofitFactory.create(builder.networkModule, configProvider, retrofitBuilderProvider, chatHttpClientProvider));
    // The only API interface built on the chat Retrofit. The history retriever, messages
    // repository and calls repository all use it.
    this.messagesApiProvider = DoubleCheck.provider(RestApiModule_MessagesApiFactory.create(builder.restApiModule, chatRetrofitProvider));
    this.webSocketLoggingInterceptorProvider = DoubleCheck.provider(WebSocketModule_LoggingInterceptorFactory.create(builder.webSocketModule));
    this.httpClientProvider = DoubleCheck.provider(WebSocketModule_HttpClientFactory.create(builder.webSocketModule, webSocketLoggingInterceptorProvider));
    // The WebSocket request builder receives the same config, DeviceData, user-agent builder and
    // HMAC builder instances as the REST side.
    this.wsRequestBuilderProvider = DoubleCheck.provider(WebSocketModule_WsRequestBuilderFactory.create(builder.webSocketModule, configProvider, deviceDataProvider, userAgentBuilderProvider, hmacBuilderProvider));
    this.provideWebSocketProvider = DoubleCheck.provider(WebSocketModule_ProvideWebSocketFactory.create(builder.webSocketModule, httpClientProvider, wsRequestBuilderProvider));
    this.provideWebSocketClientProvider = DoubleCheck.provider(WebSocketModule_ProvideWebSocketClientFactory.create(builder.webSocketModule, provideWebSocketProvider));
    // The restorer is built on the wrapped client, the same instance the message source receives
    // on the next line.
    this.connectionRestorerProvider = DoubleCheck.provider(SoulCommunicationModule_ConnectionRestorerFactory.create(builder.soulCommunicationModule, provideWebSocketClientProvider));
    this.historyRetrieverProvider = DoubleCheck.provider(SoulCommunicationModule_HistoryRetrieverFactory.create(builder.soulCommunicationModule, configProvider, messagesApiProvider, responseHandlerProvider, storageProvider));
    // Combines Gson, storage, the socket client, the connection restorer and the REST-backed
    // history retriever, so live socket traffic and fetched history meet in one source.
    this.wsMessagesSourceProvider = DoubleCheck.provider(SoulCommunicationModule_WsMessagesSourceFactory.create(builder.soulCommunicationModule, gsonProvider, storageProvider, provideWebSocketClientProvider, connectionRestorerProvider, historyRetrieverProvider));
    // The messages repository joins the chat REST API and the WebSocket source behind a single
    // repository.
    this.messagesRepositoryProvider = DoubleCheck.provider(SoulCommunicationModule_MessagesRepositoryFactory.create(builder.soulCommunicationModule, configProvider, messagesApiProvider, responseHandlerProvider, wsMessagesSourceProvider));
    this.soulMessagesProvider = DoubleCheck.provider(SoulCommunicationModule_SoulMessagesFactory.create(builder.soulCommunicationModule, messageCreatorProvider, messagesRepositoryProvider));
    this.callsApiProvider = DoubleCheck.provider(RestApiModule_CallsApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    // The calls repository spans two stacks: the calls API on the secured Retrofit and the
    // messages API on the chat Retrofit.
    this.callsRepositoryProvider = DoubleCheck.provider(SoulCommunicationModule_CallsRepositoryFactory.create(builder.soulCommunicationModule, configProvider, callsApiProvider, messagesApiProvider, responseHandlerProvider));
    this.soulCallsProvider = DoubleCheck.provider(SoulCommunicationModule_SoulCallsFactory.create(builder.soulCommunicationModule, callsRepositoryProvider));
    this.soulCommunicationProvider = DoubleCheck.provider(SoulCommunicationModule_SoulCommunicationFactory.create(builder.soulCommunicationModule, soulContactsProvider, soulChatsProvider, soulMessagesProvider, soulCallsProvider));
    this.blocksApiProvider = DoubleCheck.provider(RestApiModule_BlocksApiFactory.create(builder.restApiModule, securedRetrofitProvider));
    this.blocksRepositoryProvider = DoubleCheck.provider(SoulBlocksModule_BlocksRepositoryFactory.create(builder.soulBlocksModule, configProvider, blocksApiProvider, responseHandlerProvider));
    this.blockKothProvider = DoubleCheck.provider(SoulBlocksModule_BlockKothFactory.create(builder.soulBlocksModule, blocksRepositoryProvider));
    this.soulBlocksProvider = DoubleCheck.provider(SoulBlocksModule_SoulBlocksFactory.create(builder.soulBlocksModule, blockKothProvider));
    // The root takes nine feature facades; building it through soulSdk pulls each facade and,
    // through them, their dependencies.
    this.soulSdkProvider = DoubleCheck.provider(SoulSdkModule_SoulSdkFactory.create(builder.soulSdkModule, soulApplicationProvider, soulAuthProvider, soulUsersProvider, soulReactionsProvider, soulMediaProvider, soulEventsProvider, soulPurchasesProvider, soulCommunicationProvider, soulBlocksProvider));
  }

  @Override
  public SoulSdk soulSdk() {
    return soulSdkProvider.get();
  }

  /**
   * Collects the four caller inputs. No setter assigns the module fields, so the first build
   * always fills them with default-constructed modules.
   */
  private static final class Builder implements SoulSdkComponent.Builder {
    private SoulSdkModule soulSdkModule;

    private SoulApplicationModule soulApplicationModule;

    private RestApiModule restApiModule;

    private NetworkModule networkModule;

    private SoulAuthModule soulAuthModule;

    private AuthenticatorsModule authenticatorsModule;

    private SoulUsersModule soulUsersModule;

    private SoulReactionsModule soulReactionsModule;

    private SoulMediaModule soulMediaModule;

    private SoulEventsModule soulEventsModule;

    private SoulPurchasesModule soulPurchasesModule;

    private SoulCommunicationModule soulCommunicationModule;

    private WebSocketModule webSocketModule;

    private SoulBlocksModule soulBlocksModule;

    private Context context;

    private SoulConfig config;

    private AuthDataStorage storage;

    private DeviceIdProvider deviceIdProvider;

    private Builder() {
    }

    @Override
    public SoulSdkComponent build() {
      // Each unset module is default-constructed. On a repeat build these checks skip, and the
      // modules from the first build are reused.
      if (soulSdkModule == null) {
        this.soulSdkModule = new SoulSdkModule();
      }
      if (soulApplicationModule == null) {
        this.soulApplicationModule = new SoulApplicationModule();
      }
      if (restApiModule == null) {
        this.restApiModule = new RestApiModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (soulAuthModule == null) {
        this.soulAuthModule = new SoulAuthModule();
      }
      if (authenticatorsModule == null) {
        this.authenticatorsModule = new AuthenticatorsModule();
      }
      if (soulUsersModule == null) {
        this.soulUsersModule = new SoulUsersModule();
      }
      if (soulReactionsModule == null) {
        this.soulReactionsModule = new SoulReactionsModule();
      }
      if (soulMediaModule == null) {
        this.soulMediaModule = new SoulMediaModule();
      }
      if (soulEventsModule == null) {
        this.soulEventsModule = new SoulEventsModule();
      }
      if (soulPurchasesModule == null) {
        this.soulPurchasesModule = new SoulPurchasesModule();
      }
      if (soulCommunicationModule == null) {
        this.soulCommunicationModule = new SoulCommunicationModule();
      }
      if (webSocketModule == null) {
        this.webSocketModule = new WebSocketModule();
      }
      if (soulBlocksModule == null) {
        this.soulBlocksModule = new SoulBlocksModule();
      }
      // The four caller inputs have no defaults. A missing one fails with IllegalStateException
      // naming its type, and the checks run in this order, so only the first missing input is
      // reported.
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      if (config == null) {
        throw new IllegalStateException(SoulConfig.class.getCanonicalName() + " must be set");
      }
      if (storage == null) {
        throw new IllegalStateException(AuthDataStorage.class.getCanonicalName() + " must be set");
      }
      if (deviceIdProvider == null) {
        throw new IllegalStateException(DeviceIdProvider.class.getCanonicalName() + " must be set");
      }
      // Each build returns a new component with its own memoized instances; two components from
      // one Builder share only its modules and caller inputs.
      return new DaggerSoulSdkComponent(this);
    }

    @Override
    public Builder context(Context context) {
      // checkNotNull throws NullPointerException on null, so a bad argument fails here rather than
      // at build. Calling a setter again replaces the earlier value.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder config(SoulConfig config) {
      // The same config object is handed to every consumer through its InstanceFactory, so it must
      // be complete before build.
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder storage(AuthDataStorage storage) {
      // The storage set here is the single AuthDataStorage that every consumer in the graph
      // shares.
      this.storage = Preconditions.checkNotNull(storage);
      return this;
    }

    @Override
    public Builder deviceIdProvider(DeviceIdProvider deviceIdProvider) {
      // Required by build like the other three inputs; a null argument is rejected here.
      this.deviceIdProvider = Preconditions.checkNotNull(deviceIdProvider);
      return this;
    }
  }
}
