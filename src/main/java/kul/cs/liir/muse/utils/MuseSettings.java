package kul.cs.liir.muse.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The service's settings: muse.properties on the class path, each value overridable by a system
 * property of the same name (-Dmate.srl=...).
 */
public final class MuseSettings {

    private static final Properties DEFAULTS = new Properties();

    static {
        try (InputStream in = MuseSettings.class.getResourceAsStream("/muse.properties")) {
            DEFAULTS.load(in);
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot read muse.properties", ex);
        }
    }

    private MuseSettings() {
    }

    public static String get(String name) {
        return System.getProperty(name, DEFAULTS.getProperty(name));
    }
}
