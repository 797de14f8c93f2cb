/*
 * Mutes one conversation from an Intent. createIntent packs a ConversationId and optional tracking
 * data as Serializable extras. onHandleIntent unpacks them, records the stats, mutes the
 * conversation through MuteUseCase, then tells MuteNotifier. The three public collaborators must
 * be assigned before an Intent is handled, and createComponent builds this service's component
 * with a NotificationsModule.
 */
package com.elrefen.messenger.conversations.muteconversation;

import android.content.Context;
import android.content.Intent;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.messenger.notifications.NotificationsModule;
import com.elrefen.messenger.notifications.interactivenotifications.stat.DataToTrack;

import unnamed.ActivityComponent;
import unnamed.BaseIntentService;
import unnamed.ComponentBuilder;
import unnamed.MuteNotifier;
import unnamed.MuteUseCase;
import unnamed.NotificationStatsTracker;

public class MuteService extends BaseIntentService {

    public MuteUseCase muteUseCase;
    public NotificationStatsTracker statsTracker;
    public MuteNotifier notifier;

    /**
     * Context and conversationId are required; dataToTrack may be null, in which case trackStats
     * records nothing.
     */
    public static Intent createIntent(final Context context, final ConversationId conversationId,
            final DataToTrack dataToTrack) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        if (conversationId == null) {
            throw new IllegalArgumentException("ConversationId cannot be null");
        }

        // These extra keys must match the ones read back in onHandleIntent and trackStats.
        return new Intent(context, MuteService.class).putExtra("extra_conversation_id",
                conversationId)
                .putExtra("extra_stats", dataToTrack);
    }

    public MuteService() {
        super("MuteService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final ConversationId conversationId =
                (ConversationId) intent.getSerializableExtra("extra_conversation_id");
        // Stats are recorded before muting, so they are tracked even if mute later throws.
        trackStats(intent);
        muteUseCase.mute(conversationId);
        // The notifier is called only after mute returns without throwing.
        notifier.notifyMuted(conversationId);
    }

    private void trackStats(Intent intent) {
        final DataToTrack dataToTrack =
                (DataToTrack) intent.getSerializableExtra("extra_stats");
        if (dataToTrack != null) {
            statsTracker.track(dataToTrack);
        }
    }

    @Override
    protected ActivityComponent<MuteService> createComponent(final ComponentBuilder
            componentBuilder) {
        return componentBuilder.plus(new NotificationsModule(this));
    }

    public interface MuteServiceComponent extends ActivityComponent<MuteService> {}
}
