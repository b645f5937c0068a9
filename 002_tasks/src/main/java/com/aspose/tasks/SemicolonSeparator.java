package com.aspose.tasks;

final class SemicolonSeparator extends FieldResolver {
    @Override
    protected char getSeparator() {
        return ';';
    }
}
