/*
 * Dagger module that binds the config, chat, notification and push-to-talk use-case interfaces and
 * mappers to concrete classes. Each provider returns its argument unchanged, so Dagger builds the
 * implementation through its own injectable constructor and then exposes it under the interface or
 * generic mapper type that consumers ask for. No provider carries a scope annotation, so any
 * sharing of instances comes from the implementation classes themselves. A new use case needs one
 * such provider, or Dagger reports the missing binding at compile time when the interface is
 * injected.
 */
package com.elrefen.messenger.config.ioc;

import com.elrefen.chat.helper.ChatConfigurationProvider;
import com.elrefen.commons.mapper.Mapper;
import com.elrefen.core.chat.MessengerChatLifecycleManager;
import com.elrefen.core.navigation.domain.Section;
import com.elrefen.messenger.chat.config.domain.ChatSessionConfig;
import com.elrefen.messenger.chat.config.ioc.GetChatSessionConfigInteractor;
import com.elrefen.messenger.chat.config.ioc.GetSecureSessionResponseToChatSessionConfigMapper;
import com.elrefen.messenger.chat.config.usecase.GetChatSessionConfig;
import com.elrefen.messenger.config.domain.LocaleConfig;
import com.elrefen.messenger.config.domain.PhotosSessionConfig;
import com.elrefen.messenger.config.domain.SystemStatsSessionConfig;
import com.elrefen.messenger.config.usecase.GetLocaleConfig;
import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig;
import com.elrefen.messenger.config.usecase.GetPhoneVerificationSessionConfig;
import com.elrefen.messenger.config.usecase.GetPhotosSessionConfig;
import com.elrefen.messenger.config.usecase.GetSystemStatsSessionConfig;
import com.elrefen.messenger.config.usecase.GetUserSubscriptionFeaturesConfig;
import com.elrefen.messenger.config.usecase.SetAPIClientEndpoint;
import com.elrefen.messenger.config.usecase.SetPushRegistration;
import com.elrefen.messenger.config.usecase.UpdatePhoneVerificationIsRequired;
import com.elrefen.messenger.login.network.ApiHomeScreen;
import com.elrefen.messenger.login.network.GetSecureSessionResponse;
import com.elrefen.messenger.notifications.fcm.config.domain.FCMConfig;
import com.elrefen.messenger.notifications.fcm.config.ioc.GetFCMConfigInteractor;
import com.elrefen.messenger.notifications.fcm.config.ioc.GetSecureSessionResponseToFCMConfigMapper;
import com.elrefen.messenger.notifications.fcm.config.usecase.GetFCMConfig;
import com.elrefen.messenger.push2talk.config.usecase.GetPushToTalkSessionConfig;
import com.elrefen.messenger.push2talk.config.usecase.IsPushToTalkEnabled;
import com.elrefen.messenger.support.chat.ioc.GetPushToTalkSessionConfigInteractor;
import com.elrefen.messenger.support.chat.ioc.IsPushToTalkEnabledInteractor;
import com.elrefen.support.chat.config.domain.GetSupportChatSessionConfig;
import com.elrefen.support.chat.config.domain.GetSupportChatSessionConfigImpl;

import dagger.Module;
import dagger.Provides;

@Module public class ConfigModule {

  /**
   * Exposes the chat lifecycle manager itself as the chat configuration provider, so both types
   * resolve to whatever instance Dagger supplies for MessengerChatLifecycleManager.
   */
  @Provides
  public ChatConfigurationProvider provideChatConfigurationProvider(
      MessengerChatLifecycleManager messengerChatLifecycleManager) {
    return messengerChatLifecycleManager;
  }

  /**
   * Dagger keys include the full generic type, so each Mapper<GetSecureSessionResponse, X> below
   * is a separate binding, and a consumer asking for one target type receives only the mapper
   * bound for it.
   */
  @Provides
  public Mapper<GetSecureSessionResponse, ChatSessionConfig> provideChatSessionConfigMapper(
      GetSecureSessionResponseToChatSessionConfigMapper mapper) {
    return mapper;
  }

