/*
 * Holds one word for JAXB output. Its id is an @XmlID attribute that mentions, frames, roles and
 * other tokens use to refer to it. The head is an @XmlIDREF, so a token is written with its head's
 * id rather than a nested copy, and the two enums are written as their XML values, for example
 * PRPS as PRP$.
 */
package kul.cs.liir.muse.amuse.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;

/**
 * A word of a sentence with its dependency head, written as the head's id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Token {

    @XmlAttribute
    @XmlID
    private String id;

    private String conllForm;

    private String conllPlemma;

    private PartOfSpeech partOfSpeech;

    private DependencyRelation depRelation;

    /**
     * A null head writes no head element.
     */
    @XmlIDREF
    private Token head;

    protected Token() {
    }

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setConllForm(String conllForm) {
        this.conllForm = conllForm;
    }

    public String getConllPlemma() {
        return conllPlemma;
    }

    public void setConllPlemma(String conllPlemma) {
        this.conllPlemma = conllPlemma;
    }

    public PartOfSpeech getPartOfSpeech() {
        return partOfSpeech;
    }

    public void setPartOfSpeech(PartOfSpeech partOfSpeech) {
        this.partOfSpeech = partOfSpeech;
    }

    public void setDepRelation(DependencyRelation depRelation) {
        this.depRelation = depRelation;
    }

    public void setHead(Token head) {
        this.head = head;
    }
}
