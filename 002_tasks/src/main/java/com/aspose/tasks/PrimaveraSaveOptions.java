package com.aspose.tasks;

/**
 * Represents options of saving project to Primavera p6.
 */
public class PrimaveraSaveOptions extends SimpleSaveOptions {
    private int activityIdIncrement;
    private String activityIdPrefix;
    private int activityIdSuffix;
    private boolean renumberActivityIds;
    private boolean skipSummaryAssignments;

    public PrimaveraSaveOptions() {
        setRenumberActivityIds(true);
        setActivityIdSuffix(1000);
        setActivityIdPrefix(StringDecoder.decode(new byte[]{40}));
        setActivityIdIncrement(10);
        setSaveFormat(16);
    }

    /**
     * Gets the value indicating by how much the Activity IDs are incremented.
     */
    public final int getActivityIdIncrement() {
        return activityIdIncrement;
    }

    /**
     * Sets the value indicating by how much the Activity IDs are incremented.
     */
    public final void setActivityIdIncrement(int value) {
        activityIdIncrement = value;
    }

    /**
     * Gets the value specifying activity id prefix.
     */
    public final String getActivityIdPrefix() {
        return activityIdPrefix;
    }

    /**
     * Sets the value specifying activity id prefix.
     */
    public final void setActivityIdPrefix(String value) {
        activityIdPrefix = value;
    }

    /**
     * Gets the value specifying the activity id suffix.
     */
    public final int getActivityIdSuffix() {
        return activityIdSuffix;
    }

    /**
     * Sets the value specifying the activity id suffix.
     */
    public final void setActivityIdSuffix(int value) {
        activityIdSuffix = value;
    }

    /**
     * Gets the value indicating whether the consequent Activity IDs are generated.
     * <note>Default is true.</note>
     */
    public final boolean getRenumberActivityIds() {
        return renumberActivityIds;
    }

    /**
     * Sets the value indicating whether the consequent Activity IDs are generated.
     * <note>Default is true.</note>
     */
    public final void setRenumberActivityIds(boolean value) {
        renumberActivityIds = value;
    }

    /**
     * Gets the value indicating whether the resource assignments on summary tasks should be skipped
     * when producing Primavera activity resources list.
     * <note>Default is false.</note>
     */
    public final boolean getSkipSummaryAssignments() {
        return skipSummaryAssignments;
    }

    /**
     * Sets the value indicating whether the resource assignments on summary tasks should be skipped
     * when producing Primavera activity resources list.
     * <note>Default is false.</note>
     */
    public final void setSkipSummaryAssignments(boolean value) {
        skipSummaryAssignments = value;
    }

    @Override
    ProjectAction createWriter() {
        return new PrimaveraSaveWriter(this);
    }
}
