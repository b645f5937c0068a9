/*
 * Targets a page by its one-based number, which resolve looks up as a decimal label. Page 3 finds
 * key "3"; a missing key leaves destination null, so nothing is written.
 */
package com.aspose.tasks.private_.pdfactions;

import com.aspose.tasks.private_.pdf.PdfDestination;
import com.aspose.tasks.private_.collection.GenericDictionary;

public class IndexDestination extends DestinationBase
{
    private final int page;

    
    public IndexDestination(int page) {
		super();
		this.page = page;
	}

	@Override
	public void resolve(GenericDictionary<String, PdfDestination> labelMap)
    {
        String label = String.valueOf(page);
        if (labelMap.containsKey(label))
        {
            destination = labelMap.get_Item(label);
        }
    }
}
