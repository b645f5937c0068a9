/*
 * A PageSetupWriter subclass that reports a fixed header size of 0x3CA.
 */
package com.aspose.tasks;

class ConstantCapacityItem extends PageSetupWriter
{
    @Override
    protected int getHeaderSize()
    {
        return 0x3CA;
    }
}
