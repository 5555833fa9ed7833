/*
 * Holds one argument of a frame for JAXB output. It has no id of its own, so it is only ever
 * written nested inside its frame. Its mention and head token are @XmlIDREF fields and are written
 * as the ids of those objects.
 */
package kul.cs.liir.muse.amuse.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlIDREF;

/**
 * An argument of a frame: its PropBank and VerbNet roles, its words and the mention it refers to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Role {

    @XmlIDREF
    private EntityMention entityMention;

    private String propBankRole;

    private String verbnetRole;

    private String yield;

    @XmlIDREF
    private Token headToken;

    /**
     * Public, and written as an element like the private fields, because FIELD access binds it
     * too.
     */
    public String corefText;

    public EntityMention getEntityMention() {
        return entityMention;
    }

    public void setEntityMention(EntityMention entityMention) {
        this.entityMention = entityMention;
    }

    public void setPropBankRole(String propBankRole) {
        this.propBankRole = propBankRole;
    }

    public void setVerbnetRole(String verbnetRole) {
        this.verbnetRole = verbnetRole;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public void setHeadToken(Token headToken) {
        this.headToken = headToken;
    }
}
