/*
 * Registers two extra handlers: 170 maps to byte 11 mask 128 and byte 35 mask 64, and 188 to byte
 * 43 mask 8.
 */
package com.aspose.tasks;

final class ExtraFieldMapping extends ResourceFieldLayout {
    public ExtraFieldMapping() {
        setExtraHandlers(170, new BitFlagMask[]{new BitFlagMask(11, 128), new BitFlagMask(35, 64)});
        setExtraHandlers(188, new BitFlagMask[]{new BitFlagMask(43, 8)});
    }
}
