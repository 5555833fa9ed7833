/*
 * Reads the mapping the settings point to and checks two cases: a known roleset's first ArgMap,
 * with its class and roles, and an unknown roleset.
 */
package kul.cs.liir.muse.semlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import kul.cs.liir.muse.semlink.pbverbnet.ArgMap;

import org.junit.Test;

public class PropBankVerbNetTest {

    private final PropBankVerbNet map = new PropBankVerbNet();

    @Test
    public void aRolesetMapsToItsClassAndRoles() {
        ArgMap argMap = map.getArgMapsForPropBankFrameSet("give.01").get(0);
        assertEquals("13.1-1", argMap.getVerbNetClass());
        assertEquals("Agent", argMap.getVerbNetRole("0"));
        assertEquals("Recipient", argMap.getVerbNetRole("2"));
        // An argument with no role entry gives null.
        assertNull(argMap.getVerbNetRole("M-TMP"));
    }

    @Test
    public void anUnknownRolesetHasNoMap() {
        // An absent roleset gives an empty list, not null.
        assertTrue(map.getArgMapsForPropBankFrameSet("fly.01").isEmpty());
    }
}
