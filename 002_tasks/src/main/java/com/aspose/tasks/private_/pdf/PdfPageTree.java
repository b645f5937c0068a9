/*
 * Writes the single /Pages node, listing every page of the document in order. For example, pages
 * numbered 4 and 6 give /Kids [4 0 R 6 0 R] and /Count 2, and no pages give [] and 0. The list is
 * read at serialize time, so pages added after construction are included.
 */
package com.aspose.tasks.private_.pdf;

import java.util.List;

/**
 * The page tree root (/Pages) of a document.
 */
public class PdfPageTree extends PdfObject {
    public PdfPageTree(PdfDocument document) {
        super(document);
    }

    @Override
    public void serialize(PdfWriter writer) {
        List<PdfPage> pages = getDocument().getPages();
        StringBuilder kids = new StringBuilder("[");
        for (int i = 0; i < pages.size(); i++) {
            if (i > 0) {
                kids.append(' ');
            }
            kids.append(pages.get(i).getReference());
        }
        kids.append(']');
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeValue("/Type", "/Pages");
        writer.writeValue("/Kids", kids.toString());
        writer.writeInt("/Count", pages.size());
        writer.endDictionary();
        writer.endObject();
    }
}
