/*
 * Shows a cancelable dialog with a swipeable pager of diagnostic pages for connection, chat, push
 * and VoIP state, plus a page whose button throws on click. showDialog keeps the last dialog in a
 * static field and builds a new one only when that one is missing or not showing, and onCancel
 * clears the field. The dialog constructor builds the inner pager adapter, which creates every
 * page view once up front and stores it in an array indexed by PageType ordinal. When the pager
 * instantiates a page, the adapter tries to refresh the Chat and Push text before attaching the
 * stored view.
 */
package com.elrefen.messenger.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrefen.chat.provider.ChatStateProvider;
import com.elrefen.commons.concurrent.BusPostableItem;
import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.R;
import com.elrefen.xmpp.ElrefenXmpp;

import java.util.List;
import java.util.Map;

import unnamed.BusProvider;
import unnamed.CallState;
import unnamed.ConnectStats;
import unnamed.ConnectionManager;
import unnamed.ConnectionStats;
import unnamed.DebugActionItem;
import unnamed.DebugButtonItem;
import unnamed.DebugInfoProvider;
import unnamed.DebugItemAdapter;
import unnamed.DebugStatusItem;
import unnamed.DebugTextItem;
import unnamed.LoggerFactory;
import unnamed.MessageBus;
import unnamed.PostLoginTimings;
import unnamed.PushManager;
import unnamed.PushRegistrar;
import unnamed.PushSubscriptions;
import unnamed.UserAccountManager;
import unnamed.VoipAudioManager;
import unnamed.VoipConfig;
import unnamed.VoipDebugView;
import unnamed.VoipManager;

/**
 * Registers itself as its own cancel listener so that cancelling the dialog clears the static
 * instance.
 */
public class DebugDialog extends Dialog implements DialogInterface.OnCancelListener {

    private final Logger logger;
    private final ViewPager viewPager;
    private final DebugDialogAdapter adapter;
    /**
     * Static so that showDialog can tell across calls whether a dialog is already on screen; it
     * holds the dialog, and with it the dialog's context, until cleared.
     */
    private static Dialog instance;
    /**
     * The inner adapter reads this for the Chat page summary and details, so it must be assigned
     * before the adapter is built.
     */
    private final DebugInfoProvider infoProvider;

    /**
     * The constant order fixes each page's position, since ordinals index pageViews, titles and
     * updatePageContent, and the constant count sets the page count.
     */
    enum PageType {
        GENERAL,
        CHAT,
        PUSH,
        VOIP,
        CRASH_ME
    }

    public class DebugDialogAdapter extends PagerAdapter {

        /**
         * Holds one view per PageType, indexed by ordinal; each view is created once and reused
         * whenever the pager instantiates that page.
         */
        private final View[] pageViews;
        private final ConnectionManager connectionManager;
        private final VoipManager voipManager;
        private final VoipConfig voipConfig;
        private final VoipAudioManager audioManager;
        private final CallState callState;
        private final PushManager pushManager;
        private final PushRegistrar pushRegistrar;
        private final ChatStateProvider chatStateProvider;
        private final PostLoginTimings postLoginTimings;
        private final UserAccountManager accountManager;

        /**
         * Unchecked, so the click handler can throw it without a throws clause.
         */
        class ForcedByUserException extends RuntimeException {
            // purposedly left empty
        }

        DebugDialogAdapter(Context context,
                           ConnectionManager connectionManager,
                           VoipManager voipManager,
                           VoipConfig voipConfig,
                           VoipAudioManager audioManager,
                           CallState callState,
                           PushManager pushManager,
                           PushRegistrar pushRegistrar,
                           PostLoginTimings postLoginTimings,
                           ChatStateProvider chatStateProvider,
                           UserAccountManager accountManager) {
            // Sized from the enum, so getCount and the ordinal indexes stay in step when a page
            // type is added.
            this.pageViews = new View[PageType.values().length];
            this.connectionManager = connectionManager;
            this.voipManager = voipManager;
            this.voipConfig = voipConfig;
            this.audioManager = audioManager;
            this.callState = callState;
            this.pushManager = pushManager;
            this.pushRegistrar = pushRegistrar;
            this.chatStateProvider = chatStateProvider;
            this.postLoginTimings = postLoginTimings;
            this.accountManager = accountManager;

            // The dependencies are assigned first because these builders read them at once; each
            // builder fills its own ordinal slot.
            buildGeneralPage(context);
            buildChatPage(context);
            buildPushPage(context);
            buildVoipPage(context);
            buildCrashPage(context);
        }

