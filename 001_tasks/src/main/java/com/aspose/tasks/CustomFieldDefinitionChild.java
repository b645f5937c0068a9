/*
 * A custom field definition block whose children are built with this same type and share its
 * project, and whose type-one record gets the value 5 at a fixed offset.
 */
package com.aspose.tasks;

final class CustomFieldDefinitionChild extends CustomFieldDefinitionBlock {
    CustomFieldDefinitionChild(Project mppFile) {
        super(mppFile);
    }

    CustomFieldDefinitionChild(Project mppFile, int i) {
        super(mppFile, i);
    }

    @Override
    protected ExtendedAttributesWriter createChild(int i) {
        return new CustomFieldDefinitionChild(getProject(), i);
    }

    @Override
    protected void writeTypeOne(int i) {
        // Relative to the record start i, writes 5 as a 32-bit value at i + 4 and copies a fixed
        // byte array at i + 16; for i = 100 these are offsets 104 and 116.
        ByteWriter.writeInt32(5, getDataBytes(), i + 4);
        int i2 = i + 16;
        ByteWriter.copyBytes(new byte[0], getDataBytes(), i2);
    }
}
