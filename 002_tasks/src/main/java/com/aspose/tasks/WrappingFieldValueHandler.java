/*
 * Disabled field accessor that wraps another one. Ending an operation hands the wrapped accessor
 * back to the project as its calc-mode holder.
 */
package com.aspose.tasks;

final class WrappingFieldValueHandler extends ProjectFieldAccessor {
    private final ProjectFieldAccessor _inner;

    WrappingFieldValueHandler(ProjectFieldAccessor projectFieldValueHandler) {
        this._inner = projectFieldValueHandler;
    }

    @Override
    void endOperation() {
        getProject().setCalcModeHolder(this._inner);
    }

    @Override
    boolean isEnabled() {
        return false;
    }
}
