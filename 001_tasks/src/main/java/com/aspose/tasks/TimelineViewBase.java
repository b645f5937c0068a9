/*
 * Keeps a timeline view together with an XML document built from the view's custom data.
 * loadDocument replaces the document with one parsed from that data, with its XML resolver set to
 * null as in the constructor. The element lookups search the current document by tag name.
 * createItemElement builds an element with three attributes for one timeline entry.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlAttribute;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.xml.XmlResolver;

class TimelineViewBase {
    private TimelineView view;
    private XmlDocument document;

    protected TimelineViewBase(TimelineView view) {
        TimelineViewBase $current = this;
        $current.setView(view);

        $current.document = new XmlDocument();
        $current.document.setXmlResolver((XmlResolver) null);
    }

    /**
     * Both this and getLastElement take index 0 of the elements matching a tag name, so each
     * returns the first match in document order.
     */
    protected final XmlElement getFirstElement() {
        return (XmlElement) this.document.getElementsByTagName(StringDecoder.decode(new byte[]{})).item(0);
    }

    /**
     * Returns the whole document serialized as XML text, not a name.
     */
    protected final String getDocumentName() {
        return this.document.getOuterXml();
    }

    /**
     * The element is created in the current document but not attached, so the caller must append
     * it. Its attributes, in order, are the entry name passed through a format string, the index
     * as decimal text, and one of two fixed strings chosen by isEnabled.
     */
    protected final XmlNode createItemElement(TimelineView.TimelineEntry timelineItem) {
        XmlElement element;
        element = this.document.createElement(StringDecoder.decode(new byte[]{}));

        XmlAttribute node;

        node = this.document.createAttribute(StringDecoder.decode(new byte[]{}));
        node.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new java.lang.Object[] {
            timelineItem.getName()
        }));
        element.getAttributes().append(node);

        node = this.document.createAttribute(StringDecoder.decode(new byte[]{}));
        node.setValue(IntParser.format(timelineItem.getIndex()));
        element.getAttributes().append(node);

        node = this.document.createAttribute(StringDecoder.decode(new byte[]{}));

        node.setValue(timelineItem.isEnabled() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        element.getAttributes().append(node);

        return element;
    }

    protected final XmlElement getLastElement() {

        return (XmlElement) this.document.getElementsByTagName(StringDecoder.decode(new byte[]{})).item(0);
    }

    protected final TimelineView getView() {
        return this.view;
    }

    private void setView(TimelineView value) {
        this.view = value;
    }

    private String decodeBytes(byte[] data) {
        return Encoding.getUTF8().getString(data);
    }

    /**
     * Builds a new document, so elements created before this call belong to the old one. The
     * nested finally blocks dispose the reader and then the stream even if loading throws.
     */
    protected final void loadDocument() {
        TimelineViewBase $current = this;
        $current.document = new XmlDocument();
        $current.document.setXmlResolver((XmlResolver) null);

        byte[] bytes = Encoding.getUTF8().getBytes(decodeBytes($current.getView().getCustomData()));

        MemoryStream byteInput;
        byteInput = new MemoryStream(bytes);

        try {
            XmlReader xmlTagReader;

            xmlTagReader = XmlReader.create(byteInput);

            try {
                $current.document.load(xmlTagReader);
            } finally {
                if (xmlTagReader != null) {
                    xmlTagReader.dispose();
                }
            }
        } finally {
            if (byteInput != null) {
                byteInput.dispose();
            }
        }
    }
}
