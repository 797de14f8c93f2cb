/*
 * Handles URLs of one scheme and reports whether it took the URL.
 */
package com.elrefen.web.protocolurl;

import java.util.Map;

public interface ProtocolUrlHandler {

    String getScheme();

    boolean handleUrl(String url, Map<String, String> params);
}
