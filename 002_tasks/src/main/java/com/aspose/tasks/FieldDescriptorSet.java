/*
 * Describes a set of five field entries whose slot indices derive from a mask. createItem returns
 * the prebuilt entry for index 0, for the given base index, or for the mask combined with 2, 5060
 * or 10, and throws for any other index; computeCount reports the mask itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

class FieldDescriptorSet extends ElementBase {
    private final int codeSlot;
    private final FieldInfo codeAttr;
    private final FieldInfo maskAttr;
    private final int maskSlot;
    private final FieldInfo zeroAttr;
    private final int baseFlag;
    private final FieldInfo baseAttr;
    private final int flagSlot;
    private final FieldInfo flagAttr;
    private final int typeFlags;

    FieldDescriptorSet(int cat, int mask, int typeIndex, CalendarUid offset) {
        super(cat, offset.toInt());
        this.typeFlags = mask;
        this.baseFlag = typeIndex;
        // Example: a mask of 65536 gives flag slot 65538, code slot 70596 and mask slot 65546;
        // with a mask of 0 they are 2, 5060 and 10.
        this.flagSlot = this.typeFlags | 2;
        this.codeSlot = this.typeFlags | 5060;
        this.maskSlot = this.typeFlags | 10;
        this.baseAttr = new FieldInfo(25, 16, this.baseFlag, StringDecoder.decode(new byte[]{}));
        this.zeroAttr = new FieldInfo(25, 16, 0, StringDecoder.decode(new byte[]{}));
        this.flagAttr = new FieldInfo(1, 512, this.flagSlot, StringDecoder.decode(new byte[]{}));
        this.codeAttr = new FieldInfo(20, 16, this.codeSlot, StringDecoder.decode(new byte[]{}));
        this.maskAttr = new FieldInfo(1, 65532, this.maskSlot, StringDecoder.decode(new byte[]{}));
    }

    @Override
    int computeCount() {
        return this.typeFlags;
    }

    @Override
    FieldInfo createItem(int index) {
        // Checks run in this order, so if two slots coincide the earlier entry wins; e.g. a base
        // index equal to the flag slot returns the base entry.
        if (this.baseFlag == index) {
            return this.baseAttr;
        }
        if (this.flagSlot == index) {
            return this.flagAttr;
        }
        if (this.codeSlot == index) {
            return this.codeAttr;
        }
        if (index == 0) {
            return this.zeroAttr;
        }
        if (this.maskSlot != index) {
            throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        }
        return this.maskAttr;
    }
}
