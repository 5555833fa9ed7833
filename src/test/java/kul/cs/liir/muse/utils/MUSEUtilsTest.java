/*
 * Checks in one string that curly quotes, the en and em dashes, the ellipsis, the non-breaking
 * space and accents all become ASCII.
 */
package kul.cs.liir.muse.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MUSEUtilsTest {

    @Test
    public void typographicCharactersAndAccentsBecomeAscii() {
        assertEquals("\"Cafe\" - it's naive... -- no",
                MUSEUtils.convertUnicodeCharacters("\u201CCaf\u00E9\u201D \u2013 it\u2019s na\u00EFve\u2026\u00A0\u2014 no"));
    }
}
