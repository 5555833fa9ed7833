/*
 * Enumerates the part-of-speech tags and maps the strings JAXB writes for them back to constants.
 * Tags with characters a Java name cannot hold, such as PRP$ or -LRB-, are written through
 * @XmlEnumValue.
 */
package kul.cs.liir.muse.amuse.jaxb;

import java.util.Map;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * The Penn Treebank part-of-speech tags.
 */
@XmlEnum
public enum PartOfSpeech {
    CC, CD, DT, EX, FW, IN, JJ, JJR, JJS, LS, MD, NN, NNS, NNP, NNPS, PDT, POS, PRP,
    @XmlEnumValue("PRP$") PRPS,
    RB, RBR, RBS, RP, SYM, TO, UH, VB, VBD, VBG, VBN, VBP, VBZ, WDT, WP,
    @XmlEnumValue("WP$") WPS,
    WRB,
    @XmlEnumValue("#") POUND,
    @XmlEnumValue("$") DOLLAR,
    @XmlEnumValue("``") OPENING_QUOTE,
    @XmlEnumValue("''") CLOSING_QUOTE,
    @XmlEnumValue(",") COMMA,
    @XmlEnumValue("-LRB-") LRB,
    @XmlEnumValue("-RRB-") RRB,
    @XmlEnumValue(".") PERIOD,
    @XmlEnumValue(":") COLON;

    /**
     * Keyed by XML value only: "PRP$" finds PRPS, but "PRPS" finds nothing.
     */
    private static final Map<String, PartOfSpeech> BY_XML_VALUE = XmlEnumValues.index(PartOfSpeech.class);

    /**
     * The tag with this XML value, or null for a value that is no tag.
     */
    public static PartOfSpeech byXMLValue(String value) {
        return BY_XML_VALUE.get(value);
    }

    /**
     * True for the four noun tags only; a null tag gives false.
     */
    public static boolean isNoun(PartOfSpeech pos) {
        return pos == NN || pos == NNS || pos == NNP || pos == NNPS;
    }
}
