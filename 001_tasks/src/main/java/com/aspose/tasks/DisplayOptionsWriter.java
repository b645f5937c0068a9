/*
 * Copies the project's summary-task and hyperlink-underline display flags, as two-byte booleans,
 * and its default view name, as UTF-16 bytes, into three fixed block-table slots.
 */
package com.aspose.tasks;

class DisplayOptionsWriter extends AbstractProjectProcessor
{
    @Override
    protected void doProcess(Project project, BlockTable blockTable)
    {
        blockTable.setBlock(54525961, 2, ByteWriter.boolToShortBytes(project.getDisplayOptions().getShowProjectSummaryTask()));
        blockTable.setBlock(54525970, 2, ByteWriter.boolToShortBytes(project.getDisplayOptions().getUnderlineHyperlinks()));
        blockTable.setBlock(54525959, 0, ByteWriter.stringToUtf16Bytes(project.getDefaultViewName()));
    }
}
