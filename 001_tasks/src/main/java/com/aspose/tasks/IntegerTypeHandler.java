/*
 * A TypedKeyStore over Integer values, registered with IntegerEnumRegistry.
 */
package com.aspose.tasks;

class IntegerTypeHandler extends TypedKeyStore<Integer> {
    IntegerTypeHandler() {
        super(IntegerEnumRegistry.class);
    }
}
