/*
 * Extended attribute field resolver whose separator character is the semicolon.
 */
package com.aspose.tasks;

final class SemicolonSplitter extends ExtendedAttributeFieldResolver {
    @Override
    protected char getSeparator() {
        return ';';
    }
}