  /**
   * The only mapper here whose source is not GetSecureSessionResponse: it converts a home-screen
   * API item into a navigation Section.
   */
  @Provides public Mapper<ApiHomeScreen, Section> provideSectionMapper(
      ApiHomeScreenToSectionMapper mapper) {
    return mapper;
  }

  @Provides
  public Mapper<GetSecureSessionResponse, LocaleConfig> provideLocaleConfigMapper(
      GetSecureSessionResponseToLocaleConfigMapper mapper) {
    return mapper;
  }

  @Provides public Mapper<GetSecureSessionResponse, PhotosSessionConfig> providePhotosSessionConfigMapper(
      GetSecureSessionResponseToPhotosSessionConfigMapper mapper) {
    return mapper;
  }

  @Provides public Mapper<GetSecureSessionResponse, SystemStatsSessionConfig> provideSystemStatsConfigMapper(
        GetSecureSessionResponseToSystemStatsConfigMapper mapper) {
    return mapper;
  }

  @Provides public Mapper<GetSecureSessionResponse, FCMConfig> provideFCMConfigMapper(
      GetSecureSessionResponseToFCMConfigMapper mapper) {
    return mapper;
  }

  @Provides public GetChatSessionConfig provideGetChatSessionConfig(
      GetChatSessionConfigInteractor interactor) {
    return interactor;
  }

  @Provides public GetLocaleConfig provideGetLocaleConfig(
        GetLocaleConfigInteractor interactor) {
    return interactor;
  }

  @Provides public GetMVNOSessionConfig provideGetMVNOSessionConfig(
      GetMVNOSessionConfigInteractor interactor) {
    return interactor;
  }

  @Provides public GetPhoneVerificationSessionConfig provideGetPhoneVerificationSessionConfig(
        GetPhoneVerificationSessionConfigInteractor interactor) {
    return interactor;
  }

  @Provides public GetPhotosSessionConfig provideGetPhotosSessionConfig(
      GetPhotosSessionConfigInteractor interactor) {
    return interactor;
  }

  @Provides public GetSystemStatsSessionConfig provideGetSystemStatsSessionConfig(
      GetSystemStatsSessionConfigInteractor interactor) {
    return interactor;
  }

  @Provides public GetUserSubscriptionFeaturesConfig provideGetUserSubscriptionFeaturesConfig(
      GetUserSubscriptionFeaturesConfigInteractor interactor) {
    return interactor;
  }

  /**
   * Endpoint setting and push registration are void setter use cases; their interactors forward
   * the value straight to a repository.
   */
  @Provides public SetAPIClientEndpoint provideSetAPIClientEndpoint(
      SetAPIClientEndpointInteractor interactor) {
    return interactor;
  }

  @Provides public SetPushRegistration provideSetPushRegistration(
      SetPushRegistrationInteractor interactor) {
    return interactor;
  }

  @Provides public UpdatePhoneVerificationIsRequired provideUpdatePhoneVerificationIsRequired(
        UpdatePhoneVerificationIsRequiredInteractor interactor) {
    return interactor;
  }

  /**
   * The FCM and push-to-talk bindings come from the notifications and support-chat packages, so
   * this module also wires use cases defined outside the config package.
   */
  @Provides public GetFCMConfig provideGetFCMConfig(
      GetFCMConfigInteractor interactor) {
    return interactor;
  }

  @Provides public GetPushToTalkSessionConfig provideGetPushToTalkSessionConfig(
      GetPushToTalkSessionConfigInteractor interactor) {
    return interactor;
  }

  @Provides public IsPushToTalkEnabled provideIsPushToTalkEnabled(
      IsPushToTalkEnabledInteractor interactor) {
    return interactor;
  }

  /**
   * Here the implementation class is an Impl rather than an Interactor, but it is returned
   * unchanged in the same way.
   */
  @Provides public GetSupportChatSessionConfig provideGetSupportChatSessionConfig(
        GetSupportChatSessionConfigImpl impl) {
    return impl;
  }
}
