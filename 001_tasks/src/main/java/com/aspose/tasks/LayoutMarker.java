package com.aspose.tasks;

/**
 * Marker interface.
 */
interface LayoutMarker {
}
