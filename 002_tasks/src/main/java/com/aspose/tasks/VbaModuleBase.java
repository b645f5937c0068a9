/*
 * Base for modules of a VbaProject: it holds the project, a raw byte array and an index, and
 * leaves parseAt to subclasses.
 */
package com.aspose.tasks;

abstract class VbaModuleBase
{
    /**
     * The array is stored and returned as passed, with no copy, so a caller's changes show up
     * here.
     */
    private byte[] data;
    private int index;
    private VbaProject project;

    protected VbaModuleBase(VbaProject project, byte[] data)
    {
        this.setProject(project);
        this.setData(data);
    }

    final byte[] getData()
    {
        return data;
    }

    private void setData(byte[] value)
    {
        data = value;
    }

    final int getIndex()
    {
        return index;
    }

    final void setIndex(int value)
    {
        index = value;
    }

    final VbaProject getProject()
    {
        return project;
    }

    private void setProject(VbaProject value)
    {
        project = value;
    }

    abstract int parseAt(int offset);
}
