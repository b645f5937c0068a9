package com.aspose.tasks.private_.pdfactions;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.pdf.PdfDestination;
import com.aspose.tasks.private_.pdf.PdfWriter;

public abstract class DestinationBase extends Action
{
    protected PdfDestination destination;

    public abstract void resolve(IGenericDictionary<String, PdfDestination> labelMap);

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
