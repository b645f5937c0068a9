package com.aspose.tasks.private_.html;

import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.css.FontFaceWriter;
import com.aspose.tasks.private_.io.BaseSource;

/**
 * Lower-cases tag and attribute names: "Body" becomes "body" and "Bgcolor" becomes "bgcolor".
 */
public class XhtmlWriter extends HtmlWriter {
    public XhtmlWriter(BaseSource source, FontFaceWriter fontFaceWriter) {
        super(source, fontFaceWriter);
    }

    @Override
    protected String getTagName(HtmlTag tag) {
        return StringHelper.toLowerCase(tag.getName());
    }

    @Override
    protected String getAttributeName(HtmlAttribute attribute) {
        return StringHelper.toLowerCase(attribute.getName());
    }
}
