/*
 * Enumerates the dependency labels a token can carry and finds a constant from the string JAXB
 * writes for it. Plain labels are written as their own name. Each compound label needs an
 * underscore in its Java name, so it is written with a hyphen through @XmlEnumValue, and the
 * static index maps those written strings back to constants.
 */
package kul.cs.liir.muse.amuse.jaxb;

import java.util.Map;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * The dependency labels of CoNLL-2008 English.
 */
@XmlEnum
public enum DependencyRelation {
    ADV, AMOD, APPO, BNF, CONJ, COORD, DEP, DIR, DTV, END, EXT, EXTR, HMOD, HYPH, IM, LGS, LOC, MNR,
    NAME, NMOD, OBJ, OPRD, P, PMOD, POSTHON, PRD, PRN, PRP, PRT, PUT, ROOT, SBJ, SUB, SUFFIX, TITLE,
    TMP, VC, VOC,
    @XmlEnumValue("ADV-GAP") ADV_GAP,
    @XmlEnumValue("AMOD-GAP") AMOD_GAP,
    @XmlEnumValue("DEP-GAP") DEP_GAP,
    @XmlEnumValue("DIR-GAP") DIR_GAP,
    @XmlEnumValue("DIR-PRD") DIR_PRD,
    @XmlEnumValue("DTV-GAP") DTV_GAP,
    @XmlEnumValue("EXT-GAP") EXT_GAP,
    @XmlEnumValue("EXTR-GAP") EXTR_GAP,
    @XmlEnumValue("GAP-LGS") GAP_LGS,
    @XmlEnumValue("GAP-LOC") GAP_LOC,
    @XmlEnumValue("GAP-MNR") GAP_MNR,
    @XmlEnumValue("GAP-NMOD") GAP_NMOD,
    @XmlEnumValue("GAP-OBJ") GAP_OBJ,
    @XmlEnumValue("GAP-OPRD") GAP_OPRD,
    @XmlEnumValue("GAP-PMOD") GAP_PMOD,
    @XmlEnumValue("GAP-PRD") GAP_PRD,
    @XmlEnumValue("GAP-PRP") GAP_PRP,
    @XmlEnumValue("GAP-SBJ") GAP_SBJ,
    @XmlEnumValue("GAP-TMP") GAP_TMP,
    @XmlEnumValue("GAP-VC") GAP_VC,
    @XmlEnumValue("LOC-OPRD") LOC_OPRD,
    @XmlEnumValue("LOC-PRD") LOC_PRD,
    @XmlEnumValue("LOC-TMP") LOC_TMP,
    @XmlEnumValue("MNR-PRD") MNR_PRD,
    @XmlEnumValue("MNR-TMP") MNR_TMP,
    @XmlEnumValue("PRD-PRP") PRD_PRP,
    @XmlEnumValue("PRD-TMP") PRD_TMP;

    /**
     * Built once at class initialisation, after every constant exists. It is keyed only by XML
     * value, so "LOC-PRD" finds LOC_PRD while "LOC_PRD" finds nothing.
     */
    private static final Map<String, DependencyRelation> BY_XML_VALUE = XmlEnumValues.index(DependencyRelation.class);

    /**
     * The label with this XML value, or null for a value that is no label.
     */
    public static DependencyRelation byXMLValue(String value) {
        // A null argument also gives null, since the index holds no null key.
        return BY_XML_VALUE.get(value);
    }
}
