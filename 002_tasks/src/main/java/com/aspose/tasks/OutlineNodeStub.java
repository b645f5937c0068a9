/*
 * An ExtendedAttributeWriter4 variant whose createWriter ignores the id and returns a new instance
 * for the same project, and whose writeContent writes nothing.
 */
package com.aspose.tasks;

final class OutlineNodeStub extends ExtendedAttributeWriter4 {
    public OutlineNodeStub(Project project) {
        super(project);
    }

    @Override // com.aspose.tasks.ExtendedAttributeWriter4
    protected ExtendedAttributeWriter4 createWriter(int id) {
        return new OutlineNodeStub(getProject());
    }

    @Override // com.aspose.tasks.ExtendedAttributeWriter4
    protected String getAttributeName() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override // com.aspose.tasks.ExtendedAttributeWriter4
    void writeContent() {
    }
}
