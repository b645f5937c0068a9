/*
 * Adds no members of its own; it only names the raw IndexedItems type.
 */
package com.aspose.tasks;

interface ValueProvider extends IndexedItems {
}
