/*
 * Returns the level given at construction as its view kind, keeps its menu hidden, and leaves the
 * naming step empty.
 */
package com.aspose.tasks;

final class FixedIndexSheet extends ProjectViewFactory2 {
    private final int level;

    FixedIndexSheet(Project project, int level) {
        super(project);

        this.level = level;
    }

    @Override
    protected boolean isMenuVisible() {
        return false;
    }

    @Override
    protected int getViewKind() {
        return this.level;
    }

    @Override
    protected void applyName() {
    }
}
