/*
 * Declares an empty package-private interface that carries no methods or constants.
 */
package com.aspose.tasks;

interface ChartMarker {
}
