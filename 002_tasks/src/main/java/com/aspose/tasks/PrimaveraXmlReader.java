/*
 * Lists the projects held in an XML export. readProjectInfos first copies the whole stream into
 * memory and scans it node by node for the expected element; only if one is found does it rewind
 * the original stream, load it as an XmlDocument and collect an id and title from each project
 * element under the root record. A stream without that element, or a runtime failure while
 * scanning, ends in TasksReadingException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectComparer;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlDocument;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Allows reading Primavera P6 projects from XML.
 */
public class PrimaveraXmlReader extends PrimaveraBaseReader {
    public PrimaveraXmlReader(String templatePath) {
        super(templatePath);
    }

    public PrimaveraXmlReader(InputStream stream) {
        this(InputStream2.wrap(stream));
    }

    /**
     * XmlReader constructor
     */
    PrimaveraXmlReader(InputStream2 stream) {
        super(stream);
    }

    /**
     * Consumes the given stream by copying it, so a caller that reads it again must seek back to
     * the start first.
     */
    private static boolean isXmlDocument(InputStream2 stream) {
        try {
            MemoryStream reusableStream = new MemoryStream();
            try {
                // The copy is rewound so the XML reader starts at its beginning.
                StreamCopier.copyStream(stream, reusableStream);
                reusableStream.seek(0L, 0);
                XmlReader reader = TextValueHelper.openReader(reusableStream);
                try {
                    // look for the first element with the expected name
                    do {
                        // Reaching the end of the document without a node of type 1 with the
                        // expected local name returns false.
                        if (!reader.read()) {
                            return false;
                        }
                    } while (reader.getNodeType() != 1 || !StringUtil.areEqual(reader.getLocalName(),
                            StringDecoder.decode(new byte[]{})));
                    return true;
                } finally {
                    // The reader is disposed before the memory stream that backs it.
                    reader.dispose();
                }
            } finally {
                reusableStream.dispose();
            }
        } catch (RuntimeException e) {
            // Runtime failures while copying or parsing are wrapped in TasksReadingException with
            // the shared read error message.
            throw new TasksReadingException(ConstantNames.readErrorMessage, new com.aspose.tasks.exceptions.Exception(e));
        }
    }

    @Override
    protected List<PrimaveraProjectInfo> loadFromStream(InputStream stream) {
        return ItemList.toList(readProjectInfos(InputStream2.wrap(stream)));
    }

    @Override
    ItemList<PrimaveraProjectInfo> readProjectInfos(InputStream2 stream) {
        // A stream without the element falls through to the exception below.
        if (isXmlDocument(stream)) {
            return readProjects(stream);
        }

        throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
    }

    private ItemList<PrimaveraProjectInfo> readProjects(InputStream2 stream) {
        // Rewinds because isXmlDocument read the stream to its end.
        stream.seek(0L, 0);
        XmlDocument xmlReader = new XmlDocument();
        // The resolver is cleared before load, so the document is loaded with no resolver for
        // external references.
        xmlReader.setXmlResolver(null);
        xmlReader.load(stream);
        XmlElement rootNode = TextValueHelper.readRecord(xmlReader, StringDecoder.decode(new byte[]{}));
        ItemList<PrimaveraProjectInfo> projectInfos = new ItemList<PrimaveraProjectInfo>();
        Iterator iterator = TextValueHelper.wrapNode(rootNode, StringDecoder.decode(new byte[]{})).iterator();
        try {
            while (iterator.hasNext()) {
                XmlElement projectNode = (XmlElement) iterator.next();
                String attributeValue = projectNode.getAttribute(StringDecoder.decode(new byte[]{}));
                // Project elements whose attribute equals the given value are skipped and produce
                // no entry.
                if (ObjectComparer.getDefault().areEqual(attributeValue, StringDecoder.decode(new byte[]{}))) {
                    continue;
                }

                // The id is parsed from a child element's text and the title is taken as text
                // unchanged.
                int projectID = TextValueHelper.parseInt(TextValueHelper.getText(projectNode, StringDecoder.decode(new byte[]{})));
                String projectTitle = TextValueHelper.getText(projectNode, StringDecoder.decode(new byte[]{}));
                // The flag is always true for projects read here, unlike the text reader, where it
                // comes from a column.
                PrimaveraProjectInfo projectInfo = new PrimaveraProjectInfo(projectID, projectTitle, true);
                projectInfos.addItem(projectInfo);
            }
        } finally {
            // Disposes the iterator only when it is closable, and does so even when the loop
            // throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return projectInfos;
    }
}
