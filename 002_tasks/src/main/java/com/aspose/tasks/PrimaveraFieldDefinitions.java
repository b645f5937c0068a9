package com.aspose.tasks;

class PrimaveraFieldDefinitions {
    private static final ArrayTriple definition = new ArrayTriple(new int[]{
            188744823, 188744825, 188743766},
            new int[]{}, new int[]{});

    public static ArrayTriple getDefinition() {
        return definition;
    }
}
