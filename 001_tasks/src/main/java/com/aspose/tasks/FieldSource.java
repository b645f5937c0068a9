/*
 * Gives IndexedItems over byte arrays a type of its own, adding no members.
 */
package com.aspose.tasks;

interface FieldSource extends IndexedItems<byte[]> {
}
