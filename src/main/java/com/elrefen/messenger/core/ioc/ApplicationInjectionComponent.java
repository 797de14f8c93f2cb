/*
 * Gathers the app's injection entry points into one interface: it inherits the feature provider
 * interfaces listed after extends and adds its own methods. Screens ask for their component by
 * passing a module, an AppActivityModule for all but one of them. Receivers, services, tasks and
 * the sync worker ask with no argument. The application object and three other objects instead
 * hand themselves to inject methods to have their injected members set. The interface carries the
 * @Singleton scope annotation.
 */
package com.elrefen.messenger.core.ioc;

import com.elrefen.accountwidget.ioc.AccountWidgetSettingsActivityInjectionActivityComponent;
import com.elrefen.accountwidget.ioc.WidgetAppInjectionComponent;
import com.elrefen.acquisition.core.ioc.AcquisitionActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.AcquisitionNotificationActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.AcquisitionSuccessActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.AddressActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.CompletedFlowFeedbackActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.ContactMethodsActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.IdentityActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.PersonalDataActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.PhoneValidationActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.PhoneVerificationPinActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.RequirementsActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.ScanDocumentActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.ShowAcquisitionNotificationBroadcastReceiverInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.SignatureActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.SummaryActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.TariffSelectionActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.UploadDocumentPicturesActivityInjectionComponentProvider;
import com.elrefen.acquisition.core.ioc.ValidateIdentityActivityInjectionComponentProvider;
import com.elrefen.common.concurrent.jobschedule.workmanager.SyncWorker;
import com.elrefen.core.systemstatistics.SystemStatisticsBroadcastReceiver;
import com.elrefen.droidagent.DeviceBootBroadcastReceiver;
import com.elrefen.inappmessages.ioc.InAppMessageActivityInjectionComponentProvider;
import com.elrefen.inbox.ioc.InboxActivityInjectionActivityComponent;
import com.elrefen.ioc.ActivityModule;
import com.elrefen.ioc.AppActivityModule;
import com.elrefen.ioc.AppInjectionComponent;
import com.elrefen.messenger.MessengerApplication;
import com.elrefen.messenger.albums.ui.PhotoViewActivity;
import com.elrefen.messenger.appupdate.ui.AppUpdateActivity;
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity;
import com.elrefen.messenger.bugvideoreport.BugVideoReportService;
import com.elrefen.messenger.cacheviewer.view.CacheViewerActivity;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.view.GifViewActivity;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.view.VideoPlayerActivity;
import com.elrefen.messenger.conversations.conversationscreen.ui.view.ChatActivity;
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity;
import com.elrefen.messenger.explore.ExploreInjectionActivityComponent;
import com.elrefen.messenger.global.login.view.ForgotPasswordActivity;
import com.elrefen.messenger.global.login.view.StartActivity;
import com.elrefen.messenger.global.novum.ioc.LoginSession;
import com.elrefen.messenger.global.signup.view.SignUpActivity;
import com.elrefen.messenger.global.signup.view.SignUpWithEmailActivity;
import com.elrefen.messenger.ipcommlineselector.view.IpCommsLineSelectorActivity;
import com.elrefen.messenger.mvno.ui.MvnoNotificationDismissedBroadcastReceiver;
import com.elrefen.messenger.notifications.fcm.FcmIntentService;
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTask;
import com.elrefen.messenger.notifications.wearable.WearableChatNotificationsReceiver;
import com.elrefen.messenger.pim.ui.AskSyncContactsPermissionsActivity;
import com.elrefen.messenger.push2talk.ui.recording.AmplitudeFeedbackWave;
import com.elrefen.messenger.push2talk.ui.recording.SimpleRecordProgressBar;
import com.elrefen.messenger.receiver.MessengerBootReceiver;
import com.elrefen.messenger.settings.sync.SettingsSyncTask;
import com.elrefen.messenger.settings.ui.view.SettingsGroupActivity;
import com.elrefen.messenger.settingsdetail.ui.view.ChatStatusActivity;
import com.elrefen.messenger.settingsdetail.ui.view.DeveloperSettingsActivity;
import com.elrefen.messenger.settingsdetail.ui.view.SettingsDetailActivity;
import com.elrefen.messenger.shareinchat.gallery.GalleryActivity;
import com.elrefen.messenger.support.area.ui.view.SupportSubtopicsActivity;
import com.elrefen.messenger.support.area.ui.view.SupportTopicActivity;
import com.elrefen.messenger.support.area.ui.view.TopicDiagnosticConfirmationActivity;
import com.elrefen.messenger.support.diagnostics.ui.view.SupportDiagnosticsActivity;
import com.elrefen.messenger.support.legacyticketing.ui.view.CreateLegacyTicketActivity;
import com.elrefen.messenger.support.postsurvey.ui.PostSurveyActivity;
import com.elrefen.messenger.support.supportflow.ui.view.SupportFlowActivity;
import com.elrefen.messenger.support.ticketing.detail.ui.view.TicketDetailActivity;
import com.elrefen.messenger.support.ticketing.list.ui.view.TicketsListActivity;
import com.elrefen.messenger.tracking.AppsFlyerDeepLinkingActivity;
import com.elrefen.messenger.ui.activity.InvalidAppActivity;
import com.elrefen.messenger.ui.activity.MainActivity;
import com.elrefen.messenger.ui.activity.WebViewActivity;
import com.elrefen.messenger.ui.component.view.AutoImageView;
import com.elrefen.messenger.verifyphone.receiver.SmsReceiver;
import com.elrefen.messenger.verifyphone.view.CountryCodePickerActivity;
import com.elrefen.messenger.verifyphone.view.VerifyPhoneActivity;
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerActivity;
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerOpenerActivity;
import com.elrefen.messenger.web.ui.DebugWebviewModeDetailActivity;
import com.elrefen.nativecontacts.debug.ioc.NativeContactsActivityInjectionComponentProvider;
import com.elrefen.securesession.ioc.PinActivityInjectionActivityComponent;
import com.elrefen.securesession.ioc.PinNfeActivityInjectionActivityComponent;
import com.elrefen.ui.core.component.catalog.ioc.ComponentCatalogActivityInjectionActivityComponent;
import com.elrefen.ui.core.component.feedback.screen.ioc.FeedbackScreenActivityInjectionActivityComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Each interface after extends adds that feature's getters, so an implementation must provide all
 * of them as well as the methods declared below. A new feature's screen is wired in by adding its
 * provider here, and the order of this list has no effect.
 */
