/*
 * Builds the app's settings screen from an XML preference resource, then prunes and wires its
 * entries in three stages. onCreatePreferences inflates the screen and removes voice entries
 * according to feature flags. onActivityCreated attaches click and change listeners. Each onResume
 * loads a per-key availability map once, until settingsLoaded is cleared; it then hides the
 * entries the map marks hidden and configures the rest, or configures with dependent entries
 * disabled if loading fails. Most network actions check connectivity first and otherwise show a
 * snackbar whose retry re-enters the same method.
 */
package com.elrefen.messenger.settings.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.elrefen.chat.provider.ChatStateProvider;
import com.elrefen.commons.base.Optional;
import com.elrefen.commons.log.Logger;
import com.elrefen.logging.session.ElrefenSessionTracker;
import com.elrefen.messenger.R;
import com.elrefen.messenger.callsaving.view.CallSavingSettingsDetailsFragment;
import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.permissions.SystemPermissionRequestCode;
import com.elrefen.messenger.settings.domain.SettingSection;
import com.elrefen.messenger.settings.ioc.SettingsModule;
import com.elrefen.messenger.settings.ui.ButtonPreference;
import com.elrefen.messenger.ui.activity.MainActivity;
import com.elrefen.messenger.util.DebugDialog;
import com.elrefen.messenger.util.SystemUtils;
import com.elrefen.messenger.voip.domain.TurnServer;
import com.elrefen.messenger.voip.feature.osintegration.ui.view.OutgoingCallChooserSettingsActivity;
import com.elrefen.ui.feedback.FeedbackProvider;

import java.util.HashMap;
import java.util.Map;

import unnamed.PreferenceCallbacks;
import unnamed.VoipConfigProvider;
import unnamed.ComponentHolder;
import unnamed.SessionInvalidator;
import unnamed.LoggerFactory;
import unnamed.ConnectionManager;
import unnamed.PostLoginTimings;
import unnamed.TaskCallbacks;
import unnamed.ErrorCallbacks;
import unnamed.ActivityComponent;
import unnamed.DebugFlags;
import unnamed.DebugInfoTask;
import unnamed.ScreenName;
import unnamed.VideoReportEnabler;
import unnamed.ActivityResultHandler;
import unnamed.VideoReportOffUseCase;
import unnamed.StartupTask;
import unnamed.ActivityResult;
import unnamed.ContactsRefreshTask;
import unnamed.VoipOptionsController;
import unnamed.TurnSettings;
import unnamed.TurnSettingsRepository;
import unnamed.PushManager;
import unnamed.TurnServerStore;
import unnamed.ComponentBuilder;
import unnamed.UrlConfig;
import unnamed.BasePreferenceFragment;
import unnamed.LogoutManager;
import unnamed.RenewSessionTask;
import unnamed.IntentBuilderFactory;
import unnamed.PushRegistrar;
import unnamed.CallOptionsController;
import unnamed.ContactsRefresher;
import unnamed.DataRefresher;
import unnamed.ScreenTracker;
import unnamed.PreferenceTask;
import unnamed.EnvironmentProvider;
import unnamed.AlphaDialog;
import unnamed.SettingsLoaderSource;
import unnamed.SettingsData;
import unnamed.SettingsAvailability;
import unnamed.SettingsItemDecoration;
import unnamed.BaseActivity;
import unnamed.DebugCommands;
import unnamed.LeakCanaryConfig;
import unnamed.OsIntegrationSettings;
import unnamed.PermissionHandler;
import unnamed.UserAccountManager;
import unnamed.SessionLogoutController;
import unnamed.ProgressDialogBuilder;
import unnamed.AlertDialogBuilder;
import javax.inject.Provider;
import unnamed.HockeyAppLauncher;
import unnamed.PasswordChangeUseCase;
import unnamed.LoginNavigator;

/**
 * Only posted Runnables matter for the Handler.Callback role, because handleMessage declines every
 * message. createComponent builds this fragment's component from SettingsModule.
 */
@ScreenName(value = "SettingsActivity")
public class SettingsFragment extends BasePreferenceFragment implements Handler.Callback, PreferenceCallbacks.Callback, ComponentHolder {

    /**
     * These public collaborators are never assigned in this class, so each must be set before the
     * lifecycle step that first uses it. For example, startupTaskProvider is needed in onCreate
     * and voiceSettingsProvider in onCreatePreferences, while most of the rest are only read in
     * click handlers.
     */
    public Provider<VideoReportOffUseCase> videoReportOffUseCase;
    public ChatStateProvider chatStateProvider;
    public ConnectionMonitor connectionMonitor;
    public PushRegistrar pushRegistrar;
    public ScreenTracker screenTracker;
    public SessionInvalidator sessionInvalidator;
    public SystemUtils systemUtils;
    public OsIntegrationSettings voiceSettingsProvider;
    public IntentBuilderFactory intentBuilderFactory;
    public DebugCommands debugCommands;
    public FeedbackProvider feedbackProvider;
    public Provider<PreferenceTask> preferenceTaskProvider;
    public LogoutManager logoutManager;
    public VoipOptionsController voipOptionsController;
    public CallOptionsController callOptionsController;
    public SessionLogoutController sessionLogoutController;
    public VoipConfigProvider voipConfigProvider;
    public PostLoginTimings postLoginTimings;
    public ElrefenSessionTracker sessionTracker;
    public TurnSettingsRepository turnSettingsRepository;
    public PermissionHandler permissionHandler;
    public EnvironmentProvider environmentProvider;
    public DataRefresher dataRefresher;
    public Provider<StartupTask> startupTaskProvider;
    public SettingsLoaderSource settingsLoaderSource;
    public ConnectionManager connectionManager;
    public UserAccountManager accountManager;
    public PasswordChangeUseCase passwordChangeUseCase;
    public RenewSessionTask renewSessionTask;
    public VideoReportEnabler videoReportEnabler;
    public Provider<ActivityResultHandler> resultHandlerProvider;
    public ContactsRefreshTask contactsRefreshTask;
    public ContactsRefresher contactsRefresher;
    public PushManager pushManager;
    public TurnServerStore turnServerStore;
    public DebugInfoTask debugInfoTask;

