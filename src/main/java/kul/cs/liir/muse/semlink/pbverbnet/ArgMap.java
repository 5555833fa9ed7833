package kul.cs.liir.muse.semlink.pbverbnet;

import java.util.Map;

/**
 * One mapping of a PropBank roleset to a VerbNet class, with the VerbNet role of each PropBank
 * argument number.
 */
public class ArgMap {

    private final String verbNetClass;
    private final Map<String, String> verbNetRoleByPropBankArg;

    public ArgMap(String verbNetClass, Map<String, String> verbNetRoleByPropBankArg) {
        this.verbNetClass = verbNetClass;
        this.verbNetRoleByPropBankArg = verbNetRoleByPropBankArg;
    }

    public String getVerbNetClass() {
        return verbNetClass;
    }

    /**
     * The VerbNet role of a PropBank argument ("0", "1", ...), or null when the map has none.
     */
    public String getVerbNetRole(String propBankArg) {
        return verbNetRoleByPropBankArg.get(propBankArg);
    }
}
