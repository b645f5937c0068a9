/*
 * Supplies the group reader with a fixed field id, the same on every call.
 */
package com.aspose.tasks;

class IntConstantDescriptor extends GroupReader {
    @Override
    protected int getFieldId() {
        return 541065222;
    }
}
