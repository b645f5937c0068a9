/*
 * Supplies ';' as the separator character for the base resolver.
 */
package com.aspose.tasks;

final class SemicolonSeparator extends ExtendedAttributeFieldResolver {
    @Override
    protected char getSeparator() {
        return ';';
    }
}
