/*
 * Loads the PropBank-to-VerbNet mappings once, in the constructor, and serves them by roleset.
 * Every argmap element in the DOM becomes an ArgMap holding its VerbNet class and a table from
 * PropBank argument to theta role, and these are grouped under their pb-roleset attribute.
 */
package kul.cs.liir.muse.semlink;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kul.cs.liir.muse.semlink.pbverbnet.ArgMap;
import kul.cs.liir.muse.utils.MuseSettings;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The PropBank to VerbNet map, read from a file in SemLink's type_map.xml format: the setting
 * semlink.typemap, or else semlink/type_map.xml on the class path.
 */
public class PropBankVerbNet {

    private final Map<String, List<ArgMap>> argMapsByRoleset = new HashMap<>();

    public PropBankVerbNet() {
        // A null or empty setting falls back to the class path copy; any other value is read as a
        // file path.
        String path = MuseSettings.get("semlink.typemap");
        try (InputStream in = path == null || path.isEmpty()
                ? PropBankVerbNet.class.getResourceAsStream("/semlink/type_map.xml")
                : new FileInputStream(path)) {
            NodeList argMaps = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("argmap");
            for (int i = 0; i < argMaps.getLength(); i++) {
                Element argMap = (Element) argMaps.item(i);
                Map<String, String> roles = new HashMap<>();
                NodeList roleElements = argMap.getElementsByTagName("role");
                for (int j = 0; j < roleElements.getLength(); j++) {
                    Element role = (Element) roleElements.item(j);
                    // A repeated pb-arg within one argmap keeps the last theta role, and a missing
                    // attribute reads as an empty string.
                    roles.put(role.getAttribute("pb-arg"), role.getAttribute("vn-theta"));
                }
                String roleset = argMap.getAttribute("pb-roleset");
                // One roleset may head several argmaps. They are kept in document order, so index
                // 0 is the first one in the file.
                if (!argMapsByRoleset.containsKey(roleset)) {
                    argMapsByRoleset.put(roleset, new ArrayList<ArgMap>());
                }
                argMapsByRoleset.get(roleset).add(new ArgMap(argMap.getAttribute("vn-class"), roles));
            }
        } catch (IOException | ParserConfigurationException | SAXException ex) {
            // Read and parse failures become unchecked, so the constructor either builds the whole
            // map or throws.
            throw new IllegalStateException("Cannot read the PropBank-VerbNet map " + path, ex);
        }
    }

    /**
     * The VerbNet mappings of a PropBank roleset such as give.01; empty when it has none.
     */
    public List<ArgMap> getArgMapsForPropBankFrameSet(String roleset) {
        List<ArgMap> argMaps = argMapsByRoleset.get(roleset);
        // Returns the stored list itself, not a copy. An unknown or null roleset gets the shared
        // immutable empty list.
        return argMaps == null ? Collections.<ArgMap>emptyList() : argMaps;
    }
}
