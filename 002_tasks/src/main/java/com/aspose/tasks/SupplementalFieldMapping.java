/*
 * On top of TaskFixedLayout's handlers, maps 188743897 to two masks: byte 15 mask 32 and byte 45
 * mask 32.
 */
package com.aspose.tasks;

class SupplementalFieldMapping extends TaskFixedLayout {
    public SupplementalFieldMapping() {
        setHandlers(188743897, new BitFlagMask[]{new BitFlagMask(15, 32), new BitFlagMask(45, 32)});
    }
}