@Singleton
public interface ApplicationInjectionComponent extends
    AppInjectionComponent,
    WidgetAppInjectionComponent,
    AcquisitionActivityInjectionComponentProvider,
    TariffSelectionActivityInjectionComponentProvider,
    NativeContactsActivityInjectionComponentProvider,
    RequirementsActivityInjectionComponentProvider,
    PhoneValidationActivityInjectionComponentProvider,
    ContactMethodsActivityInjectionComponentProvider,
    IdentityActivityInjectionComponentProvider,
    ScanDocumentActivityInjectionComponentProvider,
    UploadDocumentPicturesActivityInjectionComponentProvider,
    PersonalDataActivityInjectionComponentProvider,
    ValidateIdentityActivityInjectionComponentProvider,
    AddressActivityInjectionComponentProvider,
    SummaryActivityInjectionComponentProvider,
    SignatureActivityInjectionComponentProvider,
    PhoneVerificationPinActivityInjectionComponentProvider,
    AcquisitionSuccessActivityInjectionComponentProvider,
    ShowAcquisitionNotificationBroadcastReceiverInjectionComponentProvider,
    AcquisitionNotificationActivityInjectionComponentProvider,
    AccountWidgetSettingsActivityInjectionActivityComponent,
    ExploreInjectionActivityComponent,
    PinActivityInjectionActivityComponent,
    PinNfeActivityInjectionActivityComponent,
    ComponentCatalogActivityInjectionActivityComponent,
    FeedbackScreenActivityInjectionActivityComponent,
    CompletedFlowFeedbackActivityInjectionComponentProvider,
    InAppMessageActivityInjectionComponentProvider,
    InboxActivityInjectionActivityComponent {

  // The calling activity builds and passes the module. @NotNull states that the module must be
  // given and that the result is never null, but it is only a marker and performs no check of its
  // own at run time.
  @NotNull
  VideoPlayerActivity.InjectionComponent getVideoPlayerInjectionComponent(
      @NotNull AppActivityModule module);

  // Members follow no grouping by kind or name, and where one sits changes nothing, so a new
  // getter can go anywhere in the body.
  @NotNull
  DeveloperSettingsActivity.InjectionComponent getDeveloperSettingsInjectionComponent(
      @NotNull AppActivityModule module);

  // Diagnostics is one of several support screens, along with topic, subtopics, diagnostic
  // confirmation, flow, legacy ticket, tickets list, ticket detail and post-survey, and each has a
  // getter of its own rather than sharing one component.
  @NotNull
  SupportDiagnosticsActivity.InjectionComponent getSupportDiagnosticsInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  IpCommsLineSelectorActivity.InjectionComponent getIpCommsLineSelectorInjectionComponent(
      @NotNull AppActivityModule module);

  // The player and its opener below are separate activities, and each has its own getter and
  // component type.
  @NotNull
  YoutubePlayerActivity.InjectionComponent getYoutubePlayerInjectionComponent(
      @NotNull AppActivityModule module);

  // Here @NotNull sits before the type on the same line rather than on its own line, which means
  // the same thing.
  @NotNull CountryCodePickerActivity.InjectionComponent getCountryCodePickerInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull PostSurveyActivity.InjectionComponent getPostSurveyInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  YoutubePlayerOpenerActivity.InjectionComponent getYoutubePlayerOpenerInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull GifViewActivity.InjectionComponent getGifViewInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull SupportFlowActivity.InjectionComponent getSupportFlowInjectionComponent(
      @NotNull AppActivityModule module);

  // Returns the LoginSession itself rather than a component, and takes no module, so any code
  // holding this interface can reach it directly.
  @NotNull LoginSession getLoginSession();

  @NotNull
  CreateLegacyTicketActivity.InjectionComponent getCreateLegacyTicketInjectionComponent(
      @NotNull AppActivityModule module);

  // This is the only screen getter here that takes an ActivityModule instead of an
  // AppActivityModule, so its caller must build that type.
  @NotNull
  DebugWebviewModeDetailActivity.InjectionComponent getDebugWebviewModeDetailInjectionComponent(
      @NotNull ActivityModule activityModule);

  // The application instance is created by Android, not by this component, so it is passed in to
  // have its injected members set; any code relying on those members must run after this call.
  void inject(@NotNull MessengerApplication messengerApplication);

  // This and the next two inject methods follow the same pattern for objects the component does
  // not construct, and their injected fields stay unset until the call is made.
  void inject(@NotNull AmplitudeFeedbackWave amplitudeFeedbackWave);

  void inject(@NotNull SimpleRecordProgressBar simpleRecordProgressBar);

  void inject(@NotNull AutoImageView autoImageView);

  // Getters with no parameter, like this one, serve services, receivers, tasks and the worker,
  // which unlike screens supply no module.
  @NotNull FcmIntentService.InjectionComponent getFcmIntentServiceInjectionComponent();

  @NotNull
  InvalidAppActivity.InjectionComponent getInvalidAppInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  SystemStatisticsBroadcastReceiver.InjectionComponent getSystemStatisticsInjectionComponent();

  // Sign-up has two screens, this one and SignUpWithEmailActivity at the end of the body, and each
  // has its own component.
  @NotNull
  SignUpActivity.InjectionComponent getSignUpInjectionComponent(@NotNull AppActivityModule module);

  // This is one of two boot receivers with a component here; the other is
  // DeviceBootBroadcastReceiver's, further down, and each is requested separately.
  @NotNull
  MessengerBootReceiver.InjectionComponent getMessengerBootInjectionComponent();

  @NotNull
  TopicDiagnosticConfirmationActivity.InjectionComponent getTopicDiagnosticConfirmationInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  AppUpdateActivity.InjectionComponent getAppUpdateInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  WearableChatNotificationsReceiver.InjectionComponent getWearableChatNotificationsInjectionComponent();

  // Background work takes no module either: the settings sync task, the sync worker and the
  // non-authenticated push subscription task.
  @NotNull SettingsSyncTask.InjectionComponent getSettingsSyncInjectionComponent();

  @NotNull
  TicketDetailActivity.InjectionComponent getTicketDetailInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  PhotoViewActivity.InjectionComponent getPhotoViewInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  SmsReceiver.InjectionComponent getSmsReceiverInjectionComponent();

  @NotNull
  BugVideoReportService.InjectionComponent getBugVideoReportInjectionComponent();

  @NotNull SupportTopicActivity.InjectionComponent getSupportTopicInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull SyncWorker.InjectionComponent getSyncWorkerInjectionComponent();

  // The main screen uses the same AppActivityModule form as every other screen except the debug
  // webview one.
  @NotNull
  MainActivity.InjectionComponent getMainInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  DeviceBootBroadcastReceiver.InjectionComponent getDeviceBootInjectionComponent();

  // Settings detail, settings group and chat status are separate screens, each requesting its own
  // component.
  @NotNull
  SettingsDetailActivity.InjectionComponent getSettingsDetailInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  NonAuthenticatedPushSubscribeTask.InjectionComponent getNonAuthenticatedPushSubscribeInjectionComponent();

  @NotNull
  TicketsListActivity.InjectionComponent getTicketsListInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  MvnoNotificationDismissedBroadcastReceiver.InjectionComponent getMvnoNotificationDismissedInjectionComponent();

  @NotNull
  AskSyncContactsPermissionsActivity.InjectionComponent getAskSyncContactsPermissionsInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  GalleryActivity.InjectionComponent getGalleryInjectionComponent(
      @NotNull AppActivityModule module);

  // Phone verification involves this screen, the country code picker and SmsReceiver, each with
  // its own component; only the two screens pass a module.
  @NotNull
  VerifyPhoneActivity.InjectionComponent getVerifyPhoneInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  AppsFlyerDeepLinkingActivity.InjectionComponent getAppsFlyerDeepLinkingInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  ChatStatusActivity.InjectionComponent getChatStatusInjectionComponent(
      @NotNull AppActivityModule module);

  // There are two deep-linking entry activities, this general one and the AppsFlyer one above, and
  // each requests a separate component.
  @NotNull
  DeepLinkingActivity.InjectionComponent getDeepLinkingInjectionComponent(
      @NotNull AppActivityModule module);

  // The chat screen's component is separate from those of the GIF and video viewers declared
  // above, whose classes sit under the same conversation-screen package.
  @NotNull
  ChatActivity.InjectionComponent getChatInjectionComponent(@NotNull AppActivityModule module);

  @NotNull
  ForgotPasswordActivity.InjectionComponent getForgotPasswordInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull SettingsGroupActivity.InjectionComponent getSettingsGroupInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull WebViewActivity.InjectionComponent getWebViewInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull
  CacheViewerActivity.InjectionComponent getCacheViewerInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull SupportSubtopicsActivity.InjectionComponent getSupportSubtopicsInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull StartActivity.InjectionComponent getStartInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull AssistantMainActivity.InjectionComponent getAssistantMainInjectionComponent(
      @NotNull AppActivityModule module);

  @NotNull SignUpWithEmailActivity.InjectionComponent getSignUpWithEmailInjectionComponent(
      @NotNull AppActivityModule module);
}
