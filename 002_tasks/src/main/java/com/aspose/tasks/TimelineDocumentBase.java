package com.aspose.tasks;

import com.aspose.tasks.private_.xml.MppRecord;
import com.aspose.tasks.private_.xml.AttributeNode;
import com.aspose.tasks.private_.xml.DocumentReader;
import com.aspose.tasks.private_.xml.DocumentResolver;
import com.aspose.tasks.private_.xml.DomDocument;
import com.aspose.tasks.private_.xml.DomNode;
import com.aspose.tasks.private_.io.ByteBuffer;
import com.aspose.tasks.private_.ms.System.Text.TextEncoding;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.IntegerBoxing;

class TimelineDocumentBase {
    private TimelineView view;
    private DomDocument document;

    protected TimelineDocumentBase(TimelineView view) {
        setView(view);
        document = new DomDocument();
        document.setResolver((DocumentResolver) null);
    }

    protected final MppRecord getPrimaryNode() {
        return (MppRecord) document.getElementsByTagName(StringDecoder.decode(new byte[]{}))
                .item(0);
    }

    protected final String getDocumentName() {
        return document.toXml();
    }

    protected final DomNode buildTimelineNode(TimelineView.TimelineItem descriptor) {
        MppRecord node = document.createElement(StringDecoder.decode(new byte[]{}));

        AttributeNode createdNode = document.createAttribute(StringDecoder.decode(new byte[]{}));
        createdNode.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { descriptor.getText() }));

        node.getAttributes().append(createdNode);

        createdNode = document.createAttribute(StringDecoder.decode(new byte[]{}));
        createdNode.setValue(IntegerBoxing.toString(descriptor.getIndex()));

        node.getAttributes().append(createdNode);

        createdNode = document.createAttribute(StringDecoder.decode(new byte[]{}));
        createdNode.setValue(descriptor.isEnabled() ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{}));

        node.getAttributes().append(createdNode);

        return node;
    }

    protected final MppRecord getSecondaryNode() {
        return (MppRecord) document.getElementsByTagName(StringDecoder.decode(new byte[]{}))
                .item(0);
    }

    protected final TimelineView getView() {
        return view;
    }

    private void setView(TimelineView value) {
        view = value;
    }

    private String bytesToString(byte[] bytes) {
        return TextEncoding.forDecoding().getString(bytes);
    }

    // Rebuilds the document from the view's stored data.
    protected final void load() {
        document = new DomDocument();
        document.setResolver((DocumentResolver) null);

        byte[] decoded = TextEncoding.forEncoding().getBytes(bytesToString(getView().getData()));

        ByteBuffer buffer = new ByteBuffer(decoded);
        try {
            DocumentReader input = TextValueHelper.createReader(buffer);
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
