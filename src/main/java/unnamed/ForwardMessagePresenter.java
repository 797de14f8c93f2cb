/*
 * Drives the forward screen. onResume reloads the forwardable conversations from the store into
 * its own list and hands the view a copy. onItemSelected picks one by position and asks for
 * confirmation, and confirmForward builds the JSON message and sends it. What to forward is set
 * beforehand: message data, shared content or both, with message data winning. Search only toggles
 * the empty case and never filters the shown rows.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.annimon.stream.Stream;
import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.chat.conversation.ConversationSummary;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel.factory.ForwardMessageData;
import com.elrefen.messenger.shareinchat.forwardmessage.network.PhotoNotAddedException;
import com.elrefen.messenger.shareinchat.forwardmessage.view.ForwardMessageFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The forward screen's logic: lists the stored conversations that can be forwarded to (so the
 * empty case and the search go by the rows the list shows), and forwards what it was given (a
 * message of another conversation, or what another app shared) to the one the user picks, once
 * confirmed. A forward goes to the backend as a message of the picked conversation:
 * {"forwardOf": {"conversationId", "xmppTimestamp"}}, {"body": text} or {"photo": the shared image's
 * bytes, base64, as a group's cover goes}.
 */
public class ForwardMessagePresenter {

    private final Context context;
    private final ConversationSummaryStore store;
    private final ConversationMessageSender sender;
    /**
     * Holds the rows the view shows, in order. Positions from the view index into this list, which
     * changes only in onResume.
     */
    private final List<ConversationSummary> conversations = new ArrayList<>();
    private ForwardMessageView view;
    private ForwardMessageData forwardMessageData;
    private SharedContent sharedContent;
    /**
     * Set by onItemSelected, which must run before confirmForward reads it.
     */
    private ConversationSummary picked;

    @Inject
    public ForwardMessagePresenter(@ForApplication Context context, ConversationSummaryStore store,
            ConversationMessageSender sender) {
        this.context = context;
        this.store = store;
        this.sender = sender;
    }

    public void setView(ForwardMessageView view) {
        this.view = view;
    }

    public void setForwardMessageData(ForwardMessageData forwardMessageData) {
        this.forwardMessageData = forwardMessageData;
    }

    public void setSharedContent(SharedContent sharedContent) {
        this.sharedContent = sharedContent;
    }

    public void onResume() {
        view.showLoading();
        conversations.clear();
        // If the store can't be read, the error is logged and the list stays empty, so the screen
        // shows the empty case.
        try {
            conversations.addAll(Stream.of(store.getActiveConversations())
                    .filter(ForwardMessageFragment::canBeForwarded)
                    .toList());
        } catch (SQLException e) {
            LoggerFactory.getLogger().e("ForwardMessagePresenter", "conversations not read", e);
        }
        view.hideLoading();
        // The view gets a copy, so nothing it does to its list can shift the positions
        // onItemSelected looks up.
        view.showConversations(new ArrayList<>(conversations));
        if (conversations.isEmpty()) {
            view.showEmptyCase();
        } else {
            view.hideEmptyCase();
        }
    }

    /** Something to forward came with the screen. */
    public boolean isSendEnabled() {
        return forwardMessageData != null || sharedContent != null;
    }

    /** The conversation at that place of the shown list is picked: the user confirms the forward. */
    public void onItemSelected(int position) {
        picked = conversations.get(position);
        view.onConversationSelected(picked.getConversationId());
        view.showConfirmDialog();
    }

    public void onSearchTextChanged(String query) {
        // Matching ignores case in the device locale and skips untitled conversations. For titles
        // Anna and Bob, the query aNN becomes ann, matches anna and hides the empty case.
        String lowerCaseQuery = query.toLowerCase(Locale.getDefault());
        for (ConversationSummary conversation : conversations) {
            if (conversation.getTitle() != null
                    && conversation.getTitle().toLowerCase(Locale.getDefault()).contains(lowerCaseQuery)) {
                view.hideEmptyCase();
                return;
            }
        }
        view.showEmptyCase();
    }

    public void onSearchClosed() {
        // With no conversations at all, the empty case stays up after the search closes.
        if (!conversations.isEmpty()) {
            view.hideEmptyCase();
        }
    }

    public void confirmForward() {
        final ConversationId to = picked.getConversationId();
        JSONObject message;
        try {
            message = createMessage();
        } catch (PhotoNotAddedException e) {
            view.showForwardError(new ForwardError());
            return;
        }
        // Null means no forward data, no shared text and no shared image was set.
        if (message == null) {
            view.showSendError();
            return;
        }
        // Marks the target pending while the send runs. Success closes the screen and failure
        // shows the forward error, both on the main thread.
        view.onConversationPending(to);
        sender.send(to, message)
                .done(new SuccessCallbacks.Handler<Void>(null) {
                    @Override public void handleSuccess(Void result) {
                        view.finish();
                    }
                })
                .fail(new FailureCallbacks.Handler<Exception>(null) {
                    @Override public void handleFailure(Exception reason) {
                        view.showForwardError(new ForwardError());
                    }
                });
    }

    /** Null when there is nothing to send. */
    private JSONObject createMessage() throws PhotoNotAddedException {
        // The order decides the payload: forwarded message data first, then shared text, then a
        // shared image. Text wins over an image when both are shared.
        try {
            if (forwardMessageData != null) {
                return new JSONObject().put("forwardOf", new JSONObject()
                        .put("conversationId", String.valueOf(forwardMessageData.getConversationId()))
                        .put("xmppTimestamp", forwardMessageData.getXmppTimestamp()));
            } else if (sharedContent != null && sharedContent.getText() != null) {
                return new JSONObject().put("body", sharedContent.getText());
            } else if (sharedContent != null && sharedContent.getImageUri() != null) {
                return new JSONObject().put("photo", readPhoto(sharedContent.getImageUri()));
            }
            return null;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The photo's bytes, base64, read through the content resolver. */
    private String readPhoto(Uri uri) throws PhotoNotAddedException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8192-byte chunks until read returns -1. It then encodes all
            // bytes at once with NO_WRAP, so the base64 has no line breaks.
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | SecurityException e) {
            throw new PhotoNotAddedException();
        }
    }
}
