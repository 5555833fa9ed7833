/*
 * Holds an entity that JAXB writes field by field. The id becomes an attribute and, as an @XmlID,
 * it is the value that entity mentions use to point at this entity; the two strings become child
 * elements. Only setters exist, so the object is filled and then marshalled.
 */
package kul.cs.liir.muse.amuse.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;

/**
 * Something the text speaks of, which its entity mentions refer to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Entity {

    @XmlAttribute
    @XmlID
    private String id;

    private String conllPlemma;

    private String representativeText;

    public void setId(String id) {
        this.id = id;
    }

    public void setConllPlemma(String conllPlemma) {
        this.conllPlemma = conllPlemma;
    }

    public void setRepresentativeText(String representativeText) {
        this.representativeText = representativeText;
    }
}