        @SuppressLint("InflateParams") private void buildGeneralPage(Context context) {
            final int pageType = PageType.GENERAL.ordinal();
            pageViews[pageType] = LayoutInflater.from(context).inflate(R.layout.debug_list, null);
            final ListView listView = (ListView) pageViews[pageType].findViewById(R.id.tv_debug_list);
            final DebugItemAdapter itemAdapter = new DebugItemAdapter(context);
            // The text is built once here from the current registration state and does not track
            // later changes.
            final DebugTextItem registrationTextItem = new DebugTextItem("Push registration: " + pushRegistrar.getRegistration().isRegistered());
            final DebugTextItem pushSubscriptionsTextItem = new DebugTextItem("Push subscriptions: " + pushSubscriptionsText());
            // The anonymous subclass makes a tap call pushManager.sendDebugInfo.
            final DebugButtonItem sendDebugInfoItem = new DebugButtonItem("Send Debug Info") {
                @Override public void onClick() {
                    pushManager.sendDebugInfo();
                }
            };
            itemAdapter.addItem(registrationTextItem);
            itemAdapter.addItem(pushSubscriptionsTextItem);
            itemAdapter.addItem(sendDebugInfoItem);
            listView.setAdapter(itemAdapter);
            buildVoipPage(context);
        }

        private void buildChatPage(Context context) {
            final int pageType = PageType.CHAT.ordinal();
            pageViews[pageType] = LayoutInflater.from(context).inflate(R.layout.debug_list, null);
            final ListView listView = (ListView) pageViews[pageType].findViewById(R.id.tv_debug_list);
            final DebugItemAdapter itemAdapter = new DebugItemAdapter(context);
            final String connectionStatusText = connectionStateText();

            final MessageBus busHandler = BusProvider.getBus(BusPostableItem.ItemDomain.APP.getDomain());
            itemAdapter.addItem(new DebugStatusItem(connectionStatusText, busHandler, itemAdapter));
            // Both values read the XMPP singleton at build time and fall back to a fixed label
            // when it is not connected.
            itemAdapter.addItem(new DebugTextItem("lastReconnectionWaitTimeMs: " + xmppReconnectionWaitText()));
            itemAdapter.addItem(new DebugTextItem("pingLastAppliedNextSchedulingRateSecs: " + xmppPingRateText()));

            // Stats are read once here, so the numbers shown are those from when the page was
            // built.
            ConnectionStats connectionStats = connectionManager.getConnectionStats();
            ConnectStats connectStats = connectionManager.getConnectStats();

            itemAdapter.addItem(new DebugTextItem("Sent messages " + connectionStats.getSentMessages()));
            itemAdapter.addItem(new DebugTextItem("Received messages " + connectionStats.getReceivedMessages()));
            itemAdapter.addItem(new DebugTextItem("Number of reconnections " + connectionStats.getReconnections()));
            itemAdapter.addItem(new DebugTextItem("Pending messages " + connectionStats.getPendingMessages()));
            itemAdapter.addItem(new DebugTextItem("Failed messages " + connectionStats.getFailedMessages()));
            itemAdapter.addItem(new DebugTextItem("Connect enabled " + connectionManager.isConnectEnabled()));
            itemAdapter.addItem(new DebugTextItem("Connect AVG time (ms) " + connectStats.getAverageConnectTime()));
            itemAdapter.addItem(new DebugTextItem(infoProvider.getSummary()));
            itemAdapter.addItem(new DebugTextItem("Postlogin events:" + postLoginEventsText()));
            // Must stay the last item, because sendDebugInfoByMail leaves out exactly the final
            // item when collecting text.
            itemAdapter.addItem(new DebugActionItem("Send by mail", v -> sendDebugInfoByMail(itemAdapter, context, v)));
            listView.setAdapter(itemAdapter);
        }

        // Collects every text item except the trailing action item and offers it via a mail chooser.
        private void sendDebugInfoByMail(final DebugItemAdapter itemAdapter, Context context, View v) {
            final StringBuilder debugMailContent = new StringBuilder();
            // This page adds 13 items, so i runs from 0 to 11 and the mail gets 12 lines, one per
            // item before the action; each of those items is cast to DebugTextItem to read its
            // text.
            for (int i = 0; i < itemAdapter.getCount() - 1; ++i) {
                debugMailContent.append(((DebugTextItem) itemAdapter.getDebugItem(i)).getText())
                        .append("\n");
            }

            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_TEXT, debugMailContent.toString());
            // The message/rfc822 MIME type steers the chooser toward mail apps, and the chooser
            // lets the user pick one.
            emailIntent.setType("message/rfc822");
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }

