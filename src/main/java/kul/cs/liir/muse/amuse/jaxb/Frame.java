/*
 * Holds one predicate frame for JAXB output. Its name and VerbNet class are written as elements
 * and its root as a token id; its roles are nested in full as role elements, in the order they
 * were added.
 */
package kul.cs.liir.muse.amuse.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;

/**
 * A predicate's PropBank frame, its VerbNet class and its roles.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Frame {

    @XmlAttribute
    private String id;

    private String name;

    private String verbnetClass;

    @XmlIDREF
    private Token root;

    @XmlElement(name = "role")
    private List<Role> roles = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVerbnetClass(String verbnetClass) {
        this.verbnetClass = verbnetClass;
    }

    public void setRoot(Token root) {
        this.root = root;
    }

    public void addRole(Role role) {
        roles.add(role);
    }
}
