package com.aspose.tasks;

/// <summary>
/// The page settings reader.
/// </summary>
class PageSettingsReader {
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
    /// Reads the specified page settings data.
    /// </summary>
    /// <param name="pageSettingsData">The page settings data.</param>
    /// <param name="pageInfo">The page info.</param>
    public final void read(byte[] pageSettingsData, PageInfo pageInfo) {
        data = pageSettingsData;
        this.pageInfo = pageInfo;

        readAllSections();
    }

    /// <summary>
    /// Reads all sections.
    /// </summary>
    private void readAllSections() {
        readPageSettings();
        readPageViewSettings();
        readMargins();
        readLegend();
    }

    /// <summary>
    /// Loads the legend properties.
    /// </summary>
    private void readLegend() {
        pageInfo.getLegend().setWidth(BinaryConverter.readInt32FromBytes(data, 4 * 4) / 1000.0);
        pageInfo.getLegend().setLegendOn((data[24] & 0xFF) - 1);
    }

    /// <summary>
    /// Loads margins properties.
    /// </summary>
    private void readMargins() {
        pageInfo.getMargins().setLeft(BinaryConverter.readInt32FromBytes(data, 0 * 4) / 1000.0);
        pageInfo.getMargins().setRight(BinaryConverter.readInt32FromBytes(data, 1 * 4) / 1000.0);

        pageInfo.getMargins().setTop(BinaryConverter.readInt32FromBytes(data, 2 * 4) / 1000.0);
        pageInfo.getMargins().setBottom(BinaryConverter.readInt32FromBytes(data, 3 * 4) / 1000.0);

        pageInfo.getMargins().setBorders(data[25] & 0xFF);
    }

    /// <summary>
    /// Reads the page settings.
    /// </summary>
    private void readPageSettings() {
        pageInfo.getPageSettings().setPortrait((BinaryConverter.readInt16FromBytes(data, 26) & 0xFFFF & 0x0001) == 0x0001);

        pageInfo.getPageSettings().setAdjustToPercentOfNormalSize((BinaryConverter.readInt16FromBytes(data, 27) & 0xFFFF & 0x0001) == 0x0000);
        pageInfo.getPageSettings().setPagesInWidth(BinaryConverter.readInt16FromBytes(data, 34) & 0xFFFF);
        pageInfo.getPageSettings().setPagesInHeight(BinaryConverter.readInt16FromBytes(data, 36) & 0xFFFF);
        pageInfo.getPageSettings().setPercentOfNormalSize(BinaryConverter.readInt16FromBytes(data, 38) & 0xFFFF);

        if (data.length == getRecordSize()) {
            pageInfo.getPageSettings().setPaperSize(data[getRecordSize() - 6] & 0xFF);
            pageInfo.getPageSettings().setFirstPageNumber((short) BinaryConverter.readInt32FromBytes(data, getRecordSize() - 4));
        }
    }

    /// <summary>
    /// Reads the page view settings.
    /// </summary>
    private void readPageViewSettings() {
        pageInfo.getPageViewSettings().setFitTimescaleToEndOfPage((data[23] & 0xFF & 0x80) != 0x00);

        pageInfo.getPageViewSettings().setPrintAllSheetColumns((data[28] & 0xFF & 0x0001) == 0x0001);
        pageInfo.getPageViewSettings().setPrintFirstColumnsCountOnAllPages((data[29] & 0xFF & 0x0001) == 0x0001);
        pageInfo.getPageViewSettings().setPrintBlankPages((data[30] & 0xFF & 0x0001) == 0x0001);
        pageInfo.getPageViewSettings().setPrintNotes((data[31] & 0xFF & 0x0001) == 0x0001);

        pageInfo.getPageViewSettings().setFirstColumnsCount(BinaryConverter.readInt16FromBytes(data, 32) & 0xFFFF);
    }
}
