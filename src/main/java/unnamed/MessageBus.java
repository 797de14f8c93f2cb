package unnamed;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * One domain's event bus (Otto): subscribers register, posts reach them on the posting thread.
 */
public class MessageBus extends Bus {

    public MessageBus(String domain) {
        // ANY skips Otto's main-thread check, so any thread may post.
        super(ThreadEnforcer.ANY, domain);
    }
}
