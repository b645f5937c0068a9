/*
 * Builds the PDF/A output intent and a separate stream holding the Java sRGB ICC profile. The
 * stream is made right after the intent, so its number is the intent's plus one. serialize writes
 * the intent dictionary, closes it and then writes the profile stream.
 */
package com.aspose.tasks.private_.pdf;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;

/**
 * The sRGB output intent that PDF/A requires: the intent dictionary and the embedded ICC profile.
 */
public class PdfOutputIntent extends PdfObject {
    private final PdfStream profile;

    public PdfOutputIntent(PdfDocument document) {
        super(document);
        profile = new PdfStream(document) {
            @Override
            public void writeDictionaryEntries(PdfWriter writer) {
                // /N gives the number of colour components the profile describes, three for RGB.
                writer.writeInt("/N", 3);
            }
        };
        profile.write(ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData());
    }

    @Override
    public void serialize(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeValue("/Type", "/OutputIntent");
        writer.writeValue("/S", "/GTS_PDFA1");
        writer.writeStringEntry("/OutputConditionIdentifier", "sRGB IEC61966-2.1", true);
        writer.writeValue("/DestOutputProfile", profile.getReference());
        writer.endDictionary();
        writer.endObject();
        profile.serialize(writer);
    }
}