        private String connectionStateText() {
            // There are three outcomes: disconnected gives NOT CONNECTED, connected and logged in
            // gives LOGGED with a trailing space, and connected but not logged in keeps this NOT
            // LOGGED default.
            String connectionStatusText = "NOT LOGGED";
            if (!chatStateProvider.isConnected()) {
                connectionStatusText = "NOT CONNECTED";
            } else if (chatStateProvider.isLoggedIn()) {
                connectionStatusText = "LOGGED ";
            }
            return connectionStatusText;
        }

        private void buildPushPage(Context context) {
            int pageType = PageType.PUSH.ordinal();
            // Only inflates the layout; its tv_output text is filled in by updatePageContent each
            // time the pager instantiates the page.
            pageViews[pageType] = LayoutInflater.from(context).inflate(R.layout.debug_output, null);
        }

        private void buildVoipPage(Context context) {
            int pageType = PageType.VOIP.ordinal();
            // The custom view is the whole page and takes the VoIP dependencies directly.
            pageViews[pageType] = new VoipDebugView(context, voipManager, voipConfig, audioManager, callState);
        }

        @SuppressLint("SetTextI18n") private void buildCrashPage(Context context) {
            Button crashButton = new Button(context);
            crashButton.setText("Crash me!!");
            // The method reference fits View.OnClickListener, so a tap calls crash with the
            // clicked view.
            crashButton.setOnClickListener(this::crash);

            int pageType = PageType.CRASH_ME.ordinal();
            pageViews[pageType] = crashButton;
        }

        private void crash(View v) {
            // Nothing here catches it, so it propagates out of the click handler.
            throw new ForcedByUserException();
        }

        private String pushSubscriptionsText() {
            StringBuilder sb = new StringBuilder();

            boolean canVoip = accountManager.getAccount().canVoip();
            // The same canVoip flag is passed for both feature arguments of forFeatures.
            List<String> subscriptions = PushSubscriptions.toNames(PushSubscriptions.forFeatures(canVoip, canVoip));

            // The flag suppresses the separator before the first name, so [a, b, c] becomes "a, b,
            // c", and an empty list gives an empty string.
            Boolean first = true;
            for (String s : subscriptions) {
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }
                sb.append(s);
            }

