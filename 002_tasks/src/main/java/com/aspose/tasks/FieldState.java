/*
 * Holds display state for a field: flags for visibility, enablement and locking, a level, a label,
 * and optional linked objects whose counts are read through them. Each count getter returns zero
 * when its object is null, and assigning bar information also enables the field.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class FieldState extends TextWriterBase {
    private boolean visible;
    private boolean enabled;
    private ConditionSet link;
    private int level;
    private boolean locked;
    private String label;
    private ErrorDetail resource;
    private PrintRange outline;
    private TextFormatOptions barInfo;

    FieldState() {
        // Set default label
        setLabel(StringDecoder.decode(new byte[] {}));
    }

    /**
     Shows if field is visible
     */
    final boolean isVisible() {
        return visible;
    }

    final boolean isEnabled() {
        return enabled;
    }

    final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     Field link
     */
    final int getLinkCount() {
        // Uses the link's index as the count; with no link the count is 0.
        return getLink() != null ? getLink().getIndex() : 0;
    }

    final ConditionSet getLink() {
        return link;
    }

    /**
     Field outline
     */
    final PrintRange getOutline() {
        return outline;
    }

    final int getOutlineCount() {
        // Returns the outline's start index, or 0 when no outline is set.
        return outline != null ? outline.getStartIndex() : 0;
    }

    final TextFormatOptions getBarInfo() {
        return barInfo;
    }

    /**
     * Only a non-null value turns the field on; passing null leaves the enabled flag as it was.
     */
    final void setBarInfo(TextFormatOptions barInfo) {
        this.barInfo = barInfo;

        // Set field enable
        if (this.barInfo != null) {
            setEnabled(true);
        }
    }

    final int getBarCount() {
        return barInfo != null ? barInfo.getPosition() : 0;
    }

    /**
     Field level
     */
    final int getLevel() {
        return level;
    }

    final void setLevel(int level) {
        this.level = level;
    }

    /**
     Field label
     */
    private String getLabel() {
        return label;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    /**
     Resource
     */
    final ErrorDetail getResource() {
        return resource;
    }

    final int getResourceCount() {
        // Reports the resource's code, or 0 when no resource is set.
        return getResource() != null ? getResource().getCode() : 0;
    }

    final boolean isLocked() {
        return locked;
    }

    final void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Returns the textual string representation of the <see cref="FieldState"/>
     * object.
     * @return
     * The string representation of the  <see cref="FieldState"/>
     */
    @Override
    public String getDescription() {
        // Formats the label and level with a decoded pattern, passing a fixed 0 as the third
        // argument.
        return StringUtil.format(
                StringDecoder.decode(new byte[] {}), getLabel(), this.getLevel(),
                0);
    }
}
