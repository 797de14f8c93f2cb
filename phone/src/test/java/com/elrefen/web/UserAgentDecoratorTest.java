/*
 * Checks that the user agent builder appends product and theme tokens after the base string, in
 * call order, and ends with the factory's first argument.
 */
package com.elrefen.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UserAgentDecoratorTest {

    @Test
    public void buildsProductThemeAndSuffix() {
        String userAgent = new UserAgentDecoratorFactory("beta", "Messenger")
                .create("Mozilla/5.0")
                .appendProduct("5.2")
                .appendNovumTheme("12")
                .build();

        assertEquals("Mozilla/5.0 Messenger/5.2 NovumUITheme/12 beta", userAgent);
    }
}
