/*
 * An ExtendedAttributesWriter whose write does nothing; createChild ignores its key and returns a
 * new view of the same project.
 */
package com.aspose.tasks;

final class ProjectSubView extends ExtendedAttributesWriter {
    public ProjectSubView(Project view) {
        super(view);
    }

    @Override
    protected ExtendedAttributesWriter createChild(int exceptionKey) {
        return new ProjectSubView(getProject());
    }

    @Override
    void write() {
    }

    @Override
    protected String getKeyName() {
        return StringDecoder.decode(new byte[] {});
    }
}