            return sb.toString();
        }

        private String xmppReconnectionWaitText() {
            ElrefenXmpp txmpp = ElrefenXmpp.getInstance();

            // The fallback text is also returned when an instance exists but is not connected,
            // even though the text mentions only null.
            if (txmpp != null && txmpp.isConnected()) {
                return txmpp.getLastReconnectionWaitTimeMs();
            } else {
                return "unavailable (txmpp null)";
            }
        }

        private String xmppPingRateText() {
            ElrefenXmpp txmpp = ElrefenXmpp.getInstance();

            // Same guard as the reconnection text: a missing or disconnected instance gives the
            // fallback label.
            if (txmpp != null && txmpp.isConnected()) {
                return txmpp.getPingLastAppliedNextSchedulingRateSecs();
            } else {
                return "unavailable (txmpp null)";
            }
        }

        private String postLoginEventsText() {
            StringBuilder sb = new StringBuilder();
            Map<String, Long> events = postLoginTimings.getEventTimes();

            for (Map.Entry<String, Long> entry : events.entrySet()) {
                // Each entry starts with a newline so the block sits below the "Postlogin events:"
                // label; {login=120} gives "\nlogin - 120ms", in the map's iteration order.
                sb.append("\n")
                  .append(entry.getKey())
                  .append(" - ")
                  .append(entry.getValue())
                  .append("ms");
            }

            return sb.toString();
        }

        @Override public CharSequence getPageTitle(int position) {
            CharSequence title;
            // Positions map to PageType by ordinal, the same indexing as pageViews, so a position
            // outside the enum range throws here.
            switch (PageType.values()[position]) {
                case GENERAL:
                    title = "General";
                    break;
                case CHAT:
                    title = "Chat";
                    break;
                case PUSH:
                    title = "Push";
                    break;
                case VOIP:
                    title = "VoIP";
                    break;
                case CRASH_ME:
                    title = "Crasher";
                    break;
                default:
                    title = super.getPageTitle(position);
            }

            return title;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            // Text is refreshed before the view is attached, so each time the pager recreates the
            // Push page it shows current values.
            updatePageContent(position);
            container.addView(pageViews[position]);
            // The view itself serves as the page key, which isViewFromObject compares with equals.
            return pageViews[position];
        }

        @SuppressLint("SetTextI18n") private void updatePageContent(int position) {
            try {
                // Only CHAT and PUSH have text to refresh; the other pages are returned as built.
                switch (PageType.values()[position]) {
                    case CHAT: {
                        try {
                            final TextView textView = (TextView) pageViews[position].findViewById(R.id.tv_output);
                            textView.setText(infoProvider.getDetails());
                        } catch (Exception ex) {
                            // A CHAT failure is logged here, so the page is still attached, just
                            // without details.
                            logger.e("DebugDialog", ex.getMessage(), ex);
                        }
                        break;
                    }
                    case PUSH: {
                        final TextView textView = (TextView) pageViews[position].findViewById(R.id.tv_output);
                        // getContext is the outer Dialog's context, and the Play Services status
                        // is checked against it.
                        textView.setText("Play Services: " + pushManager.getPlayServicesStatus(getContext()) +
                                "\nisPushRegistered: " + pushRegistrar.getRegistration().isRegistered());
                        break;
                    }
                }
            } catch (Exception e) {
                // The outer catch covers PUSH and the enum lookup; errors are logged rather than
                // rethrown, so instantiateItem still goes on to add the view.
                logger.e("DebugDialog", e.getMessage(), e);
            }
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in pageViews after removal, so instantiateItem can attach the same
            // object again later.
            container.removeView((View) object);
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override public int getCount() {
            // Equals the number of PageType constants, because the array was sized from the enum.
            return pageViews.length;
        }
    }

    private DebugDialog(Context context,
                        ConnectionManager connectionManager,
                        VoipManager voipManager,
                        VoipConfig voipConfig,
                        VoipAudioManager audioManager,
                        CallState callState,
                        PushManager pushManager,
                        PushRegistrar pushRegistrar,
                        PostLoginTimings postLoginTimings,
                        ChatStateProvider chatStateProvider,
                        UserAccountManager accountManager) {
        super(context);
        // infoProvider and logger are set before the adapter is created, because the adapter's
        // page builders use infoProvider right away.
        this.infoProvider = DebugInfoProvider.getInstance();
        this.logger = LoggerFactory.getLogger();
        // The content view must be set before the findViewById calls below, since they search this
        // layout.
        setContentView(R.layout.dialog_debug);
        setTitle("Debug information");
        viewPager = (ViewPager) findViewById(R.id.vp_debug_main);

        final PagerTabStrip tabIndicator = (PagerTabStrip) findViewById(R.id.dialog_titles);
        tabIndicator.setBackgroundColor(context.getResources().getColor(R.color.debug_tab_background));
        tabIndicator.setTextColor(context.getResources().getColor(R.color.debug_tab_text));
        tabIndicator.setTabIndicatorColor(context.getResources().getColor(R.color.debug_tab_indicator));
        // The adapter is an inner class, so it reads this dialog's infoProvider and logger and
        // calls getContext on it.
        adapter = new DebugDialogAdapter(context,
                                         connectionManager,
                                         voipManager,
                                         voipConfig,
                                         audioManager,
                                         callState,
                                         pushManager,
                                         pushRegistrar,
                                         postLoginTimings,
                                         chatStateProvider,
                                         accountManager);
        viewPager.setAdapter(adapter);
        // Cancelable, so the back key cancels the dialog, which runs onCancel and clears instance.
        setCancelable(true);
        setOnCancelListener(this);
    }

    public static void showDialog(Context context,
                                  ConnectionManager connectionManager,
                                  VoipManager voipManager,
                                  VoipConfig voipConfig,
                                  VoipAudioManager audioManager,
                                  CallState callState,
                                  PushManager pushManager,
                                  PushRegistrar pushRegistrar,
                                  PostLoginTimings postLoginTimings,
                                  ChatStateProvider chatStateProvider,
                                  UserAccountManager accountManager) {
        try {
            // Arguments are used only when a new instance is created; a call made while the cached
            // dialog is still showing reuses it and ignores the new dependencies and context.
            if (instance == null || !instance.isShowing()) {
                // A new dialog replaces a cached one that is no longer showing, even when that one
                // was dismissed without being cancelled.
                instance = new DebugDialog(context,
                                           connectionManager,
                                           voipManager,
                                           voipConfig,
                                           audioManager,
                                           callState,
                                           pushManager,
                                           pushRegistrar,
                                           postLoginTimings,
                                           chatStateProvider,
                                           accountManager);
            }
            // Prevents calling show on a cached dialog that is already visible.
            if (!instance.isShowing()) {
                instance.show();
            }
        } catch (Exception ex) {
            // Any failure while building or showing is reported as a short toast with the
            // exception message instead of propagating to the caller.
            Toast.makeText(context, "Debug dialog cannot be shown " + ex.getMessage(), Toast.LENGTH_SHORT)
                 .show();
        }
    }

    @Override public void onCancel(DialogInterface dialog) {
        // Clearing the field lets the next showDialog build a fresh dialog and drops the reference
        // to this one and its context.
        instance = null;
    }
}
