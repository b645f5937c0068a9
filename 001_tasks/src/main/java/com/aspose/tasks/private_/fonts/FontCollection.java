package com.aspose.tasks.private_.fonts;

import java.awt.GraphicsEnvironment;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The font families installed on the machine, looked up by family name without regard to case.
 */
public class FontCollection {
    private static FontCollection defaultCollection;

    private Map<String, String> families;

    /** The collection of the fonts installed on the machine. */
    public static synchronized FontCollection getDefault() {
        if (defaultCollection == null) {
            defaultCollection = new FontCollection();
        }
        return defaultCollection;
    }

    private synchronized Map<String, String> getFamilies() {
        if (families == null) {
            families = new TreeMap<String, String>();
            for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.ROOT)) {
                families.put(family.toLowerCase(Locale.ROOT), family);
            }
        }
        return families;
    }

    /** The face of the named family in the given style, or null when the family is not installed. */
    public final FontFace findFont(String name, int style) {
        if (name == null) {
            return null;
        }
        String family = getFamilies().get(name.toLowerCase(Locale.ROOT));
        return family == null ? null : new FontFace(family, style);
    }
}
