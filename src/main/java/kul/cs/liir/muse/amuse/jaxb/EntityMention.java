/*
 * Holds one mention for JAXB output. Its id is an @XmlID attribute that roles use to refer to it.
 * The entity, head token and components are @XmlIDREF fields, so each is written as the id of the
 * object it refers to, not as a nested copy.
 */
package kul.cs.liir.muse.amuse.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;

/**
 * A span of tokens, from the start index up to the exclusive end index, that refers to an entity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class EntityMention {

    @XmlAttribute
    @XmlID
    private String id;

    @XmlIDREF
    private Entity entity;

    @XmlIDREF
    private Token headToken;

    private int startTokenIndex;

    private int endTokenIndex;

    /**
     * Written as one component element per token, each holding that token's id, in the order
     * addComponent was called.
     */
    @XmlIDREF
    @XmlElement(name = "component")
    private List<Token> components = new ArrayList<>();

    /**
     * Public, yet still written as an element, because FIELD access binds every non-static field.
     */
    public String corefText;

    public void setId(String id) {
        this.id = id;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public void setHeadToken(Token headToken) {
        this.headToken = headToken;
    }

    public int getStartTokenIndex() {
        return startTokenIndex;
    }

    public void setStartTokenIndex(int startTokenIndex) {
        this.startTokenIndex = startTokenIndex;
    }

    public int getEndTokenIndex() {
        return endTokenIndex;
    }

    public void setEndTokenIndex(int endTokenIndex) {
        this.endTokenIndex = endTokenIndex;
    }

    public List<Token> getComponents() {
        return components;
    }

    public void addComponent(Token component) {
        components.add(component);
    }
}
