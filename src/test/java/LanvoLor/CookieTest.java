/*
 * Checks Cookie.parse on a full Set-Cookie header and on a bare name=value pair. The name ends at
 * the first equals sign, attribute names match regardless of case, and toString gives only
 * name=value.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CookieTest {

    @Test
    void parsesFullSetCookieHeader() {
        Cookie c = Cookie.parse("SID=ab=c; Expires=Wed, 21 Oct 2026 07:28:00 GMT; DOMAIN=example.com; Path=/app; secure; HttpOnly");
        assertEquals("SID", c.getName());
        assertEquals("ab=c", c.getValue());
        assertEquals("Wed, 21 Oct 2026 07:28:00 GMT", c.getExpires());
        assertEquals("example.com", c.getDomain());
        assertEquals("/app", c.getPath());
        assertTrue(c.isSecure());
        assertEquals("SID=ab=c", c.toString());
    }

    @Test
    void parsesBareCookieAndNothing() {
        // Spaces around name and value are trimmed, and a missing domain or path comes back empty
        // rather than null.
        Cookie c = Cookie.parse(" id = 42 ");
        assertEquals("id", c.getName());
        assertEquals("42", c.getValue());
        assertEquals("", c.getDomain());
        assertEquals("", c.getPath());
        assertFalse(c.isSecure());
        // equals does not compare the value, so id=7 equals id=42; empty input parses to null.
        assertEquals(new Cookie("id", "7"), c);
        assertNull(Cookie.parse(""));
    }
}
