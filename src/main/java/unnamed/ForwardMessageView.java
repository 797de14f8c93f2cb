/*
 * The callbacks the forward presenter calls on its screen: loading and empty-case toggles, the
 * list to show, selection and pending marks, the confirm dialog, error reports and closing.
 */
package unnamed;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.chat.conversation.ConversationSummary;
import com.elrefen.messenger.telcoprofile.OpenTelcoProfileActionProvider;
import com.elrefen.messenger.telcoprofile.domain.TelcoProfileId;

import java.util.List;

/**
 * The forward screen as its presenter drives it.
 */
public interface ForwardMessageView {

    /**
     * Receives a copy of the presenter's list, and the positions the screen reports back index
     * that list.
     */
    void showConversations(List<ConversationSummary> conversations);

    void hideLoading();

    void showLoading();

    void onConversationSelected(ConversationId conversationId);

    void onConversationDeselected(ConversationId conversationId);

    void onConversationPending(ConversationId conversationId);

    void onResultsCleared();

    boolean isFragmentActive();

    void onListRefreshed();

    boolean isSelectionLimited();

    int getPageSize();

    void onScrollEnd();

    void onScrollStart();

    void onForwardError(ForwardError forwardError);

    void onTelcoProfileOpened(OpenTelcoProfileActionProvider.Origin origin, TelcoProfileId telcoProfileId);

    void onRetry();

    void onCancel();

    void onDismiss();

    /**
     * Called when a shared photo can't be read or the send fails.
     */
    void showForwardError(ForwardError forwardError);

    /**
     * Called when nothing forwardable was set, so no message could be built.
     */
    void showSendError();

    void finish();

    void showEmptyCase();

    void hideEmptyCase();

    void showConfirmDialog();
}
