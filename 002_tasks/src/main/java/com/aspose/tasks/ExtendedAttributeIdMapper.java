/*
 * Supplies the assignment writer with a CustomFieldDefinitionBlock for the assignment's project
 * and turns each attribute's secondary pid into the key that is written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

class ExtendedAttributeIdMapper extends AssignmentWriter2
{
    @Override
    protected ExtendedAttributesWriter createDataWriter()
    {
        return new CustomFieldDefinitionBlock(getAssignment().getParentProject());
    }

    @Override
    protected int getAttributeId(ExtendedAttribute attribute)
    {
        // -1 is kept when the pid is null or empty, which gives -255852545; a pid of 255852545
        // gives 1.
        int secondaryPid = -1;

        if (!StringUtil.isNullOrEmpty(attribute.getAttributeDefinition().getSecondaryPid()))
        {
            secondaryPid = IntParser.parse(attribute.getAttributeDefinition().getSecondaryPid());
        }

        // The stored key is the secondary pid minus this base.
        return secondaryPid - 255852544;
    }
}
