/*
 * Group reader whose record id is fixed at 1.
 */
package com.aspose.tasks;

class SingleLevelTreeLayout extends AbstractGroupReader
{
    @Override
    protected int getRecordId()
    {
        return 1;
    }
}
