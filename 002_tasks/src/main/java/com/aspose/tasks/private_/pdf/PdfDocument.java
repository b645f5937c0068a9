/*
 * Holds every indirect object of a document in one list, where an object's position in the list
 * plus one is its object number, and keeps the pages in a second list for the page tree. Objects
 * number themselves by calling register from the PdfObject constructor, so numbers follow
 * construction order.
 */
package com.aspose.tasks.private_.pdf;

import java.util.ArrayList;
import java.util.List;

/**
 * A PDF document being written: its objects, numbered in the order they are made, and its pages.
 */
public class PdfDocument {
    private final PdfSettings options;
    private final List<PdfObject> objects = new ArrayList<PdfObject>();
    private final List<PdfPage> pages = new ArrayList<PdfPage>();
    private final PdfCatalog catalog;
    private final PdfPageTree pageTree;
    private final PdfDocumentInfo info;

    public PdfDocument(PdfSettings options) {
        // options must be set before the first object is made, because PdfObject's constructor
        // reads them; catalog, page tree and info then take numbers 1, 2 and 3.
        this.options = options;
        this.catalog = new PdfCatalog(this);
        this.pageTree = new PdfPageTree(this);
        this.info = new PdfDocumentInfo(this);
    }

    public PdfSettings getOptions() {
        return options;
    }

    public PdfDocumentInfo getInfo() {
        return info;
    }

    public PdfCatalog getCatalog() {
        return catalog;
    }

    public PdfPageTree getPageTree() {
        return pageTree;
    }

    public List<PdfPage> getPages() {
        return pages;
    }

    public PdfPage addPage(float width, float height) {
        // The page registers itself and then its content stream, so a page numbered n has contents
        // n + 1.
        PdfPage page = new PdfPage(this, width, height);
        pages.add(page);
        return page;
    }

    /**
     * Gives the object its number (objects count from 1).
     */
    int register(PdfObject value) {
        objects.add(value);
        return objects.size();
    }

    List<PdfObject> getObjects() {
        return objects;
    }
}
