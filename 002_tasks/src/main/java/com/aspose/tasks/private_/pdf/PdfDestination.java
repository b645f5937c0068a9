/*
 * Writes an explicit destination array with a zoom of 0; e.g. object 5 at left 10, top 700.5 gives
 * " [5 0 R /XYZ 10 700.5 0]".
 */
package com.aspose.tasks.private_.pdf;

/**
 * Explicit destination: a position on a page (/XYZ left top).
 */
public class PdfDestination {
    private final PdfPage page;
    private final float left;
    private final float top;

    public PdfDestination(PdfPage page, float left, float top) {
        this.page = page;
        this.left = left;
        this.top = top;
    }

    public PdfPage getPage() {
        return page;
    }

    public void write(PdfWriter writer) {
        writer.write(" [" + page.getReference() + " /XYZ " + PdfWriter.formatNumber(left) + " "
                + PdfWriter.formatNumber(top) + " 0]");
    }
}
