/*
 * Adds a properties object, one per block and made with it, to the ordered children that the
 * container holds.
 */
package com.aspose.tasks.private_.elements;

/**
 * A block of content: its child elements and the properties it is laid out with.
 */
public class BlockElement extends BlockContainer {
    private final Properties properties = new Properties();

    public Properties getProperties() {
        return properties;
    }

    /**
     * The layout properties of a block: whether they are enabled.
     */
    public static class Properties {
        /**
         * A block is enabled from the start; only setEnabled changes it.
         */
        private boolean enabled = true;

        public void setEnabled(boolean value) {
            enabled = value;
        }
    }
}
