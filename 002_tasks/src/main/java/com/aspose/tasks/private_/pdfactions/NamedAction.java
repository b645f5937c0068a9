/*
 * Writes a PDF named action: an /A dictionary of type /Action whose /S is /Named and whose /N is
 * the stored name. The static factories supply the fixed names that Action.parse maps its
 * navigation codes to, and each call returns a new instance.
 */
package com.aspose.tasks.private_.pdfactions;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.pdf.PdfWriter;

public class NamedAction extends Action
{
    private final String name;

    
    
    public NamedAction(String name) {
		super();
		this.name = name;
	}



	@Override
    public void write(PdfWriter writer)
    {
        writer.write("/A");
        writer.beginDictionary();
        writer.writeEntry("/Type", "/Action");
        writer.writeEntry("/S", "/Named");
        // The name is written with a leading slash as a PDF name, e.g. "NextPage" becomes
        // /NextPage.
        writer.writeEntry("/N", StringUtil.concat(new String[]{"/", this.name}));
        writer.endDictionary();
    }

    public static NamedAction nextPage()
    {
        return new NamedAction("NextPage");
    }

    public static NamedAction prevPage()
    {
        return new NamedAction("PrevPage");
    }

    public static NamedAction firstPage()
    {
        return new NamedAction("FirstPage");
    }

    public static NamedAction lastPage()
    {
        return new NamedAction("LastPage");
    }

    public static NamedAction goBack()
    {
        return new NamedAction("GoBack");
    }
}
