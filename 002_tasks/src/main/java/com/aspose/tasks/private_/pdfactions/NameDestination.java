package com.aspose.tasks.private_.pdfactions;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.pdf.PdfDestination;

public class NameDestination extends DestinationBase
{
    private final String name;
    
    

    public NameDestination(String name) {
		super();
		this.name = name;
	}



	@Override
	public void resolve(IGenericDictionary<String, PdfDestination> labelMap)
    {
        if (labelMap.containsKey(name))
        {
            destination = labelMap.get_Item(name);
        }
        else if (labelMap.containsKey(StringHelper.concat(new Object[]{Character.valueOf('#'), name})))
        {
            destination = labelMap.get_Item(StringHelper.concat(new Object[]{Character.valueOf('#'), name}));
        }
    }
}
