/*
 * Builds, by reflection, the lookup map that the tag enums use to find a constant from the string
 * JAXB writes for it.
 */
package kul.cs.liir.muse.amuse.jaxb;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Indexes an enum's constants by their XML value: the @XmlEnumValue, or else the name.
 */
final class XmlEnumValues {

    private XmlEnumValues() {
    }

    static <E extends Enum<E>> Map<String, E> index(Class<E> type) {
        Map<String, E> result = new HashMap<>();
        for (E constant : type.getEnumConstants()) {
            try {
                // Each enum constant is a public field named after it, so getField finds it and
                // exposes its annotation.
                XmlEnumValue value = type.getField(constant.name()).getAnnotation(XmlEnumValue.class);
                result.put(value == null ? constant.name() : value.value(), constant);
            } catch (NoSuchFieldException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return result;
    }
}
