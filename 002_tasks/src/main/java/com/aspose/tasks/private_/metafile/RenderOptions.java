/*
 * Holds one boolean option, read by getFlag and set by setFlag.
 */
package com.aspose.tasks.private_.metafile;

public class RenderOptions {
    private boolean flag;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean value) {
        flag = value;
    }
}
