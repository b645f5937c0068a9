/*
 * Writes a link that opens an external address: an /A action dictionary with /S /URI and the
 * stored address as a string entry under /URI.
 */
package com.aspose.tasks.private_.pdfactions;

import com.aspose.tasks.private_.pdf.PdfWriter;

public class UriAction extends Action
{
    private final String uri;

    
    
    public UriAction(String uri) {
		super();
		this.uri = uri;
	}



	@Override
    public void write(PdfWriter writer)
    {
        writer.write("/A");
        writer.beginDictionary();
        writer.writeEntry("/Type", "/Action");
        writer.writeEntry("/S", "/URI");
        writer.writeStringEntry("/URI", uri, true);
        writer.endDictionary();
    }
}
