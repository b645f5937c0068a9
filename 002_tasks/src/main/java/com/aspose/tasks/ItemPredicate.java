/*
 * Single-method test deciding whether a given FieldInfo is accepted.
 */
package com.aspose.tasks;

interface ItemPredicate {
    boolean accept(FieldInfo arg);
}
