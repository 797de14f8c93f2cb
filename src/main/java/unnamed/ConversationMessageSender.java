/*
 * Each send creates a deferred, posts the JSON body on a shared network pool and returns the
 * deferred's promise at once. The background task resolves the promise with null when the backend
 * call returns, and rejects it with any exception that call throws. The Message overload only
 * builds the JSON and delegates.
 */
package unnamed;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.storage.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Sends a conversation's messages to the backend, at the app's API endpoint, on a network thread:
 * a POST of the message as JSON to /conversations/{conversation}/messages. It fails on an answer
 * other than 2xx.
 */
public class ConversationMessageSender {

    /**
     * The pool is static, so every sender shares one cached pool, which creates threads on demand
     * and reuses idle ones.
     */
    private static final Executor NETWORK = Executors.newCachedThreadPool();

    private final EndpointConfigRepository endpoint;
    private final DeferredFactory deferredFactory;

    @Inject
    public ConversationMessageSender(EndpointConfigRepository endpoint, DeferredFactory deferredFactory) {
        this.endpoint = endpoint;
        this.deferredFactory = deferredFactory;
    }

    public Promise<Void, Exception, Void> send(Message message) {
        try {
            // Only id, body and xmppTimestamp go into the body. A JSONException reaches the caller
            // as a thrown IllegalArgumentException, not as a rejected promise.
            return send(new ConversationId(message.getConversation().getId()), new JSONObject()
                    .put("id", message.getId())
                    .put("body", message.getBody())
                    .put("xmppTimestamp", message.getXmppTimestamp()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Promise<Void, Exception, Void> send(final ConversationId to, final JSONObject message) {
        final Deferred<Void, Exception, Void> deferred = deferredFactory.create();
        NETWORK.execute(() -> {
            try {
                BackendCall.call(endpoint, "POST", "/conversations/" + to + "/messages", message.toString());
                deferred.resolve(null);
            } catch (Exception e) {
                deferred.reject(e);
            }
        });
        return deferred.promise();
    }
}
