package com.elrefen.messenger.settings.ioc;

import android.content.Context;

import com.elrefen.chat.provider.ChatStateProvider;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.notifications.gcm.id.BackendPushRegistrar;
import com.elrefen.xmpp.ElrefenXmpp;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Collections;

import dagger.Provides;

import javax.inject.Singleton;

import unnamed.BackendCall;
import unnamed.ConnectionManager;
import unnamed.ConnectionStats;
import unnamed.DebugInfoProvider;
import unnamed.LoggerFactory;
import unnamed.OsIntegrationSettings;
import unnamed.PostLoginTimings;
import unnamed.PushManager;
import unnamed.PushRegistrar;
import unnamed.UserAccountManager;

/**
 * The settings screen's parts that stand behind interfaces: the chat connection's state and
 * figures, the account, push, and the post-login timings its debug dialog shows.
 */
public class SettingsModule {

    /** The chat is connected and logged in while the current XMPP connection is up. */
    @Provides
    public ChatStateProvider provideChatStateProvider() {
        return new ChatStateProvider() {
            @Override
            public boolean isConnected() {
                return ElrefenXmpp.getInstance() != null && ElrefenXmpp.getInstance().isConnected();
            }

            @Override
            public boolean isLoggedIn() {
                return isConnected();
            }
        };
    }

    /** No message of the chat is counted or timed in this build: its figures stay at zero. */
    @Provides
    public ConnectionManager provideConnectionManager() {
        final ConnectionStats none = new ConnectionStats() {
            public int getSentMessages() { return 0; }
            public int getReceivedMessages() { return 0; }
            public int getReconnections() { return 0; }
            public int getPendingMessages() { return 0; }
            public int getFailedMessages() { return 0; }
        };
        return new ConnectionManager() {
            public ConnectionStats getConnectionStats() { return none; }
            public unnamed.ConnectStats getConnectStats() { return () -> 0L; }
            public boolean isConnectEnabled() { return ElrefenXmpp.getInstance() != null; }
        };
    }

    /** No post-login step is timed in this build. */
    @Provides
    public PostLoginTimings providePostLoginTimings() {
        return Collections::emptyMap;
    }

    /** The account may call over VoIP when its Voz Digital flag is on. */
    @Provides
    public UserAccountManager provideUserAccountManager(OsIntegrationSettings settings) {
        return () -> settings::isVozDigitalEnabled;
    }

    @Provides @Singleton
    public PushRegistrar providePushRegistrar(@ForApplication Context context, EndpointConfigRepository endpoint) {
        return new BackendPushRegistrar(context, endpoint);
    }

    /** Debug info goes to the backend at {endpoint}/push/debug. */
    @Provides
    public PushManager providePushManager(EndpointConfigRepository endpoint) {
        return new PushManager() {
            @Override
            public void sendDebugInfo() {
                new Thread(() -> {
                    try {
                        BackendCall.call(endpoint, "PUT", "/push/debug",
                                new org.json.JSONObject().put("details", DebugInfoProvider.getInstance().getDetails()).toString());
                    } catch (Exception e) {
                        LoggerFactory.getLogger().w("PushManager", "debug info not sent: " + e);
                    }
                }, "push-debug").start();
            }

            @Override
            public String getPlayServicesStatus(Context context) {
                GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                return availability.getErrorString(availability.isGooglePlayServicesAvailable(context));
            }
        };
    }
}
