package com.aspose.tasks;

import com.aspose.tasks.private_.io.BufferStream;
import com.aspose.tasks.private_.lang.ClosableIterator;
import com.aspose.tasks.private_.lang.StringUtil;
import com.aspose.tasks.private_.lang.TableSettings;
import com.aspose.tasks.private_.xml.XmlDocument;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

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

    private static boolean isPrimaveraXml(com.aspose.tasks.private_.io.InputStream2 inputStream) {
        try {
            BufferStream bufferStream = new BufferStream();
            try {
                StreamUtil.copyStream(inputStream, bufferStream);
                bufferStream.seek(0L, 0);
                com.aspose.tasks.private_.xml.XmlTagReader reader = ProjectAttributeHelper.createStreamWriter(bufferStream);
                try {
                    // Looks for an element node (type 1) with the expected name
                    while (reader.read()) {
                        if (reader.getNodeType() == 1 && StringUtil.areEqual(reader.getLocalName(), StringHelper.decode(new byte[]{}))) {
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
        return com.aspose.tasks.private_.collection.ItemList.toList(parseProjects(com.aspose.tasks.private_.io.InputStream2.wrap(stream)));
    }

    @Override
    com.aspose.tasks.private_.collection.ItemList<PrimaveraProjectInfo> parseProjects(com.aspose.tasks.private_.io.InputStream2 inputStream) {
        if (isPrimaveraXml(inputStream)) {
            return parseProjectInfos(inputStream);
        }
        throw new TasksReadingException(StringHelper.decode(new byte[]{}));
    }

    private com.aspose.tasks.private_.collection.ItemList<PrimaveraProjectInfo> parseProjectInfos(com.aspose.tasks.private_.io.InputStream2 inputStream) {
        inputStream.seek(0L, 0);
        XmlDocument parser = new XmlDocument();
        parser.setResolver((com.aspose.tasks.private_.xml.XmlResolver) null);
        parser.load(inputStream);
        com.aspose.tasks.private_.xml.XmlElement child = ProjectAttributeHelper.getChildByName(parser, StringHelper.decode(new byte[]{}));
        com.aspose.tasks.private_.collection.ItemList listContainer = new com.aspose.tasks.private_.collection.ItemList();
        Iterator iterator = ProjectAttributeHelper.createFieldNode(child, StringHelper.decode(new byte[]{})).iterator();
        try {
            while (iterator.hasNext()) {
                com.aspose.tasks.private_.xml.XmlElement childByName = (com.aspose.tasks.private_.xml.XmlElement) iterator.next();
                String attribute = childByName.getAttribute(StringHelper.decode(new byte[]{}));
                if (!TableSettings.getDefault().areEqual((Object) attribute, (Object) StringHelper.decode(new byte[]{}))) {
                    int parseInt = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(childByName, StringHelper.decode(new byte[]{})));
                    String childText = ProjectAttributeHelper.getChildText(childByName, StringHelper.decode(new byte[]{}));
                    listContainer.addItem(new PrimaveraProjectInfo(parseInt, childText, true));
                }
            }
            return listContainer;
        } finally {
            if (com.aspose.tasks.private_.runtime.TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
