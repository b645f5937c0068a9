/*
 * Carries one cancel flag, false at first; handlers set it, and the print handler checks it after
 * each event.
 */
package com.aspose.tasks.private_.printing;

/**
 * Data of a print event that a handler can cancel.
 */
public class ItemGroup {
    private boolean cancel;

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean value) {
        cancel = value;
    }
}
