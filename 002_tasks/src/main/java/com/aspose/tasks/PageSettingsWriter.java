package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

/// <summary>
/// The page settings serializer.
/// </summary>
class PageSettingsWriter {
    /// <summary>
    /// Gets the size of the record.
    /// </summary>
    /// <returns>The size of the record.</returns>
    protected int getRecordSize() {
        return 270;
    }

    /// <summary>
    /// Gets or sets the data.
    /// </summary>
    /// <value>
    /// The data.
    /// </value>
    private byte[] data;

    /// <summary>
    /// Gets or sets the page info.
    /// </summary>
    /// <value>
    /// The page info.
    /// </value>
    private PageInfo pageInfo;

    /// <summary>
    /// Converts the page settings to the byte stream.
    /// </summary>
    /// <returns>The serialized page settings data.</returns>
    public final byte[] write(PageInfo pageInfo) {

        this.pageInfo = pageInfo;
        this.data = new byte[getRecordSize()];

        writeMargins();
        writePageSettings();
        writePageViewSettings();
        writeLegend();
        writeDefaults();

        return this.data;
    }

    /// <summary>
    /// Writes the legend.
    /// </summary>
    private void writeLegend() {

        BinaryConverter.writeInt32(TypeUtil.toInt(pageInfo.getLegend().getWidth() * 1000.0, 14), data, 4 * 4);
        data[24] = (byte) (pageInfo.getLegend().getLegendOn() + 1);
    }

    /// <summary>
    /// Writes the margins.
    /// </summary>
    private void writeMargins() {


        BinaryConverter.writeInt32(TypeUtil.toInt(pageInfo.getMargins().getLeft() * 1000.0, 14), data, 0 * 4);
        BinaryConverter.writeInt32(TypeUtil.toInt(pageInfo.getMargins().getRight() * 1000.0, 14), data, 1 * 4);

        BinaryConverter.writeInt32(TypeUtil.toInt(pageInfo.getMargins().getTop() * 1000.0, 14), data, 2 * 4);
        BinaryConverter.writeInt32(TypeUtil.toInt(pageInfo.getMargins().getBottom() * 1000.0, 14), data, 3 * 4);

        data[25] = (byte) pageInfo.getMargins().getBorders();
    }

    /// <summary>
    /// Writes the page settings.
    /// </summary>
    private void writePageSettings() {
        if (pageInfo.getPageSettings().isPortrait())
            data[26] = 0x01;

        if (!pageInfo.getPageSettings().getAdjustToPercentOfNormalSize())
            data[27] = 0x01;

        BinaryConverter.writeInt16(pageInfo.getPageSettings().getPagesInWidth(), data, 34);
        BinaryConverter.writeInt16(pageInfo.getPageSettings().getPagesInHeight(), data, 36);
        BinaryConverter.writeInt16(pageInfo.getPageSettings().getPercentOfNormalSize(), data, 38);

        data[getRecordSize() - 6] = (byte) pageInfo.getPageSettings().getPaperSize();
        BinaryConverter.writeInt32(pageInfo.getPageSettings().getFirstPageNumber(), data, getRecordSize() - 4);
    }

    /// <summary>
    /// Writes the page view settings.
    /// </summary>
    private void writePageViewSettings() {
        if (pageInfo.getPageViewSettings().getFitTimescaleToEndOfPage())
            data[23] = (byte) 0x80;

        if (pageInfo.getPageViewSettings().getPrintAllSheetColumns())
            data[28] = 0x01;

        if (pageInfo.getPageViewSettings().getPrintFirstColumnsCountOnAllPages())
            data[29] = 0x01;

        if (pageInfo.getPageViewSettings().getPrintBlankPages())
            data[30] = 0x01;

        if (pageInfo.getPageViewSettings().getPrintNotes())
            data[31] = 0x01;

        BinaryConverter.writeInt16(pageInfo.getPageViewSettings().getFirstColumnsCount(), data, 32);
    }

    /// <summary>
    /// Writes the defaults.
    /// </summary>
    private void writeDefaults() {

        data[20] = 2;
        data[22] = (byte) 0xFE;
        data[23] = (byte) (data[23] & 0xFF | 0x01);
    }
}