    /**
     * These keys must match the keys in R.xml.preference_screen. findPreference returns null for
     * an absent key, and most callers skip that case. LOGOUT and NOTIFICATIONS_SETTINGS are
     * dereferenced without a check, so both entries must exist in the XML.
     */
    private static final String PREF_SCREEN = "prefs.screen";
    private static final String PREF_GENERAL = "prefs.general";
    private static final String PREF_VOICE_DIGITAL = "prefs.voz_digital";
    private static final String PREF_VOICE_DIGITAL_OUTGOING_CALLS = "prefs.voz_digital_outgoing_calls";
    private static final String PREF_VOICE_DIGITAL_INCOMING_CALLS = "prefs.voz_digital_incoming_calls";
    private static final String PREF_VOICE_DIGITAL_CALL_SAVING = "prefs.call_saving";
    private static final String PREF_MY_PHONEBOOKS = "prefs.my_phonebooks";
    private static final String VOIP_TURN_SERVER = "voip_turn_server";
    private static final String BUGS_VIDEO_REPORT = "bug_video_report";
    private static final String HOCKEY_APP = "hockey_app";
    private static final String INVALIDATE_SESSION = "invalidate_session";
    private static final String INVALIDATE_AUTH = "invalidate_auth";
    private static final String INVALIDATE_CREDENTIALS = "invalidate_credentials";
    private static final String RENEW_SESSION = "renew_session";
    private static final String CONTACTS_REFRESH = "contacts_refresh";
    private static final String CHANGE_URL = "change_url";
    private static final String VIEW_INSTALL_PARAMETERS = "view_install_parameters";
    private static final String ALPHA_DIALOG = "ALPHA_DIALOG";
    private static final String SEND_FEEDBACK = "send_feedback";
    private static final String DEBUG_INFO = "debug_info";
    private static final String NATIVE_CONTACTS_SYNC = "native_contacts_sync";
    private static final String PIM_SYNC = "PIM_sync";
    private static final String LEAK_CANARY_CRASH_PREF = "prefs.leak_canary_crash";
    private static final String LEAK_CANARY_ACTIVITY_PREF = "prefs.leak_canary_activity";
    private static final String LOGOUT = "prefs.logout";
    private static final String IMPERSONATE = "impersonate";
    private static final String SUPPORT_FEEDBACK = "prefs.support_feedback";
    private static final String PERSONAL_DATA_PREF = "prefs.personal_data";
    private static final String BLOCKED_CONTACTS = "prefs.blocked_contacts";
    private static final String NOTIFICATIONS_TYPE = "prefs.notifications_type";
    private static final String NOTIFICATIONS_SETTINGS = "prefs.notifications_settings";
    private static final String LICENSES = "prefs.licenses";
    private static final String APP_VERSION_UPDATE = "prefs.version_update";
    private static final String VERSION_INFO = "prefs.version_info";

    /**
     * The version entry opens the debug dialog after this many taps, provided no gap between taps
     * reaches RESET_TIMER_DELAY_MS. Each tap restarts the 5000 ms reset, so ten taps one second
     * apart succeed, while a six-second pause after tap 7 drops the count back to 0.
     */
    private static final int SHOW_DEBUG_INFO_REQUESTS = 10;
    /**
     * These request codes are passed to the video-report and contacts-refresh tasks and are routed
     * in onActivityResult. Web pages use request code 1, which matches neither and falls through
     * to the superclass.
     */
    private static final int VIDEO_REPORT_PERMISSION_REQUEST_CODE = 2;
    private static final int REFRESH_CONTACTS_PERMISSION_REQUEST_CODE = 3;

    private static final int RESET_TIMER_DELAY_MS = 5000;

    /**
     * This boolean extra is set to true on the MainActivity intent that is launched after a
     * successful logout.
     */
    private static final String RESTART_FLAG = "extra_restart";

