/*
 * An HtmlWriter variant that lowercases every tag and attribute name, so "Body" and "Href" are
 * written as body and href; all other output is inherited.
 */
package com.aspose.tasks.private_.html;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.css.FontFaceWriter;
import com.aspose.tasks.private_.io.StreamWriter;

public class XhtmlWriter extends HtmlWriter {
    public XhtmlWriter(StreamWriter source, FontFaceWriter fontFaceWriter) {
        super(source, fontFaceWriter);
    }

    @Override
    protected String getTagName(HtmlTag tag) {
        return StringUtil.toLower(tag.getName());
    }

    @Override
    protected String getAttributeName(HtmlAttribute attribute) {
        return StringUtil.toLower(attribute.getName());
    }
}
