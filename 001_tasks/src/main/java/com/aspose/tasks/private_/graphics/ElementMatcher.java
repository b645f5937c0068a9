/*
 * Defines three RenderingHints keys with the ids 1, 2 and 3. Because each key restricts the values
 * it accepts, Graphics2D.setRenderingHint refuses a context hint that is not a GraphicsContext and
 * a resolution hint that is not a Number.
 */
package com.aspose.tasks.private_.graphics;

import java.awt.RenderingHints;

/**
 * Rendering hint keys a graphics context puts on its Java2D graphics: the context itself and its
 * resolution, so code that is handed the Graphics2D can find them.
 */
final class ElementMatcher {
    /**
     * Each id may be used only once: the JDK throws when a second Key of the same subclass is
     * built with an id that already exists. isCompatibleValue also relies on id 1 being this
     * context key.
     */
    static final RenderingHints.Key CONTEXT = new Key(1, "graphics context");
    static final RenderingHints.Key DPI_X = new Key(2, "horizontal resolution");
    static final RenderingHints.Key DPI_Y = new Key(3, "vertical resolution");

    private ElementMatcher() {
    }

    private static final class Key extends RenderingHints.Key {
        private final String name;

        Key(int id, String name) {
            super(id);
            this.name = name;
        }

        @Override
        public boolean isCompatibleValue(Object value) {
            // Id 1 accepts only a GraphicsContext; ids 2 and 3 accept any Number, which covers the
            // float resolutions.
            return id() == 1 ? value instanceof GraphicsContext : value instanceof Number;
        }

        @Override
        public String toString() {
            return name;
        }

        private int id() {
            return intKey();
        }
    }
}
