/*
 * Keeps a process-wide collection, created on first use, with two maps that are each built lazily
 * under the object's lock. The family map comes from the JDK's font list, keyed by lowercase name,
 * and is what findFont and loadSources use. The file map is built by scanning the usual font
 * folders, keyed by lowercase family and style, and is what findFontFile uses. Fonts added by
 * loadSources enter only the family map, so findFontFile does not find them.
 */
package com.aspose.tasks.private_.fonts;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The font families installed on the machine, looked up by family name without regard to case.
 */
public class FontCollection {
    private static FontCollection defaultCollection;

    /**
     * Lowercase name mapped to the spelling the JDK reports.
     */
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

    /**
     * faceKey mapped to an absolute path; the first file found for a key keeps it.
     */
    private Map<String, String> fontFiles;

    /**
     * The file of the named family in the given style (1 bold, 2 italic), or null when no font
     * file of the machine holds that face.
     */
    public final FontFile findFontFile(String name, int style) {
        if (name == null) {
            return null;
        }
        // style & 3 keeps only the bold and italic bits, so 5 looks up style 1.
        String path = getFontFiles().get(faceKey(name, style & 3));
        return path == null ? null : new FontFile(new FontSource(path));
    }

    private static String faceKey(String family, int style) {
        // For example, "Arial" with style 3 gives "arial|3".
        return family.toLowerCase(Locale.ROOT) + "|" + style;
    }

    /** The font files in the font folders of the JDK, the user and the system, by family and style. */
    private synchronized Map<String, String> getFontFiles() {
        if (fontFiles == null) {
            fontFiles = new TreeMap<String, String>();
            String home = System.getProperty("user.home");
            String windows = System.getenv("WINDIR");
            // A folder that doesn't exist is skipped, because listFiles then returns null. The
            // Windows entry is null when WINDIR is unset.
            String[] folders = {
                    System.getProperty("java.home") + File.separator + "lib" + File.separator + "fonts",
                    home + File.separator + ".fonts",
                    home + File.separator + ".local" + File.separator + "share" + File.separator + "fonts",
                    "/usr/share/fonts", "/usr/local/share/fonts", "/Library/Fonts", "/System/Library/Fonts",
                    home + File.separator + "Library" + File.separator + "Fonts",
                    windows == null ? null : windows + File.separator + "Fonts"};
            // Folders are scanned in this order and the first file per key wins, so the JDK's
            // fonts take precedence over the user's and the system's.
            for (String folder : folders) {
                if (folder != null) {
                    addFontFiles(new File(folder));
                }
            }
        }
        return fontFiles;
    }

    /**
     * Writes fontFiles directly, so it runs only from getFontFiles, under its lock and after the
     * map is created.
     */
    private void addFontFiles(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String fileName = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                // Subfolders are scanned recursively.
                addFontFiles(file);
            } else if (fileName.endsWith(".ttf") || fileName.endsWith(".otf")) {
                try {
                    java.awt.Font font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, file);
                    String family = font.getFamily(Locale.ROOT);
                    String faceName = font.getFontName(Locale.ROOT).toLowerCase(Locale.ROOT);
                    // The style is guessed from the face name. For example, "Arial Bold Italic"
                    // gives 1 | 2 = 3.
                    int style = (faceName.contains("bold") ? 1 : 0)
                            | (faceName.contains("italic") || faceName.contains("oblique") ? 2 : 0);
                    String key = faceKey(family, style);
                    if (!fontFiles.containsKey(key)) {
                        fontFiles.put(key, file.getAbsolutePath());
                    }
                } catch (java.awt.FontFormatException | java.io.IOException e) {
                    // not a font file the JDK reads: the face stays without a file
                }
            }
        }
    }

    /**
     * Adds the fonts of the sources to the collection and registers them with the JDK, so that text
     * is drawn in them by family name; a source that is no font the JDK reads is left out.
     */
    public final void loadSources(FontSource[] sources, int options) {
        for (FontSource source : sources) {
            com.aspose.tasks.private_.io.InputStream2 stream = source.openStream();
            try {
                // Each font is read from its own stream and registered with the local graphics
                // environment.
                java.awt.Font font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, stream.toInputStream());
                GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
                String family = font.getFamily(Locale.ROOT);
                // After this, findFont finds the family case-insensitively; the file map is not
                // updated.
                getFamilies().put(family.toLowerCase(Locale.ROOT), family);
            } catch (java.awt.FontFormatException | java.io.IOException e) {
                // not a font the JDK reads: the source adds no family
            } finally {
                // The stream is disposed whether or not the font was read.
                stream.dispose();
            }
        }
    }

    /** The face of the named family in the given style, or null when the family is not installed. */
    public final FontFace findFont(String name, int style) {
        if (name == null) {
            return null;
        }
        // Case-insensitive lookup; the face gets the spelling the JDK reports.
        String family = getFamilies().get(name.toLowerCase(Locale.ROOT));
        return family == null ? null : new FontFace(family, style);
    }
}
