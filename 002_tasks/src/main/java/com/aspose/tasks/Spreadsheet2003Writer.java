/*
 * Turns a list of RtfDocument sheets into one text workbook and writes it to a stream.
 * writeWorkbook emits fixed opening lines, then for each sheet a header line formatted from its
 * title, the sheet body, and closing lines, followed by a final line. writeSheet renders a body as
 * column lines from the font specs, then for each paragraph an opening line, one line per run and
 * a closing line. All the text is built in memory first and written in a single call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class Spreadsheet2003Writer {

    public static void writeWorkbook(AssignmentList<RtfDocument> rtfDocuments, InputStream2 output) {
        TextBuilder sb = new TextBuilder();
        sb.appendLine(StringDecoder.decode(new byte[]{}));
        sb.appendLine(StringDecoder.decode(new byte[]{}));
        sb.appendLine(StringDecoder.decode(new byte[]{}));

        Iterator iterator = rtfDocuments.iterator();
        try {
            while (iterator.hasNext()) {
                RtfDocument document = (RtfDocument) iterator.next();
                // The format pattern receives the sheet title as argument 0 and the platform line
                // separator as argument 1.
                sb.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{document.getTitle(), Environment.getNewLine()}));
                sb.appendLine(writeSheet(document));
                sb.appendLine(StringDecoder.decode(new byte[]{}));
                sb.appendLine(StringDecoder.decode(new byte[]{}));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        sb.appendLine(StringDecoder.decode(new byte[]{}));

        // The full text is UTF-8 encoded and copied out through a MemoryStream. It is then written
        // to output in one call, from offset 0 over its whole length. Nothing reaches output until
        // every sheet has been formatted.
        MemoryStream ms = new MemoryStream(Encoding.getUTF8().getBytes(sb.toString()));
        byte[] data = ms.toArray();
        ms.close();
        output.write(data, 0, data.length);
    }

    /**
     * Emits one line per font spec. The pattern with two arguments, size then name, is used when a
     * font name is present, and the one with only the size otherwise. The exporter stores the
     * column width as size and the column name as name.
     */
    private static String writeColumns(RtfDocument sheet) {
        TextBuilder sb = new TextBuilder();

        Iterator iterator = sheet.getFontSpecs().iterator();
        try {
            while (iterator.hasNext()) {
                FontSpec column = (FontSpec) iterator.next();
                sb.appendLine(column.hasFontName() ?
                        StringUtil.format(
                                StringDecoder.decode(new byte[]{}),
                                new Object[]{column.getSize(), column.getName()}) :
                        StringUtil.format(
                                StringDecoder.decode(new byte[]{}),
                                new Object[]{column.getSize()}));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return sb.toString();
    }

    static String writeSheet(RtfDocument sheet) {
        TextBuilder sb = new TextBuilder();

        // append is used rather than appendLine because writeColumns already ends each of its
        // lines.
        sb.append(writeColumns(sheet));
        Iterator iterator = sheet.getParagraphs().iterator();
        try {
            while (iterator.hasNext()) {
                Paragraph paragraph = (Paragraph) iterator.next();

                // The paragraph's opening line includes its default font name when it has one, and
                // uses a fixed line otherwise.
                sb.appendLine(paragraph.hasDefaultFont() ?
                        StringUtil.format(
                                StringDecoder.decode(new byte[]{}),
                                new Object[]{paragraph.getDefaultFont().getName()}) :
                        StringDecoder.decode(new byte[]{}));

                Iterator runIterator = paragraph.getRuns().iterator();
                try {
                    while (runIterator.hasNext()) {
                        TextRun run = (TextRun) runIterator.next();
                        // A run with a font is formatted with font name, text and alt text as
                        // arguments 0, 1 and 2. A run without one is formatted with only text and
                        // alt text, as arguments 0 and 1. The exporter puts header names and cell
                        // values in the alt text.
                        sb.appendLine(run.hasFont() ?
                                StringUtil.format(
                                        StringDecoder.decode(new byte[]{}),
                                        new Object[]{
                                                run.getFont().getName(),
                                                run.getText(),
                                                run.getAltText()
                                        }) :
                                StringUtil.format(
                                        StringDecoder.decode(new byte[]{}),
                                        new Object[]{
                                                run.getText(),
                                                run.getAltText()
                                        }));
                    }
                } finally {
                    if (TypeUtil.isInstance(runIterator, ClosableIterator.class))
                        ((ClosableIterator) runIterator).dispose();
                }

                // Closes the paragraph so that each row or header line in the body is delimited.
                sb.appendLine(StringDecoder.decode(new byte[]{}));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return sb.toString();
    }
}
