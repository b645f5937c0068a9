/*
 * Gives its group-reading base one fixed record identifier.
 */
package com.aspose.tasks;

class HeaderSettings extends AbstractGroupReader
{
    @Override
    protected int getRecordId()
    {
        return 541065222;
    }
}
