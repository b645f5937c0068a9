package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;

class ExtendedAttributeIdMapper extends AssignmentWriter2
{
    @Override
    protected ExtendedAttributeWriter createDataWriter()
    {
        return new ExtendedAttributeDefinitionBlock(getAssignment().getParentProject());
    }

    @Override
    protected int getAttributeId(ExtendedAttribute attribute)
    {
        int secondaryPid = -1;

        if (!StringHelper.isNullOrEmpty(attribute.getAttributeDefinition().getSecondaryPid()))
        {
            secondaryPid = IntParser.parseInt(attribute.getAttributeDefinition().getSecondaryPid());
        }

        // The stored key is the secondary pid minus this base.
        return secondaryPid - 255852544;
    }
}
