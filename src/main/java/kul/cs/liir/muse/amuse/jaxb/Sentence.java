/*
 * Holds a sentence for JAXB output, with its id as an @XmlID attribute. Tokens, entities, mentions
 * and frames share one list, and @XmlElements names each item by its class, so the XML keeps their
 * mixed order.
 */
package kul.cs.liir.muse.amuse.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;

/**
 * A sentence: its text, then its tokens, entities, entity mentions and frames in the order they
 * were added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Sentence {

    @XmlAttribute
    @XmlID
    private String id;

    private String originalText;

    /**
     * Each listed class maps to one element name. addElement accepts any Object, but only
     * instances of these four classes have a name to be written under.
     */
    @XmlElements({
        @XmlElement(name = "token", type = Token.class),
        @XmlElement(name = "entity", type = Entity.class),
        @XmlElement(name = "entityMention", type = EntityMention.class),
        @XmlElement(name = "frame", type = Frame.class)})
    private List<Object> elements = new ArrayList<>();

    /**
     * A no-argument constructor for JAXB; code that builds a sentence passes its id.
     */
    protected Sentence() {
    }

    public Sentence(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public void addElement(Object element) {
        elements.add(element);
    }
}
