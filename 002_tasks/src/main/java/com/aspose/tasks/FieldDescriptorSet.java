package com.aspose.tasks;

import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.budget.StringUtils;

class FieldDescriptorSet extends ElementBase {
    private final int codeSlot;
    private final ProjectFieldSpec codeAttr;
    private final ProjectFieldSpec maskAttr;
    private final int maskSlot;
    private final ProjectFieldSpec zeroAttr;
    private final int baseFlag;
    private final ProjectFieldSpec baseAttr;
    private final int flagSlot;
    private final ProjectFieldSpec flagAttr;
    private final int typeFlags;

    FieldDescriptorSet(int cat, int mask, int typeIndex, OutRef offset) {
        super(cat, offset.toInt());
        this.typeFlags = mask;
        this.baseFlag = typeIndex;
        this.flagSlot = this.typeFlags | 2;
        this.codeSlot = this.typeFlags | 5060;
        this.maskSlot = this.typeFlags | 10;
        this.baseAttr = new ProjectFieldSpec(25, 16, this.baseFlag, StringDecoder.decode(new byte[]{}));
        this.zeroAttr = new ProjectFieldSpec(25, 16, 0, StringDecoder.decode(new byte[]{}));
        this.flagAttr = new ProjectFieldSpec(1, 512, this.flagSlot, StringDecoder.decode(new byte[]{}));
        this.codeAttr = new ProjectFieldSpec(20, 16, this.codeSlot, StringDecoder.decode(new byte[]{}));
        this.maskAttr = new ProjectFieldSpec(1, 65532, this.maskSlot, StringDecoder.decode(new byte[]{}));
    }

    @Override
    int computeCount() {
        return this.typeFlags;
    }

    @Override
    ProjectFieldSpec createItem(int index) {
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
            throw new ProjectOnlineException(StringUtils.concat(new String[]{}));
        }
        return this.maskAttr;
    }
}
