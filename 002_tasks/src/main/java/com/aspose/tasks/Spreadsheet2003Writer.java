package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.NewLine;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.encoding.Encoding;
import com.aspose.tasks.private_.encoding.TextBuilder;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.util.BitOps;

import java.util.Iterator;

class Spreadsheet2003Writer {

    public static void writeWorkbook(IGenericEnumerable<RtfDocument> rtfDocuments, Owner output) {
        TextBuilder sb = new TextBuilder();
        sb.appendLine(ResourceDecoder.decode(new byte[]{}));
        sb.appendLine(ResourceDecoder.decode(new byte[]{}));
        sb.appendLine(ResourceDecoder.decode(new byte[]{}));

        Iterator iterator = rtfDocuments.iterator();
        try {
            while (iterator.hasNext()) {
                RtfDocument document = (RtfDocument) iterator.next();
                sb.appendLine(StringHelper.format(ResourceDecoder.decode(new byte[]{}),
                        new Object[]{document.getTitle(), NewLine.get()}));
                sb.appendLine(writeSheet(document));
                sb.appendLine(ResourceDecoder.decode(new byte[]{}));
                sb.appendLine(ResourceDecoder.decode(new byte[]{}));
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        sb.appendLine(ResourceDecoder.decode(new byte[]{}));

        MemoryStream ms = new MemoryStream(Encoding.getInstance().getBytes(sb.toString()));
        byte[] data = ms.toArray();
        ms.close();
        output.write(data, 0, data.length);
    }

    private static String writeColumns(RtfDocument sheet) {
        TextBuilder sb = new TextBuilder();

        Iterator iterator = sheet.getFontSpecs().iterator();
        try {
            while (iterator.hasNext()) {
                FontSpec column = (FontSpec) iterator.next();
                sb.appendLine(column.hasFontName() ?
                        StringHelper.format(
                                ResourceDecoder.decode(new byte[]{}),
                                new Object[]{column.getSize(), column.getFont()}) :
                        StringHelper.format(
                                ResourceDecoder.decode(new byte[]{}),
                                new Object[]{column.getSize()}));
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return sb.toString();
    }

    static String writeSheet(RtfDocument sheet) {
        TextBuilder sb = new TextBuilder();

        sb.append(writeColumns(sheet));
        Iterator iterator = sheet.getParagraphs().iterator();
        try {
            while (iterator.hasNext()) {
                Paragraph paragraph = (Paragraph) iterator.next();

                sb.appendLine(paragraph.hasDefaultFont() ?
                        StringHelper.format(
                                ResourceDecoder.decode(new byte[]{}),
                                new Object[]{paragraph.getDefaultFont().getFont()}) :
                        ResourceDecoder.decode(new byte[]{}));

                Iterator runIterator = paragraph.getRuns().iterator();
                try {
                    while (runIterator.hasNext()) {
                        TextRun run = (TextRun) runIterator.next();
                        sb.appendLine(run.hasFont() ?
                                StringHelper.format(
                                        ResourceDecoder.decode(new byte[]{}),
                                        new Object[]{
                                                run.getFont().getFont(),
                                                run.getText(),
                                                run.getAltText()
                                        }) :
                                StringHelper.format(
                                        ResourceDecoder.decode(new byte[]{}),
                                        new Object[]{
                                                run.getText(),
                                                run.getAltText()
                                        }));
                    }
                } finally {
                    if (BitOps.isInstance(runIterator, Disposable.class))
                        ((Disposable) runIterator).dispose();
                }

                sb.appendLine(ResourceDecoder.decode(new byte[]{}));
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return sb.toString();
    }
}
