/*
 * Checks the XML-value lookups of the two tag enums and the noun test. Plain names and
 * @XmlEnumValue strings resolve, while strings that are no tag, and null, give null.
 */
package kul.cs.liir.muse.amuse.jaxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TagLookupTest {

    @Test
    public void partsOfSpeechAreFoundByTheirXmlValue() {
        assertEquals(PartOfSpeech.NNS, PartOfSpeech.byXMLValue("NNS"));
        assertEquals(PartOfSpeech.PRPS, PartOfSpeech.byXMLValue("PRP$"));
        assertEquals(PartOfSpeech.LRB, PartOfSpeech.byXMLValue("-LRB-"));
        // A string outside the enum gives null, not an exception.
        assertNull(PartOfSpeech.byXMLValue("<root-POS>"));
        assertNull(PartOfSpeech.byXMLValue(null));
    }

    @Test
    public void onlyNounTagsAreNouns() {
        assertTrue(PartOfSpeech.isNoun(PartOfSpeech.NNPS));
        assertFalse(PartOfSpeech.isNoun(PartOfSpeech.PRP));
        // isNoun accepts null and answers false.
        assertFalse(PartOfSpeech.isNoun(null));
    }

    @Test
    public void dependencyRelationsAreFoundByTheirXmlValue() {
        assertEquals(DependencyRelation.SBJ, DependencyRelation.byXMLValue("SBJ"));
        // A hyphenated label is found by its XML form, not by its Java name.
        assertEquals(DependencyRelation.LOC_PRD, DependencyRelation.byXMLValue("LOC-PRD"));
        assertNull(DependencyRelation.byXMLValue("<root-DEPREL>"));
    }
}
