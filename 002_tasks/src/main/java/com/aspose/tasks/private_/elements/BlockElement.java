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
     * The layout properties of a block; a disabled block is laid out without them.
     */
    public static class Properties {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean value) {
            enabled = value;
        }
    }
}
