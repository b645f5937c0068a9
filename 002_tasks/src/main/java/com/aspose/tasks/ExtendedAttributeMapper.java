/*
 * Attribute writer that plugs an ExtendedAttributesWriter3 into the base writer and takes each
 * attribute's field id from the secondary id of its definition.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

class ExtendedAttributeMapper extends AttributeWriterBase {
    public ExtendedAttributeMapper(Project p) {
        super(p);
    }

    @Override
    protected final ExtendedAttributeWriter4 createWriter(Project p) {
        return new ExtendedAttributesWriter3(p);
    }

    @Override
    protected final int getFieldId(ExtendedAttribute extAttr) {
        // -1 is kept when the secondary id is null or empty; otherwise its text is parsed, e.g.
        // "12" gives 12.
        int fieldId = -1;
        if (!StringUtil.isNullOrEmpty(extAttr.getAttributeDefinition().getSecondaryPid())) {
            fieldId = IntParser.parse(extAttr.getAttributeDefinition().getSecondaryPid());
        }
        return fieldId;
    }
}
