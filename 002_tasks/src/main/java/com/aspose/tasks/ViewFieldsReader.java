/*
 * Gives ExtendedAttributesWriter a key name decoded from a fixed byte array on each call, and
 * creates child writers of this same class for the same project.
 */
package com.aspose.tasks;

class ViewFieldsReader extends ExtendedAttributesWriter {

    public ViewFieldsReader(Project project) {
        super(project);
    }

    @Override
    protected ExtendedAttributesWriter createChild(int uid) {
        return new ViewFieldsReader(getProject());
    }

    @Override
    protected String getKeyName() {
        return StringDecoder.decode(new byte[]
                {
                        (byte) 0x99, (byte) 0xF9, (byte) 0xE6, (byte) 0xCE, (byte) 0x21,
                });
    }

    @Override
    void write() {
    }
}
