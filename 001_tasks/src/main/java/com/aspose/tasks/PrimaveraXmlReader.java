/*
 * Reads a Primavera XML stream into a list of project summaries. loadFromStream wraps the caller's
 * stream and passes it to parseProjects. parseProjects first runs isPrimaveraXml as a format
 * check, then calls parseProjectInfos to build the list. The check reads the whole input, so
 * parsing rewinds the same stream before loading it into an XmlDocument. Input that fails the
 * check ends in a TasksReadingException rather than an empty list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.xml.XmlDocument;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Both public constructors lead to the base reader; the InputStream one first wraps the stream as
 * InputStream2.
 */
public class PrimaveraXmlReader extends PrimaveraBaseReader {
    public PrimaveraXmlReader(String templatePath) {
        super(templatePath);
    }

    public PrimaveraXmlReader(InputStream stream) {
        this(com.aspose.tasks.private_.io.InputStream2.wrap(stream));
    }

    PrimaveraXmlReader(com.aspose.tasks.private_.io.InputStream2 stream) {
        super(stream);
    }

    /**
     * Copies the whole input into a memory buffer and scans it node by node with a pull reader. It
     * returns true on the first element node whose local name matches the decoded name, and false
     * if the document ends without one. The reader and buffer are disposed in finally blocks on
     * every exit. Any RuntimeException, malformed XML included, is rethrown as a
     * TasksReadingException that carries the original as its cause.
     */
    private static boolean isPrimaveraXml(com.aspose.tasks.private_.io.InputStream2 inputStream) {
        try {
            MemoryStream bufferStream = new MemoryStream();
            try {
                StreamUtil.copyStream(inputStream, bufferStream);
                bufferStream.seek(0L, 0);
                com.aspose.tasks.private_.xml.XmlReader reader = ProjectAttributeHelper.createStreamWriter(bufferStream);
                try {
                    // Looks for an element node (type 1) with the expected name
                    while (reader.read()) {
                        if (reader.getNodeType() == 1 && StringUtil.areEqual(reader.getLocalName(), StringDecoder.decode(new byte[]{}))) {
                            return true;
                        }
                    }
                    return false;
                } finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }
            } finally {
                if (bufferStream != null) {
                    bufferStream.dispose();
                }
            }
        } catch (RuntimeException e) {
            throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e));
        }
    }

    @Override
    protected List<PrimaveraProjectInfo> loadFromStream(InputStream stream) {
        // ItemList.toList turns the internal list type into the java.util.List that the base
        // reader expects.
        return com.aspose.tasks.private_.collections.ItemList.toList(parseProjects(com.aspose.tasks.private_.io.InputStream2.wrap(stream)));
    }

    @Override
    com.aspose.tasks.private_.collections.ItemList<PrimaveraProjectInfo> parseProjects(com.aspose.tasks.private_.io.InputStream2 inputStream) {
        if (isPrimaveraXml(inputStream)) {
            return parseProjectInfos(inputStream);
        }
        throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
    }

    private com.aspose.tasks.private_.collections.ItemList<PrimaveraProjectInfo> parseProjectInfos(com.aspose.tasks.private_.io.InputStream2 inputStream) {
        // The format check has already read the stream to its end, so it must be rewound here or
        // the document would load from nothing.
        inputStream.seek(0L, 0);
        XmlDocument parser = new XmlDocument();
        parser.setXmlResolver((com.aspose.tasks.private_.xml.XmlResolver) null);
        parser.load(inputStream);
        com.aspose.tasks.private_.xml.XmlElement child = ProjectAttributeHelper.getChildByName(parser, StringDecoder.decode(new byte[]{}));
        com.aspose.tasks.private_.collections.ItemList listContainer = new com.aspose.tasks.private_.collections.ItemList();
        Iterator iterator = ProjectAttributeHelper.createFieldNode(child, StringDecoder.decode(new byte[]{})).iterator();
        try {
            while (iterator.hasNext()) {
                com.aspose.tasks.private_.xml.XmlElement childByName = (com.aspose.tasks.private_.xml.XmlElement) iterator.next();
                String attribute = childByName.getAttribute(StringDecoder.decode(new byte[]{}));
                // Elements whose attribute equals the decoded value are skipped. Every other
                // element yields one PrimaveraProjectInfo, built from an integer parsed from one
                // child's text, the text of a second child, and the flag true.
                if (!ObjectEquality.areEqual((Object) attribute, (Object) StringDecoder.decode(new byte[]{}))) {
                    int parseInt = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(childByName, StringDecoder.decode(new byte[]{})));
                    String childText = ProjectAttributeHelper.getChildText(childByName, StringDecoder.decode(new byte[]{}));
                    listContainer.addItem(new PrimaveraProjectInfo(parseInt, childText, true));
                }
            }
            return listContainer;
        } finally {
            // The iterator is disposed only when it is closable, on both normal return and
            // exception.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
