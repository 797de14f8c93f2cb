package unnamed;

import com.elrefen.chat.ioc.GetActiveConversationsPreviewInteractor.GetActiveConversationsError;
import com.elrefen.deferred.Promise;

/**
 * Loads the previews of the active conversations, from an index and optionally filtered.
 */
public interface ConversationPreviewInteractor {

    Promise<PreviewList, GetActiveConversationsError, Void> execute(int fromIndex);

    Promise<PreviewList, GetActiveConversationsError, Void> execute(int fromIndex, PreviewFilter filter);
}
