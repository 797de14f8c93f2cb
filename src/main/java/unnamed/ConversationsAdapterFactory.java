package unnamed;

import android.view.LayoutInflater;

import com.elrefen.chat.conversation.ConversationSummary;
import com.elrefen.messenger.shareinchat.forwardmessage.view.ForwardMessageFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Makes the forward screen's adapter over its list; a tapped row goes to the screen's presenter.
 */
public class ConversationsAdapterFactory {

    @Inject
    public ConversationsAdapterFactory() {
    }

    public ConversationsAdapter create(LayoutInflater inflater, List<ConversationSummary> conversations,
            final ForwardMessageFragment fragment) {
        // The presenter field is read at each tap, not when the adapter is made. The position
        // passed is the index in conversations.
        return new ConversationsAdapter(inflater, conversations, fragment,
                position -> fragment.presenter.onItemSelected(position));
    }
}
