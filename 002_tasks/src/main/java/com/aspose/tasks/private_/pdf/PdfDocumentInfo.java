/*
 * Writes the /Info dictionary with an optional /Producer and with creation and modification dates.
 * Both dates come from the single date captured when the object is made, and PdfMetadata is given
 * the same date, so the XMP and /Info dates agree.
 */
package com.aspose.tasks.private_.pdf;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The document information dictionary (/Info).
 */
public class PdfDocumentInfo extends PdfObject {
    private String version;
    private final Date creationDate = new Date();

    public PdfDocumentInfo(PdfDocument document) {
        super(document);
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        version = value;
    }

    @Override
    public void serialize(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        if (version != null) {
            writer.writeStringEntry("/Producer", version, true);
        }
        // The date is formatted in the default time zone with no zone suffix: "D:" followed by
        // fourteen digits.
        String date = "D:" + new SimpleDateFormat("yyyyMMddHHmmss").format(creationDate);
        writer.writeStringEntry("/CreationDate", date, true);
        writer.writeStringEntry("/ModDate", date, true);
        writer.endDictionary();
        writer.endObject();
    }
}
