/*
 * Save options for Primavera XML output: root task saving is on and save format 15 is set by
 * default, and createWriter hands these options to a PrimaveraXmlWriter.
 */
package com.aspose.tasks;

public class PrimaveraXmlSaveOptions extends SimpleSaveOptions {
    private boolean saveRootTask;

    public PrimaveraXmlSaveOptions() {
        setSaveRootTask(true);
        setSaveFormat(15);
    }

    public final boolean getSaveRootTask() {
        return this.saveRootTask;
    }

    public final void setSaveRootTask(boolean value) {
        this.saveRootTask = value;
    }

    @Override
    ProjectAction createWriter() {
        return new PrimaveraXmlWriter(this);
    }
}
