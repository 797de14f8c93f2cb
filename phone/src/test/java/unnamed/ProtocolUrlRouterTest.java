/*
 * Robolectric test of ProtocolUrlRouter: a URL whose scheme matches a registered handler reaches
 * it with the query parameters as a map, and route returns the handler's true; a URL whose scheme
 * has no handler makes route return false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrefen.web.protocolurl.ProtocolUrlHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProtocolUrlRouterTest {

    @Test
    public void urlGoesToItsSchemesHandlerWithItsParameters() {
        final Map<String, String> received = new HashMap<>();
        ProtocolUrlRouter router = new ProtocolUrlRouter();
        router.register(new ProtocolUrlHandler() {
            @Override
            public String getScheme() {
                return "elrefen";
            }

            @Override
            public boolean handleUrl(String url, Map<String, String> params) {
                received.putAll(params);
                return true;
            }
        });

        // The query id=7 arrives as the params entry id.
        assertTrue(router.route("elrefen://conversation?id=7"));
        assertEquals("7", received.get("id"));
        // No handler is registered for the scheme other, so false.
        assertFalse(router.route("other://conversation?id=8"));
    }
}
