/*
 * Pairs a SchemaCode with an arbitrary object; both are set in the constructor and only read
 * afterwards through getFirst and getSecond.
 */
package com.aspose.tasks.private_.conversion;

public class SchemaPair
{
    private SchemaCode code;
    private Object schemaInfo;

    public SchemaPair(SchemaCode code, Object schemaInfo)
    {
        this.code = code;
        this.schemaInfo = schemaInfo;
    }

    public final SchemaCode getFirst() { return code; }

    public final Object getSecond() { return schemaInfo; }
}
