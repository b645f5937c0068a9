/*
 * Builds the XMP packet as a string at construction and stores it in the stream as UTF-8 bytes.
 * Serialization is left to PdfStream, which adds /Type /Metadata and /Subtype /XML. The part is
 * fixed at 1, the conformance letter is inserted as given, and the producer is escaped for XML,
 * with a null producer becoming empty.
 */
package com.aspose.tasks.private_.pdf;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The XMP metadata stream that PDF/A requires, naming the PDF/A part and conformance level and
 * repeating the producer and dates of the information dictionary.
 */
public class PdfMetadata extends PdfStream {
    public PdfMetadata(PdfDocument document, String conformance, String producer, Date date) {
        super(document);
        // Local time without a zone, matching the digits written to /CreationDate in the
        // information dictionary.
        String time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
        String xmp = "<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n"
                + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\">\n"
                + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">\n"
                + "<rdf:Description rdf:about=\"\" xmlns:pdfaid=\"http://www.aiim.org/pdfa/ns/id/\">\n"
                + "<pdfaid:part>1</pdfaid:part>\n"
                + "<pdfaid:conformance>" + conformance + "</pdfaid:conformance>\n"
                + "</rdf:Description>\n"
                + "<rdf:Description rdf:about=\"\" xmlns:pdf=\"http://ns.adobe.com/pdf/1.3/\">\n"
                + "<pdf:Producer>" + escape(producer == null ? "" : producer) + "</pdf:Producer>\n"
                + "</rdf:Description>\n"
                + "<rdf:Description rdf:about=\"\" xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\">\n"
                + "<xmp:CreateDate>" + time + "</xmp:CreateDate>\n"
                + "<xmp:ModifyDate>" + time + "</xmp:ModifyDate>\n"
                + "</rdf:Description>\n"
                + "</rdf:RDF>\n"
                + "</x:xmpmeta>\n"
                + "<?xpacket end=\"w\"?>";
        write(xmp.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void writeDictionaryEntries(PdfWriter writer) {
        writer.writeValue("/Type", "/Metadata");
        writer.writeValue("/Subtype", "/XML");
    }

    private static String escape(String text) {
        // & is replaced first so the & of &lt; and &gt; is not escaped again; e.g. "A<B&C" becomes
        // "A&lt;B&amp;C".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
