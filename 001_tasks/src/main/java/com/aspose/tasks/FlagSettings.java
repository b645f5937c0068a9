package com.aspose.tasks;

/**
 * Flag settings.
 */
final class FlagSettings {
    /**
     * Flag sort index.
     */
    private short sortIndex;
    /**
     * Group index.
     */
    private short groupIndex;
    /**
     * Indicates if flag is visible.
     */
    private boolean visible;

    /**
     * True if flag is hidden, false otherwise.
     */
    private boolean hidden;

    /**
     * Indicates if flag is locked.
     */
    private boolean locked;

    /*
     * Ctor.
     */
    public FlagSettings() {
        this.setVisible(true);
    }

    /**
     * Returns flag sort index.
     *
     * @return The flag sort index.
     */
    public final short getSortIndex() {
        return this.sortIndex;
    }

    /**
     * Sets flag sort index.
     *
     * @param value The flag sort index.
     */
    public final void setSortIndex(short value) {
        this.sortIndex = value;
    }

    /**
     * Returns flag group index.
     *
     * @return The flag group index.
     */
    public final short getGroupIndex() {
        return this.groupIndex;
    }

    /**
     * Sets flag group index.
     *
     * @param value The flag group index.
     */
    public final void setGroupIndex(short value) {
        this.groupIndex = value;
    }

    /**
     * Gets a value indicating whether the flag is visible.
     *
     * @return True if flag is visible, false otherwise.
     */
    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * Sets a value indicating whether the flag is visible.
     *
     * @param value True if flag is visible, false otherwise.
     */
    public final void setVisible(boolean value) {
        this.visible = value;
    }

    /**
     * Gets a value indicating whether the flag is hidden.
     *
     * @return True if flag is hidden, false otherwise.
     */
    public final boolean isHidden() {
        return this.hidden;
    }

    /**
     * Sets a value indicating whether the flag is hidden.
     *
     * @param value True if flag is hidden, false otherwise.
     */
    public final void setHidden(boolean value) {
        this.hidden = value;
    }

    /**
     * Gets a value indicating whether the flag is locked.
     *
     * @return True if flag is locked, false otherwise.
     */
    public final boolean isLocked() {
        return this.locked;
    }

    /**
     * Sets a value indicating whether the flag is locked.
     *
     * @param value True if flag is locked, false otherwise.
     */
    public final void setLocked(boolean value) {
        this.locked = value;
    }
}
