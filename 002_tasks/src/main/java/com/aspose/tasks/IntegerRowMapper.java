/*
 * A TypedKeyStore of Integer values, bound to EnumTypeRegistry at construction.
 */
package com.aspose.tasks;

class IntegerRowMapper extends TypedKeyStore<Integer> {
    IntegerRowMapper() {
        super(EnumTypeRegistry.class);
    }
}
