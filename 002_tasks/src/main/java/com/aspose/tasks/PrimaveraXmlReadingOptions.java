/*
 * Holds one integer project uid for Primavera XML reading; the public constructor sets it to -1,
 * the other copies it from PrimaveraReadOptions.
 */
package com.aspose.tasks;

public class PrimaveraXmlReadingOptions {

    @Deprecated
    public PrimaveraXmlReadingOptions() {
        this.setProjectUid(-1);
    }

    /**
     * Copies the int once, so later changes to the source options do not reach this object.
     */
    PrimaveraXmlReadingOptions(PrimaveraReadOptions primaveraReadOptions) {
        this.setProjectUid(primaveraReadOptions.getProjectUid());
    }

    public final int getProjectUid() {
        return this.projectUid;
    }

    public final void setProjectUid(int value) {
        this.projectUid = value;
    }

    private int projectUid;
}
