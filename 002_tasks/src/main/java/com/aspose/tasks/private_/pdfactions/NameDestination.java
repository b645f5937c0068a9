/*
 * Targets a named label in the document, found in the label map when resolve runs.
 */
package com.aspose.tasks.private_.pdfactions;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.pdf.PdfDestination;
import com.aspose.tasks.private_.collection.GenericDictionary;

public class NameDestination extends DestinationBase
{
    private final String name;
    
    

    public NameDestination(String name) {
		super();
		this.name = name;
	}



	@Override
	public void resolve(GenericDictionary<String, PdfDestination> labelMap)
    {
        // The exact name wins; otherwise the name with a leading '#' is tried, so "intro" matches
        // key "intro" or else "#intro". If neither is present, destination keeps its previous
        // value.
        if (labelMap.containsKey(name))
        {
            destination = labelMap.get_Item(name);
        }
        else if (labelMap.containsKey(StringUtil.concat(new Object[]{Character.valueOf('#'), name})))
        {
            destination = labelMap.get_Item(StringUtil.concat(new Object[]{Character.valueOf('#'), name}));
        }
    }
}
