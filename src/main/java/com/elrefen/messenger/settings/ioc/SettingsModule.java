package com.elrefen.messenger.settings.ioc;

import android.content.Context;

import com.elrefen.chat.provider.ChatStateProvider;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.xmpp.ElrefenXmpp;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Collections;

import dagger.Module;
import dagger.Provides;

import unnamed.BackendCall;
import unnamed.DebugInfoProvider;
import unnamed.LoggerFactory;
import unnamed.OsIntegrationSettings;
import unnamed.PostLoginTimings;
import unnamed.PushManager;
import unnamed.UserAccountManager;

/**
 * The settings screen's parts that stand behind interfaces: the chat connection's state and
 * figures, the account, push, and the post-login timings its debug dialog shows.
 */
@Module
public class SettingsModule {

    /** The chat is connected and logged in while the current XMPP connection is up. */
    @Provides
    public ChatStateProvider provideChatStateProvider() {
        return new ChatStateProvider() {
            @Override
            public boolean isConnected() {
                // No XMPP instance yet counts as disconnected.
                return ElrefenXmpp.getInstance() != null && ElrefenXmpp.getInstance().isConnected();
            }

            @Override
            public boolean isLoggedIn() {
                // There is no separate login check: connected is taken to mean logged in.
                return isConnected();
            }
        };
    }

    /** No post-login step is timed in this build. */
    @Provides
    public PostLoginTimings providePostLoginTimings() {
        // The timings map is always empty and cannot be changed.
        return Collections::emptyMap;
    }

    /** The account may call over VoIP when its Voz Digital flag is on. */
    @Provides
    public UserAccountManager provideUserAccountManager(OsIntegrationSettings settings) {
        // Returns a method reference, so the Voz Digital flag is read from the settings each time
        // it is asked, not once here.
        return () -> settings::isVozDigitalEnabled;
    }

    /** Debug info goes to the backend at {endpoint}/push/debug. */
    @Provides
    public PushManager providePushManager(EndpointConfigRepository endpoint) {
        return new PushManager() {
            @Override
            public void sendDebugInfo() {
                // Sent on its own thread, so the caller is never held up by the network. Every
                // call starts another thread.
                new Thread(() -> {
                    try {
                        BackendCall.call(endpoint, "PUT", "/push/debug",
                                new org.json.JSONObject().put("details", DebugInfoProvider.getInstance().getDetails()).toString());
                    } catch (Exception e) {
                        // A failed send is only logged as a warning, and nothing tries again.
                        LoggerFactory.getLogger().w("PushManager", "debug info not sent: " + e);
                    }
                }, "push-debug").start();
            }

            @Override
            public String getPlayServicesStatus(Context context) {
                GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                // Turns the availability code into readable text for display.
                return availability.getErrorString(availability.isGooglePlayServicesAvailable(context));
            }
        };
    }
}