    /**
     * This dialog is created lazily by showLoadingDialog and kept, so a later call can see whether
     * it is still showing and avoid stacking a second one.
     */
    private ProgressDialog logoutProgressDialog;
    /**
     * The count rises with each version tap. It returns to 0 when tapCounterReset runs, when the
     * threshold is reached, and whenever configurePreferences runs.
     */
    private int debugTapCount;
    /**
     * The map stays null until the first successful load. It is keyed by names such as "help",
     * "update", "callSaving" and "incomingCalls", and each entry carries a URL, a hidden flag and
     * a state.
     */
    private Map<String, SettingsAvailability.Entry> settingsAvailability;
    /**
     * This flag gates loadSettings. A successful load sets it, and the page openers clear it so
     * that the next onResume fetches the map again. A failed load leaves it false, so the next
     * resume retries.
     */
    private boolean settingsLoaded = false;
    /**
     * The Handler is bound to the Looper of the thread that constructs the fragment and is used
     * only to delay tapCounterReset.
     */
    private final Handler handler = new Handler(this);
    /**
     * The same Runnable instance is reused so that removeCallbacks can cancel the pending reset
     * before a new one is posted.
     */
    private final Runnable tapCounterReset = new Runnable() {
        @Override
        public void run() {
            debugTapCount = 0;
        }
    };
    private final Logger logger = LoggerFactory.getLogger();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate takes a fresh task from the provider and runs it.
        startupTaskProvider.get()
                .execute();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String s) {
        // Voice entries are removed right after inflation, so they are never shown when their
        // flags are off.
        addPreferencesFromResource(R.xml.preference_screen);
        applyCallSettingsVisibility();
    }

    @Override
    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        RecyclerView recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
        // Removing the item animator makes entries that are removed after the asynchronous load
        // disappear without animation.
        recyclerView.addItemDecoration(new SettingsItemDecoration(getActivity()));
        recyclerView.setItemAnimator(null);
        return recyclerView;
    }

    @Override
    public void setDivider(Drawable drawable) {
        // The drawable passed in is ignored; divider_padding is always used.
        super.setDivider(getResources().getDrawable(R.drawable.divider_padding));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here because the preferences already exist, having been inflated
        // in onCreatePreferences during onCreate.
        setupPreferenceListeners();
    }

    /**
     * Decision table: if voice is off, all three children and the group go. Otherwise each hidden
     * direction is removed on its own, and when both directions are hidden, call saving and the
     * group go too. For example, with outgoing on and incoming unavailable, only the incoming
     * entry is removed. Children are removed before their group so that the lookups inside the
     * group still succeed.
     */
    private void applyCallSettingsVisibility() {
        if (shouldHideVoiceDigital()) {
            removePreferenceFrom(PREF_VOICE_DIGITAL, PREF_VOICE_DIGITAL_OUTGOING_CALLS);
            removePreferenceFrom(PREF_VOICE_DIGITAL, PREF_VOICE_DIGITAL_INCOMING_CALLS);
            removePreferenceFrom(PREF_VOICE_DIGITAL, PREF_VOICE_DIGITAL_CALL_SAVING);
            removePreferenceGroup(PREF_VOICE_DIGITAL);
        } else {
            if (shouldHideOutgoingCalls()) {
                removePreferenceFrom(PREF_VOICE_DIGITAL, PREF_VOICE_DIGITAL_OUTGOING_CALLS);
            }
            if (shouldHideIncomingCalls()) {
                removePreferenceFrom(PREF_VOICE_DIGITAL, PREF_VOICE_DIGITAL_INCOMING_CALLS);
            }
            if (shouldHideIncomingCalls() && shouldHideOutgoingCalls()) {
                removePreferenceFrom(PREF_VOICE_DIGITAL, PREF_VOICE_DIGITAL_CALL_SAVING);
                removePreferenceGroup(PREF_VOICE_DIGITAL);
            }
            if (shouldHideVoipPermission()) {
            }
        }
    }

    private boolean shouldHideVoiceDigital() {
        return !voiceSettingsProvider.isVozDigitalEnabled();
    }

    private boolean shouldHideOutgoingCalls() {
        return !voiceSettingsProvider.isOutgoingCallsEnabled();
    }

    private boolean shouldHideIncomingCalls() {
        // Incoming calls are hidden when they are either disabled or unavailable, so both flags
        // must be true for the entry to stay.
        return !voiceSettingsProvider.isIncomingCallsEnabled() || !voiceSettingsProvider.isIncomingCallsAvailable();
    }

    private boolean shouldHideVoipPermission() {
        return !permissionHandler.isPermissionGranted();
    }

    private void removePreferenceGroup(String preferenceCategory) {
        // A null category makes removePreferenceFrom take its top-level branch.
        removePreferenceFrom(null, preferenceCategory);
    }

    /**
     * Missing categories and keys are skipped silently. The top-level branch finds the key
     * anywhere in the tree but removes it from PREF_SCREEN, so it relies on that key being a
     * direct child of the screen.
     */
    private void removePreferenceFrom(String categoryKey, String preferenceKey) {
        if (categoryKey != null) {
            PreferenceGroup category = (PreferenceGroup) findPreference(categoryKey);
            if (category != null) {
                Preference prefToRemove = category.findPreference(preferenceKey);
                if (prefToRemove != null) {
                    category.removePreference(prefToRemove);
                }
            }
        } else {
            Preference prefToRemove = findPreference(preferenceKey);
            if (prefToRemove != null) {
                PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference(PREF_SCREEN);
                preferenceScreen.removePreference(prefToRemove);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is tracked on every resume, and loading follows, because a page opener may
        // have cleared settingsLoaded while the screen was away.
        screenTracker.track(getActivity());
        loadSettings();
    }

    private void loadSettings() {
        // A load runs only when no successful load has happened since the flag was last cleared,
        // so ordinary resumes do not refetch the map.
        if (!settingsLoaded) {
            showLoadingState();
            settingsLoaderSource.load()
                    .done(new TaskCallbacks.SuccessCallback<SettingsData>(this) {
                        @Override
                        public void onSuccess(SettingsData settingsData) {
                            hideLoadingState();
                            settingsLoaded = true;
                            settingsAvailability = settingsData.getSettings();
                            // A copy of the map, built with the HashMap copy constructor, is
                            // handed to the session tracker, so later changes to the tracker's map
                            // do not alter settingsAvailability.
                            sessionTracker.registerUrls(new HashMap<String, UrlConfig.Entry>(settingsAvailability));
                            // Hidden entries are removed before configuration, so
                            // configurePreferences finds only the entries that survive and wires
                            // those.
                            hideUnavailablePreferences();
                            configurePreferences();
                            setupImpersonatePreference(settingsData.canImpersonate());
                        }
                    })
                    .fail(new ErrorCallbacks.FailureCallback<Exception>(this) {
                        @Override
                        public void onFailure(Exception e) {
                            hideLoadingState();
                            // On failure settingsLoaded stays false. configurePreferences then
                            // removes call saving and disables the entries that depend on loaded
                            // data.
                            configurePreferences();
                        }
                    });
        }
    }

    private void showLoadingState() {
        // The callback can arrive after the fragment is detached, when getActivity would be null.
        // The cast also requires the host activity to be a BaseActivity.
        if (isAdded()) {
            ((BaseActivity) getActivity()).showProgress();
        }
    }

    private void hideLoadingState() {
        if (isAdded()) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    private void setupPreferenceListeners() {
        // The logout entry must be a ButtonPreference, because the cast and the listener call
        // assume it exists.
        ButtonPreference logoutButton = (ButtonPreference) findPreference(LOGOUT);
        logoutButton.setButtonClickedListener(this::onLogoutButtonClicked);

        Preference settings = findPreference(NOTIFICATIONS_SETTINGS);
        settings.setOnPreferenceClickListener(this::onNotificationsSettingsClicked);

        Preference supportFeedback = findPreference(SUPPORT_FEEDBACK);
        if (supportFeedback != null) {
            // At this point the flag is usually still false. configurePreferences later sets this
            // entry's enabled state and click listener again, replacing the ones set here.
            supportFeedback.setEnabled(settingsLoaded);
            supportFeedback.setOnPreferenceClickListener(this::onHelpClicked);
        }

        Preference turnServer = findPreference(VOIP_TURN_SERVER);
        if (turnServer != null) {
            turnServer.setOnPreferenceClickListener(this::onTurnServerClicked);
        }

        Preference hockeyApp = findPreference(HOCKEY_APP);
        if (hockeyApp != null) {
            hockeyApp.setOnPreferenceClickListener(this::onUpdateSystemClicked);
        }

        Preference invalidateSession = findPreference(INVALIDATE_SESSION);
        if (invalidateSession != null) {
            invalidateSession.setOnPreferenceClickListener(this::onInvalidateSessionClicked);
        }

        Preference invalidateAuth = findPreference(INVALIDATE_AUTH);
        if (invalidateAuth != null) {
            invalidateAuth.setOnPreferenceClickListener(this::onInvalidateAuthClicked);
        }

        Preference invalidateCredentials = findPreference(INVALIDATE_CREDENTIALS);
        if (invalidateCredentials != null) {
            invalidateCredentials.setOnPreferenceClickListener(this::onInvalidateCredentialsClicked);
        }

        Preference renewSession = findPreference(RENEW_SESSION);
        if (renewSession != null) {
            // The task is captured in a local when listeners are set up, so reassigning
            // renewSessionTask later does not change what this click runs.
            RenewSessionTask task = renewSessionTask;
            renewSession.setOnPreferenceClickListener(preference -> executeTask(task, preference));
        }

        Preference contactsRefresh = findPreference(CONTACTS_REFRESH);
        if (contactsRefresh != null) {
            // The click is consumed without any action.
            contactsRefresh.setOnPreferenceClickListener(this::onNoOpClicked);
        }

        Preference pimSync = findPreference(PIM_SYNC);
        if (pimSync != null) {
            // Whatever its key suggests, this entry starts callOptionsController.
            pimSync.setOnPreferenceClickListener(this::onCallOptionsClicked);
        }

        Preference videoReport = findPreference(BUGS_VIDEO_REPORT);
        if (videoReport != null) {
            videoReport.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            // On Lollipop and later, checking the box starts the enabler with
                            // request code 2, whose result comes back through onActivityResult,
                            // while unchecking runs the off use case. The change is accepted at
                            // once in both cases. Below Lollipop a toast is shown and false is
                            // returned, so the checkbox keeps its old value.
                            boolean isChecked = (boolean) newValue;
                            boolean changeAccepted = true;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (isChecked) {
                                    videoReportEnabler.create(SettingsFragment.this, VIDEO_REPORT_PERMISSION_REQUEST_CODE).execute();
                                } else {
                                    videoReportOffUseCase.get()
                                            .execute();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.video_report_api_fail, Toast.LENGTH_LONG).show();
                                changeAccepted = false;
                            }
                            return changeAccepted;
                        }
                    });
        }

        Preference phonebooks = findPreference(PREF_MY_PHONEBOOKS);
        if (phonebooks != null) {
            phonebooks.setOnPreferenceClickListener(this::onContactsRefreshClicked);
        }

        setupVoiceDigitalPreferences();

        Preference changeUrl = findPreference(CHANGE_URL);
        if (changeUrl != null) {
            // The summary shows the custom URL when one is set and is otherwise blank.
            changeUrl.setSummary(environmentProvider.getCustomUrl()
                    .isPresent() ? environmentProvider.getCustomUrl()
                    .get() : "");
            changeUrl.setOnPreferenceClickListener(this::onAlphaDialogClicked);
        }

        Preference viewInstallParameters = findPreference(VIEW_INSTALL_PARAMETERS);
        if (viewInstallParameters != null) {
            viewInstallParameters.setOnPreferenceClickListener(this::onInstallParametersClicked);
        }

        Preference sendFeedBack = findPreference(SEND_FEEDBACK);
        if (sendFeedBack != null) {
            sendFeedBack.setOnPreferenceClickListener(this::onFeedbackClicked);
        }

        setupDebugInfoPreference();

        Preference nativeContacts = findPreference(NATIVE_CONTACTS_SYNC);
        if (nativeContacts != null) {
            // Whatever its key suggests, this entry starts voipOptionsController.
            nativeContacts.setOnPreferenceClickListener(this::onVoipOptionsClicked);
        }

        setupLeakCanaryPreferences();
    }

    private void onLogoutButtonClicked(final View view) {
        showLogoutDialog();
    }

    private boolean onNotificationsSettingsClicked(final Preference preference) {
        SettingSection section = SettingSection.NOTIFICATIONS;
        // The notifications section is refreshed through dataRefresher, with no connectivity check
        // and no follow-up callback.
        dataRefresher.refresh(section).execute();
        return true;
    }

    private boolean onHelpClicked(final Preference preference) {
        String helpUrl = getString(R.string.url_help);
        // The resource string becomes the page title. The URL itself comes from the availability
        // entry "help", so nothing opens until the map is loaded.
        openWebPageIfConnected("help", helpUrl);
        return true;
    }

    private boolean onTurnServerClicked(final Preference preference) {
        showTurnServerDialog();
        return true;
    }

    private boolean onUpdateSystemClicked(final Preference preference) {
        Intent intent = new Intent("com.elrefen.core.update.UpdateSystem");
        // A broadcast with a fixed action is sent through the application context, and whatever
        // receives it handles the update.
        getActivity().getApplicationContext().sendBroadcast(intent);
        return true;
    }

    private boolean onInvalidateSessionClicked(final Preference preference) {
        logger.d("SettingsActivity", "Session invalidated, force API error 301");
        // The stored session is replaced with a fixed literal; the log line records that the aim
        // is to make later API calls fail.
        sessionInvalidator.overrideSession("fh3j5g3j45j435");
        return true;
    }

    private boolean onInvalidateAuthClicked(final Preference preference) {
        logger.d("SettingsActivity", "Auth invalidated, force header renew");
        // Only the auth value is replaced here; the session stays as it is.
        sessionInvalidator.overrideAuth("fh3j5g3j45j435");
        return true;
    }

    // Overwrites every stored credential with garbage values.
    private boolean onInvalidateCredentialsClicked(final Preference preference) {
        sessionInvalidator.overrideSession("!@#$!#@$!#@$!@#$");
        sessionInvalidator.overrideAuth("!@#$!@#$!@#$#!@");
        sessionInvalidator.overrideCredential("!@#$!@#$!@#$");
        sessionInvalidator.overrideSecret("$!@#$!@#$");
        return true;
    }

    /**
     * This helper is static and ignores the preference, so the listener depends only on the
     * captured task.
     */
    private static boolean executeTask(RenewSessionTask task, final Preference preference) {
        task.execute();
        return true;
    }

    private boolean onNoOpClicked(final Preference preference) {
        return true;
    }

    private boolean onCallOptionsClicked(final Preference preference) {
        callOptionsController.start();
        return true;
    }

    private boolean onContactsRefreshClicked(final Preference preference) {
        refreshContacts();
        return true;
    }

    private boolean onAlphaDialogClicked(final Preference preference) {
        AlphaDialog.newInstance()
                .show(getFragmentManager(), ALPHA_DIALOG);
        return true;
    }

    private boolean onInstallParametersClicked(final Preference preference) {
        showInstallIdDialog();
        return true;
    }

    private boolean onFeedbackClicked(final Preference preference) {
        // Registration is repeated on every tap, just before the feedback activity is opened.
        HockeyAppLauncher.register(getActivity(), "YOUR_HOCKEYAPP_APP_ID", null);
        HockeyAppLauncher.showFeedbackActivity(getActivity());
        return true;
    }

    private boolean onVoipOptionsClicked(final Preference preference) {
        voipOptionsController.start();
        return true;
    }

    private void refreshContacts() {
        // When online, the task runs with request code 3, and its result is routed in
        // onActivityResult to contactsRefresher. When offline, the snackbar's retry calls this
        // method again, which checks connectivity afresh.
        if (connectionMonitor.isConnected()) {
            contactsRefreshTask.create(this, REFRESH_CONTACTS_PERMISSION_REQUEST_CODE)
                    .execute();
        } else {
            View view = getView();
            String noDataMessage = getString(R.string.contacts_no_data);
            feedbackProvider.makeSnackbarForText(view, noDataMessage)
                    .setAction(R.string.retry, this::onRefreshContactsButton)
                    .show();
        }
    }

    private void onRefreshContactsButton(final View view) {
        refreshContacts();
    }

    private void setupLeakCanaryPreferences() {
        CheckBoxPreference leakCanary = (CheckBoxPreference) findPreference(LEAK_CANARY_CRASH_PREF);
        if (leakCanary != null) {
            // The entry is visible only in debug builds. It starts from the stored LeakCanary
            // setting, and each toggle writes the new value straight back.
            leakCanary.setVisible(DebugFlags.isDebug());
            leakCanary.setChecked(LeakCanaryConfig.isEnabled());
            leakCanary.setOnPreferenceChangeListener(SettingsFragment::setLeakCanaryCrashEnabled);
        }

        Preference leakCanaryLaunch = findPreference(LEAK_CANARY_ACTIVITY_PREF);
        if (leakCanaryLaunch != null) {
            leakCanaryLaunch.setVisible(DebugFlags.isDebug());
            // Whatever its key suggests, this entry runs debugInfoTask.
            leakCanaryLaunch.setOnPreferenceClickListener(this::onDebugInfoClicked);
        }
    }

    private static boolean setLeakCanaryCrashEnabled(final Preference preference, Object newValue) {
        // The cast holds because a CheckBoxPreference reports its new value as a Boolean.
        // Returning true lets the checkbox take the value.
        LeakCanaryConfig.setEnabled((Boolean) newValue);
        return true;
    }

    private boolean onDebugInfoClicked(final Preference preference) {
        debugInfoTask.execute();
        return true;
    }

    private void setupDebugInfoPreference() {
        Preference debugInfo = findPreference(DEBUG_INFO);
        if (debugInfo != null) {
            // Whatever its key suggests, this entry runs debugCommands.
            debugInfo.setOnPreferenceClickListener(this::onDebugCommandsClicked);
        }
    }

    private boolean onDebugCommandsClicked(final Preference preference) {
        debugCommands.run();
        return true;
    }

    /**
     * This runs only after a successful load. When impersonation is allowed, the entry is retitled
     * and opens the password dialog. Otherwise it is removed from the "developer_options"
     * category, which must exist whenever the entry does.
     */
    private void setupImpersonatePreference(boolean enabled) {
        Preference impersonate = findPreference(IMPERSONATE);
        if (impersonate != null) {
            if (enabled) {
                impersonate.setTitle("Set UID");
                impersonate.setOnPreferenceClickListener(this::onChangePasswordClicked);
            } else {
                PreferenceCategory developerCategory = (PreferenceCategory) findPreference("developer_options");
                developerCategory.removePreference(impersonate);
            }
        }
    }

    private boolean onChangePasswordClicked(final Preference preference) {
        // The progress dialog is built up front but shown only on confirm, and both callback
        // outcomes hide it.
        final ProgressDialog dialog = new ProgressDialogBuilder(getActivity(),
                getResources().getString(R.string.session_expired_loading)).build();

        final PasswordChangeUseCase.Callback callback = new PasswordChangeUseCase.Callback() {
            @Override
            public void onSuccess() {
                dialog.hide();
                Activity activity = getActivity();
                // The activity is checked for null because the use case can finish after the
                // fragment has detached. On success the login screen is launched and the current
                // activity is finished.
                if (activity != null) {
                    new LoginNavigator(activity).execute();
                    activity.finish();
                }
            }

            @Override
            public void onError() {
                dialog.hide();
            }
        };

        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(getActivity());
        final EditText passwordNew = new EditText(getActivity());
        builder.setView(passwordNew);
        // Only a positive button is set. Confirming reads the field and starts the use case; any
        // other way of closing the dialog does nothing.
        builder.setPositiveButton(R.string.accept, (dlg, which) -> confirmPasswordChange(passwordNew, dialog, callback, dlg, which));
        builder.create()
                .show();
        return true;
    }

    private void confirmPasswordChange(final EditText passwordNew, final ProgressDialog dialog, final PasswordChangeUseCase.Callback callback,
            DialogInterface dlg, final int which) {
        // The text is read when the user confirms, and an empty field is passed on as an empty
        // string.
        String newPassword = passwordNew.getText()
                .toString();
        dialog.show();
        passwordChangeUseCase.execute(callback, newPassword);
    }

    /**
     * This runs after every load, whether it succeeds or fails. For example, after a failed load,
     * call saving is removed; blocked contacts, notifications type and support are disabled;
     * personal data and licenses stay active.
     */
    private void configurePreferences() {
        Preference callSaving = findPreference(PREF_VOICE_DIGITAL_CALL_SAVING);
        if (callSaving != null) {
            // Call saving is kept only when loading succeeded and the map has a "callSaving" key;
            // otherwise it is removed from the voice category.
            if (settingsLoaded && settingsAvailability.containsKey("callSaving")) {
                callSaving.setOnPreferenceClickListener(this::onCallSavingClicked);
            } else {
                removePreferenceFrom(PREF_VOICE_DIGITAL, PREF_VOICE_DIGITAL_CALL_SAVING);
            }
        }

        Preference personalData = findPreference(PERSONAL_DATA_PREF);
        if (personalData != null) {
            personalData.setEnabled(true);
            personalData.setOnPreferenceClickListener(this::onPersonalDataClicked);
        }

        Preference blockedContacts = findPreference(BLOCKED_CONTACTS);
        if (blockedContacts != null) {
            blockedContacts.setEnabled(settingsLoaded);
            blockedContacts.setOnPreferenceClickListener(this::onBlockedUsersClicked);
        }

        Preference notificationsType = findPreference(NOTIFICATIONS_TYPE);
        if (notificationsType != null) {
            notificationsType.setEnabled(settingsLoaded);
            notificationsType.setOnPreferenceClickListener(this::onNotificationsClicked);
        }

        Preference supportFeedback = findPreference(SUPPORT_FEEDBACK);
        if (supportFeedback != null) {
            supportFeedback.setEnabled(settingsLoaded);
            supportFeedback.setOnPreferenceClickListener(this::onHelpSupportClicked);
        }

        Preference licenses = findPreference(LICENSES);
        if (licenses != null) {
            licenses.setOnPreferenceClickListener(this::onLicensesClicked);
        }

        Preference versionUpdate = findPreference(APP_VERSION_UPDATE);
        if (versionUpdate != null) {
            String url;
            if (settingsLoaded) {
                // After a successful load the map must contain an "update" entry. The entry is
                // enabled only when that URL is non-empty. A state of 0 selects the no-update
                // summary, and any other state selects the update-check summary.
                url = settingsAvailability.get("update")
                        .getUrl();
                if (DebugCommands.isNotEmpty(url)) {
                    versionUpdate.setEnabled(true);
                } else {
                    versionUpdate.setEnabled(false);
                }
                int update = settingsAvailability.get("update")
                        .getState() == 0 ? R.string.no_update_check : R.string.update_check;
                versionUpdate.setSummary(update);
            } else {
                // Before a successful load, a fixed market URL is used and the entry keeps the
                // enabled state and summary it has in the XML.
                url = "market://details?id=com.elrefen.messenger";
            }
            // The URL is captured when this listener is created, so a later load replaces it only
            // when configurePreferences runs again.
            versionUpdate.setOnPreferenceClickListener(preference -> onUrlPreferenceClicked(url, preference));
        }

        Preference versionInfo = findPreference(VERSION_INFO);
        if (versionInfo != null) {
            versionInfo.setSummary(systemUtils.getVersionName()
                    .or(""));
            // The tap count is reset here so that taps left over from before a reload do not count
            // towards the debug dialog.
            debugTapCount = 0;
            versionInfo.setOnPreferenceClickListener(this::onVersionInfoClicked);
        }
    }

    private boolean onCallSavingClicked(final Preference preference) {
        // The call-saving section is refreshed first, and openCallSaving runs only after that
        // refresh completes.
        dataRefresher.refresh(SettingSection.CALL_SAVING, this::openCallSaving)
                .execute();
        return true;
    }

    /**
     * The call-saving screen takes the settings screen's place in its host at once, so a second
     * tap's refresh finds it gone; back returns.
     */
    private void openCallSaving() {
        // The transaction is skipped unless the fragment is resumed, because committing after the
        // state has been saved throws an IllegalStateException. executePendingTransactions applies
        // the replace at once instead of on a later pass.
        if (isResumed()) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new CallSavingSettingsDetailsFragment())
                    .addToBackStack(null)
                    .commit();
            getFragmentManager().executePendingTransactions();
        }
    }

    private boolean onPersonalDataClicked(final Preference preference) {
        // Nothing is opened here; the personal-data path only refreshes the section through
        // dataRefresher.
        openPersonalDataIfConnected();
        return true;
    }

    private boolean onBlockedUsersClicked(final Preference preference) {
        String blockedUsersUrl = getString(R.string.url_blocked_users);
        openWebPageIfConnected("blockedUsers", blockedUsersUrl);
        return true;
    }

    private boolean onNotificationsClicked(final Preference preference) {
        // The resource string is the page title; the URL comes from the "notifications" entry in
        // the availability map.
        String notificationsUrl = getString(R.string.url_notifications);
        openWebPageIfConnected("notifications", notificationsUrl);
        return true;
    }

    private boolean onHelpSupportClicked(final Preference preference) {
        String supportUrl = getString(R.string.contacts_no_data);
        openWebPageIfConnected("help", supportUrl);
        return true;
    }

    private boolean onLicensesClicked(final Preference preference) {
        // This is a bundled asset page. It goes through openUrlIfConnected, so it also clears
        // settingsLoaded and causes a reload on return.
        String url = "file:///android_asset/ptt_licenses.html";
        String title = getString(R.string.licences_title);
        openUrlIfConnected(url, title);
        return true;
    }

    private boolean onUrlPreferenceClicked(String url, final Preference preference) {
        openExternalUrl(url);
        return true;
    }

    // Repeated taps on the version entry within the reset delay open the debug dialog.
    private boolean onVersionInfoClicked(final Preference preference) {
        // Each tap cancels the pending reset and posts a new one 5000 ms ahead. When the count
        // reaches 10, it returns to 0 and the debug dialog is shown; for example, taps 1 to 9
        // leave the count at 9 and tap 10 opens the dialog.
        debugTapCount++;
        handler.removeCallbacks(tapCounterReset);
        handler.postDelayed(tapCounterReset, RESET_TIMER_DELAY_MS);
        if (debugTapCount >= SHOW_DEBUG_INFO_REQUESTS) {
            debugTapCount = 0;
            // The VoIP engine is not in this build: the VoIP page gets no call manager, config, audio or state.
            DebugDialog.showDialog(getActivity(), connectionManager, null, null, null, null,
                    pushManager, pushRegistrar, postLoginTimings, chatStateProvider, accountManager);
        }
        return true;
    }

    private void openPersonalDataIfConnected() {
        // When online, the personal-data section is refreshed. When offline, the snackbar's retry
        // runs this method again, which checks connectivity afresh.
        if (connectionMonitor.isConnected()) {
            SettingSection section = SettingSection.PERSONAL_DATA;
            dataRefresher.refresh(section)
                    .execute();
        } else {
            View view = getView();
            String noDataMessage = getString(R.string.contacts_no_data);
            feedbackProvider.makeSnackbarForText(view, noDataMessage)
                    .setAction(R.string.retry, this::onPersonalDataButton)
                    .show();
        }
    }

    private void onPersonalDataButton(final View view) {
        openPersonalDataIfConnected();
    }

    /**
     * The URL opens in whatever app handles ACTION_VIEW. Unlike the page openers, this does not
     * clear settingsLoaded, so returning from it does not reload the map.
     */
    private void openExternalUrl(String url) {
        if (connectionMonitor.isConnected()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } else {
            View view = getView();
            String noDataMessage = getString(R.string.contacts_no_data);
            feedbackProvider.makeSnackbarForText(view, noDataMessage)
                    .setAction(R.string.retry, retryView -> openLinkView(url, retryView))
                    .show();
        }
    }

    private void openLinkView(String url, final View view) {
        openExternalUrl(url);
    }

    private void openWebPageIfConnected(String key, String title) {
        if (connectionMonitor.isConnected()) {
            // Connectivity is checked before the map lookup, so an offline tap shows the snackbar
            // even when the map has no entry for key.
            SettingsAvailability.Entry entry = settingsAvailability != null ? settingsAvailability.get(key) : null;
            if (entry == null) {
                return;
            }
            // Clearing the flag before leaving makes the next onResume fetch the settings again,
            // so entries opened in the web page show fresh data on return. Nothing opens while the
            // map is not loaded or holds no entry for key.
            settingsLoaded = false;
            startUrlActivity(entry.getUrl(), title);
        } else {
            View view = getView();
            String noDataMessage = getString(R.string.contacts_no_data);
            feedbackProvider.makeSnackbarForText(view, noDataMessage)
                    .setAction(R.string.retry, retryView -> openPageView(key, title, retryView))
                    .show();
        }
    }

    private void openPageView(String key, String title, final View view) {
        openWebPageIfConnected(key, title);
    }

    private void openUrlIfConnected(String url, String title) {
        // This takes the URL directly rather than looking it up in the map. It still clears
        // settingsLoaded, so the map reloads on return.
        if (connectionMonitor.isConnected()) {
            settingsLoaded = false;
            startUrlActivity(url, title);
        } else {
            View view = getView();
            String noDataMessage = getString(R.string.contacts_no_data);
            feedbackProvider.makeSnackbarForText(view, noDataMessage)
                    .setAction(R.string.retry, retryView -> openUrlView(url, title, retryView))
                    .show();
        }
    }

    private void openUrlView(String url, String title, final View view) {
        openUrlIfConnected(url, title);
    }

    private void setupVoiceDigitalPreferences() {
        // Both listeners go through wrapClickListener, so a PreferenceTask decides when the real
        // action runs. An entry removed by applyCallSettingsVisibility is simply skipped.
        setClickListener(PREF_VOICE_DIGITAL_OUTGOING_CALLS, outgoingCallClickListener());
        setClickListener(PREF_VOICE_DIGITAL_INCOMING_CALLS, incomingCallClickListener());
    }

    private void setClickListener(String preferenceKey, Preference.OnPreferenceClickListener listener) {
        Preference prefToSet = findPreference(preferenceKey);
        if (prefToSet != null) {
            prefToSet.setOnPreferenceClickListener(listener);
        }
    }

    private Preference.OnPreferenceClickListener outgoingCallClickListener() {
        return wrapClickListener(this::openOutgoingCallChooser);
    }

    private boolean openOutgoingCallChooser(final Preference preference) {
        // This opens the outgoing-call chooser activity directly, with no connectivity check.
        Intent intent = new Intent(getActivity(), OutgoingCallChooserSettingsActivity.class);
        startActivity(intent);
        return true;
    }

    private Preference.OnPreferenceClickListener incomingCallClickListener() {
        return wrapClickListener(this::onIncomingCallsClicked);
    }

    private boolean onIncomingCallsClicked(final Preference preference) {
        // The resource string becomes the title; the URL comes from the "incomingCalls" entry in
        // the map.
        String incomingCallsUrl = getString(R.string.incoming_call_setup_url);
        openWebPageIfConnected("incomingCalls", incomingCallsUrl);
        return true;
    }

    // The wrapped listener is handed to a PreferenceTask, which decides when to run it.
    private Preference.OnPreferenceClickListener wrapClickListener(Preference.OnPreferenceClickListener c) {
        return preference -> runPreferenceClickListener(c, preference);
    }

    private boolean runPreferenceClickListener(Preference.OnPreferenceClickListener c, Preference preference) {
        // Each click gets a new task from the provider. Its listener is set before execute, and
        // the click is reported as handled whether or not the wrapped listener runs.
        PreferenceTask preferenceTask = preferenceTaskProvider.get();
        preferenceTask.setOnPreferenceClickListener(c);
        preferenceTask.execute();
        return true;
    }

    private void startUrlActivity(String url, String title) {
        // Every web page uses request code 1, which onActivityResult passes on to the superclass.
        startWebActivityForResult(url, title, 1);
    }

    private void startWebActivityForResult(String url, String title, int requestCode) {
        // The intent comes from the injected factory, which is given the host activity along with
        // the URL and title.
        Intent intent = intentBuilderFactory.create(getActivity())
                .setUrl(url)
                .setTitle(title)
                .getIntent();
        startActivityForResult(intent, requestCode);
    }

    private void hidePreferenceIfHiddenTop(String preference, String key) {
        hidePreferenceIfHidden(null, preference, key);
    }

    /**
     * settingsAvailability must be loaded, so this is only called after a successful load. With a
     * category, an emptied category is also removed from the screen: if PREF_GENERAL held only the
     * notifications and personal-data entries and both are hidden, the second call removes the
     * whole category. Without a category, the entry is removed straight from PREF_SCREEN.
     */
    private void hidePreferenceIfHidden(String category, String preference, String key) {
        SettingsAvailability.Entry entry = settingsAvailability.get(key);
        if (entry != null && entry.isHidden()) {
            Preference prefToHide = findPreference(preference);
            if (category != null) {
                PreferenceCategory cat = (PreferenceCategory) findPreference(category);
                if (cat != null && prefToHide != null) {
                    cat.removePreference(prefToHide);
                    if (cat.getPreferenceCount() == 0) {
                        PreferenceScreen screen = (PreferenceScreen) findPreference(PREF_SCREEN);
                        screen.removePreference(cat);
                    }
                }
            } else {
                if (prefToHide != null) {
                    PreferenceScreen screen = (PreferenceScreen) findPreference(PREF_SCREEN);
                    screen.removePreference(prefToHide);
                }
            }
        }
    }

    private void hideUnavailablePreferences() {
        // Each line pairs a preference with the availability key that controls it. Support and
        // version update are treated as direct children of the screen, with no category.
        hidePreferenceIfHidden(PREF_VOICE_DIGITAL, PREF_VOICE_DIGITAL_INCOMING_CALLS, "incomingCalls");
        hidePreferenceIfHiddenTop(SUPPORT_FEEDBACK, "help");
        hidePreferenceIfHiddenTop(APP_VERSION_UPDATE, "update");
        hidePreferenceIfHidden(PREF_GENERAL, NOTIFICATIONS_TYPE, "notifications");
        hidePreferenceIfHidden(PREF_GENERAL, PERSONAL_DATA_PREF, "account");
        hidePreferenceIfHidden(PREF_VOICE_DIGITAL, PREF_VOICE_DIGITAL_CALL_SAVING, "callSaving");
    }

    protected void showLogoutDialog() {
        // The dialog cannot be cancelled, and its negative and dismiss handlers are empty, so only
        // the confirm button leads anywhere, through onLogoutConfirmed.
        new AlertDialogBuilder.Builder(getActivity()).setTitle(getString(R.string.logout_confirm_title))
                .setMessage(getString(R.string.logout_confirm_message))
                .setCancelable(false)
                .setPositiveButton(R.string.logout_confirm_button, this::onLogoutConfirmed)
                .setNegativeButton(R.string.cancel, (dlg, which) -> {
                })
                .setOnDismissListener(dlg -> {
                })
                .show();
    }

    private void onLogoutConfirmed(DialogInterface dlg, int which) {
        logout();
    }

    private void logout() {
        // The progress dialog is shown first. clearSession runs as soon as logoutManager.logout
        // returns, without waiting for either listener callback.
        showLoadingDialog();
        logoutManager.logout(new LogoutManager.Listener() {
            @Override
            public void onLogoutSuccess() {
                // On success, MainActivity is brought to the top with CLEAR_TOP and SINGLE_TOP and
                // the restart extra, and the settings activity finishes.
                Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(RESTART_FLAG, true);
                startActivity(mainIntent);
                getActivity().finish();
            }

            @Override
            public void onLogoutError() {
                // On error, the activity finishes and System.exit(0) ends the whole process.
                getActivity().finish();
                System.exit(0);
            }
        });
        sessionLogoutController.clearSession();
    }

    public void showLoadingDialog() {
        // The isLogoutDialogShowing check stops a second progress dialog from being built while
        // the first is still on screen.
        if (!isLogoutDialogShowing()) {
            logoutProgressDialog = new ProgressDialogBuilder(getActivity(), getResources().getString(R.string.session_expired_loading)).build();
            logoutProgressDialog.show();
        }
    }

    private boolean isLogoutDialogShowing() {
        return logoutProgressDialog != null && logoutProgressDialog.isShowing();
    }

    @TargetApi(14)
    protected void showTurnServerDialog() {
        // The dialog is filled from the repository's current TURN settings. Edits are saved to
        // turnServerStore only when OK is pressed, and Cancel does nothing.
        View content = getActivity().getLayoutInflater()
                .inflate(R.layout.show_use_turn_server_dlg, null);

        TurnSettings turnSettings = turnSettingsRepository.getTurnSettings();

        CheckBox forceTurnServer = (CheckBox) content.findViewById(R.id.switch_force_turn_server);
        forceTurnServer.setChecked(turnSettings.isTurnForced());

        CheckBox useRemoteTurnServer = (CheckBox) content.findViewById(R.id.switch_use_remote_turn_server);
        useRemoteTurnServer.setChecked(turnSettings.useRemoteTurn());

        CheckBox useUdpForTurnServer = (CheckBox) content.findViewById(R.id.switch_use_udp_for_turn_server);
        useUdpForTurnServer.setChecked(turnSettings.useUdp());

        CheckBox useTcpForTurnServer = (CheckBox) content.findViewById(R.id.switch_use_tcp_for_turn_server);
        useTcpForTurnServer.setChecked(turnSettings.useTcp());

        EditText ip = (EditText) content.findViewById(R.id.et_turn_server_ip);
        EditText udpPort = (EditText) content.findViewById(R.id.et_turn_server_udp_port);
        EditText tcpPort = (EditText) content.findViewById(R.id.et_turn_server_tcp_port);
        Optional<TurnServer> turnServerFromStore = turnSettings.getTurnServer();
        // The stored server is used only when it is present and has a non-null IP. Otherwise the
        // fields show the default server from the VoIP config; for example, a stored server with a
        // null IP shows the default's values.
        boolean turnServerIsInStore = turnServerFromStore.isPresent() && turnServerFromStore.get()
                .getIp() != null;
        TurnServer defaultTurnServer = voipConfigProvider.getConfig()
                .getVoipConfig()
                .getDefaultTurnServer();
        TurnServer turnServer = turnServerIsInStore ? turnServerFromStore.get() : defaultTurnServer;
        ip.setText(turnServer.getIp());
        udpPort.setText(turnServer.getUdpPort());
        tcpPort.setText(turnServer.getTcpPort());

        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(getActivity());
        builder.setTitle("VoIP Quality Squad configuration");
        builder.setView(content);
        builder.setNegativeButton(R.string.cancel, null);
        // The lambda captures the inflated views, so the values are read when OK is pressed, not
        // when the dialog opens.
        builder.setPositiveButton(R.string.ok, (dlg, which) -> confirmTurnServer(ip, udpPort, tcpPort, forceTurnServer, useRemoteTurnServer,
                useUdpForTurnServer, useTcpForTurnServer, dlg, which));
        builder.create()
                .show();
    }

    private void confirmTurnServer(final EditText ip, final EditText udpPort, final EditText tcpPort, final CheckBox forceTurnServer,
            final CheckBox useRemoteTurnServer, final CheckBox useUdpForTurnServer, final CheckBox useTcpForTurnServer, DialogInterface dlg,
            final int which) {
        String ipAddress = ip.getText()
                .toString();
        String udp = udpPort.getText()
                .toString();
        String tcp = tcpPort.getText()
                .toString();
        TurnServer turnServer = null;
        // A server is built only when all three fields are non-empty. If the IP and UDP port are
        // filled but the TCP port is empty, the settings are saved with a null server while the
        // four checkbox flags are still saved.
        if (!DebugCommands.isEmpty(ipAddress) && !DebugCommands.isEmpty(udp) && !DebugCommands.isEmpty(tcp)) {
            turnServer = new TurnServer(ipAddress, udp, tcp, true);
        }
        final boolean isTurnForced = forceTurnServer.isChecked();
        final boolean useRemoteTurn = useRemoteTurnServer.isChecked();
        final boolean useUdpForTurn = useUdpForTurnServer.isChecked();
        final boolean useTcpForTurn = useTcpForTurnServer.isChecked();
        TurnSettings newTurnSettings = new TurnSettings(isTurnForced, useRemoteTurn, useUdpForTurn, useTcpForTurn, turnServer);
        turnServerStore.save(newTurnSettings);
    }

    protected void showInstallIdDialog() {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(getActivity());
        // The install id is shown in the dialog title, and the accept button only dismisses the
        // dialog.
        builder.setTitle("Install Id: " + systemUtils.getInstallId());
        builder.setPositiveButton(R.string.accept, SettingsFragment::dismissDialog);
        builder.create()
                .show();
    }

    private static void dismissDialog(DialogInterface dlg, int which) {
        dlg.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 triggers the contacts refresh and code 2 hands the result to a new
        // ActivityResultHandler. Any other code, including 1 from web pages, goes to the
        // superclass.
        switch (requestCode) {
            case REFRESH_CONTACTS_PERMISSION_REQUEST_CODE:
                contactsRefresher.refresh();
                break;
            case VIDEO_REPORT_PERMISSION_REQUEST_CODE:
                resultHandlerProvider.get()
                        .handle(new ActivityResult(resultCode, data));
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass sees every result first. Only the VOZ_DIGITAL request code forwards its
        // grant results to permissionHandler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SystemPermissionRequestCode.VOZ_DIGITAL.getIndex()) {
            permissionHandler.onPermissionsResult(grantResults);
        }
    }

    @Override
    protected ActivityComponent<SettingsFragment> createComponent(ComponentBuilder componentBuilder) {
        // The fragment's component is built by adding a new SettingsModule to the builder that is
        // passed in.
        return componentBuilder.plus(new SettingsModule());
    }

    public interface SettingsInjector extends ActivityComponent<SettingsFragment> {
    }

    /**
     * This contract is for any object that can supply a SettingsInjector.
     */
    public interface SettingsComponentProvider {
        SettingsInjector getSettingsComponent();
    }

}
