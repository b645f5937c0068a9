/*
 * Holds a timeline view and an XML document built for it. The constructor creates an empty
 * document, and load replaces it by parsing the view's custom data as UTF-8. After that,
 * getPrimaryNode and getSecondaryNode each return the first element with a given tag, and
 * getDocumentName returns the whole document's outer XML. buildTimelineNode creates an element
 * with three attributes for a timeline entry but does not insert it into the document. The XML
 * resolver is set to null both at construction and in load, so the replacement document keeps the
 * same setting.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlAttribute;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlResolver;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.Exceptions.IntParser;

class TimelineDocumentBase {
    private TimelineView view;
    private XmlDocument document;

    protected TimelineDocumentBase(TimelineView view) {
        setView(view);
        document = new XmlDocument();
        document.setXmlResolver((XmlResolver) null);
    }

    /**
     * Searches the current document, so before load it sees only the empty document made by the
     * constructor.
     */
    protected final XmlElement getPrimaryNode() {
        return (XmlElement) document.getElementsByTagName(StringDecoder.decode(new byte[]{}))
                .item(0);
    }

    protected final String getDocumentName() {
        return document.getOuterXml();
    }

    /**
     * The element is created by the current document and must be attached by the caller; after a
     * later load it still belongs to the replaced document.
     */
    protected final XmlNode buildTimelineNode(TimelineView.TimelineEntry descriptor) {
        XmlElement node = document.createElement(StringDecoder.decode(new byte[]{}));

        XmlAttribute createdNode = document.createAttribute(StringDecoder.decode(new byte[]{}));
        createdNode.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { descriptor.getName() }));

        node.getAttributes().append(createdNode);

        createdNode = document.createAttribute(StringDecoder.decode(new byte[]{}));
        createdNode.setValue(IntParser.format(descriptor.getIndex()));

        node.getAttributes().append(createdNode);

        createdNode = document.createAttribute(StringDecoder.decode(new byte[]{}));
        // The enabled flag is written as one of two constant strings.
        createdNode.setValue(descriptor.isEnabled() ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{}));

        node.getAttributes().append(createdNode);

        return node;
    }

    protected final XmlElement getSecondaryNode() {
        return (XmlElement) document.getElementsByTagName(StringDecoder.decode(new byte[]{}))
                .item(0);
    }

    protected final TimelineView getView() {
        return view;
    }

    private void setView(TimelineView value) {
        view = value;
    }

    private String bytesToString(byte[] bytes) {
        return Encoding.getUTF8().getString(bytes);
    }

    // Rebuilds the document from the view's stored data.
    protected final void load() {
        // A fresh document replaces the old one, so nodes obtained earlier no longer belong to the
        // document in use.
        document = new XmlDocument();
        document.setXmlResolver((XmlResolver) null);

        // The custom bytes are decoded as UTF-8 and encoded back to UTF-8 before parsing.
        byte[] decoded = Encoding.getUTF8().getBytes(bytesToString(getView().getCustomData()));

        MemoryStream buffer = new MemoryStream(decoded);
        // The reader is disposed before the stream it reads from, each in its own finally block,
        // so both are released even if parsing throws.
        try {
            XmlReader input = XmlReader.create(buffer);
            try {
                document.load(input);
            } finally {
                if (input != null) {
                    input.dispose();
                }
            }
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }
}
