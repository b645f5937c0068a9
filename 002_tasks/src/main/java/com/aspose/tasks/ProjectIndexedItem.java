/*
 * A ProjectViewFactory2 whose view kind is the index passed to its constructor. Its menu stays
 * hidden and its applyName hook does nothing.
 */
package com.aspose.tasks;

final class ProjectIndexedItem extends ProjectViewFactory2 {
    private final int index;

    ProjectIndexedItem(Project project, int index) {
        super(project);
        this.index = index;
    }

    @Override
    protected boolean isMenuVisible() {
        return false;
    }

    @Override
    protected int getViewKind() {
        return this.index;
    }

    @Override
    protected void applyName() {
    }
}
