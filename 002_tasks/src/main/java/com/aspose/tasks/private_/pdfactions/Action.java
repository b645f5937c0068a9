/*
 * Turns a Hyperlink into a PDF link action or destination that writes itself through a PdfWriter.
 * parse picks the subclass from the link's type and action code. Destination results must also
 * have resolve called against a label map before write emits anything.
 */
package com.aspose.tasks.private_.pdfactions;

import com.aspose.tasks.private_.drawing.Hyperlink;
import com.aspose.tasks.private_.pdf.PdfWriter;

public abstract class Action
{
    public abstract void write(PdfWriter writer);

    public static Action parse(Hyperlink reader)
    {
        // Type 0 is a plain hyperlink: an external one becomes a URI action, and an internal one
        // becomes a destination looked up later by its URL text.
        if (reader.getType() == 0)
        {
            if (!reader.isInternal())
            {
                return new UriAction(reader.getUrl());
            }
            return new NameDestination(reader.getUrl());
        }
        switch (reader.getAction())
        {
            case 0:
                return new NameDestination(reader.getUrl());
            case 1:
                return NamedAction.nextPage();
            case 2:
                return NamedAction.prevPage();
            case 3:
                return NamedAction.firstPage();
            case 4:
            case 6:
                return NamedAction.lastPage();
            case 5:
                return NamedAction.goBack();
            case 7:
                // Page numbers are zero-based.
                return new IndexDestination(reader.getPageIndex() + 1);
            // An unknown action code yields null, so callers must handle a missing action.
            default:
                return null;
        }
    }
}
