/*
 * Placement reader that supplies a fixed count offset to its base class.
 */
package com.aspose.tasks;

class TypeIdProvider extends VisualObjectPlacementReader {
    @Override
    protected int getCountOffset() {
        return 574619665;
    }
}
