/*
 * Base for targets inside the document: resolve fills destination from a label map, and write
 * emits a /Dest entry only after a lookup has succeeded.
 */
package com.aspose.tasks.private_.pdfactions;

import com.aspose.tasks.private_.pdf.PdfDestination;
import com.aspose.tasks.private_.pdf.PdfWriter;
import com.aspose.tasks.private_.collection.GenericDictionary;

public abstract class DestinationBase extends Action
{
    protected PdfDestination destination;

    public abstract void resolve(GenericDictionary<String, PdfDestination> labelMap);

    @Override
    public void write(PdfWriter writer)
    {
        if (destination != null)
        {
            writer.write("/Dest");
            destination.write(writer);
        }
    }
}
