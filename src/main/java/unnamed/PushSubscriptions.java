/*
 * Picks the push topics for an account's features and turns them into the topic strings; chat is
 * included whatever the flags.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The push topics a device subscribes to: chat always, calls and missed calls where the account
 * has those features.
 */
public enum PushSubscriptions {
    CHAT("chat"),
    VOIP_CALLS("voip_calls"),
    MISSED_CALLS("missed_calls");

    private final String topic;

    PushSubscriptions(String topic) {
        this.topic = topic;
    }

    public static Set<PushSubscriptions> forFeatures(boolean voipCalls, boolean missedCalls) {
        // EnumSet iterates in declaration order, so toNames lists chat first: forFeatures(false,
        // true) gives ["chat", "missed_calls"].
        Set<PushSubscriptions> subscriptions = EnumSet.of(CHAT);
        if (voipCalls) {
            subscriptions.add(VOIP_CALLS);
        }
        if (missedCalls) {
            subscriptions.add(MISSED_CALLS);
        }
        return subscriptions;
    }

    public static List<String> toNames(Set<PushSubscriptions> subscriptions) {
        List<String> names = new ArrayList<>();
        for (PushSubscriptions subscription : subscriptions) {
            names.add(subscription.topic);
        }
        return names;
    }
}
