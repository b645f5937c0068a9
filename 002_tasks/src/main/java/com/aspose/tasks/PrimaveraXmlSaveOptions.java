package com.aspose.tasks;

/**
 * Represents options of saving project to Primavera p6 XML format.
 */
public class PrimaveraXmlSaveOptions extends SimpleSaveOptions {
    private boolean saveRootTask;
    private boolean skipSummaryAssignments;

    public PrimaveraXmlSaveOptions() {
        setSaveRootTask(true);
        setSaveFormat(15);
    }

    public final boolean getSaveRootTask() {
        return saveRootTask;
    }

    public final void setSaveRootTask(boolean value) {
        saveRootTask = value;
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
        return new PrimaveraXmlWriter(this);
    }
}
