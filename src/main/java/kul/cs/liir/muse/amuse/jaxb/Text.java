/*
 * The root element text, with an id attribute that is not an @XmlID and one sentence element per
 * added sentence, in order. The protected no-argument constructor is there for JAXB.
 */
package kul.cs.liir.muse.amuse.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The document: a text's sentences.
 */
@XmlRootElement(name = "text")
@XmlAccessorType(XmlAccessType.FIELD)
public class Text {

    @XmlAttribute
    private String id;

    @XmlElement(name = "sentence")
    private List<Sentence> sentences = new ArrayList<>();

    protected Text() {
    }

    public Text(String id) {
        this.id = id;
    }

    public void addSentence(Sentence sentence) {
        sentences.add(sentence);
    }
}
