package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.ObjectComparer;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.io.ByteBuffer;
import com.aspose.tasks.private_.io.ResponseStreams;
import com.aspose.tasks.private_.runtime.Operators;
import com.aspose.tasks.private_.xml.MppReader;
import com.aspose.tasks.private_.xml.MppRecord;
import com.aspose.tasks.private_.xml.XmlDocumentReader;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Allows reading Primavera P6 projects from XML.
 */
public class PrimaveraXmlReader extends PrimaveraBaseReader {
    public PrimaveraXmlReader(String templatePath) {
        super(templatePath);
    }

    public PrimaveraXmlReader(InputStream stream) {
        this(ResponseStreams.fromStream(stream));
    }

    /**
     * XmlReader constructor
     */
    PrimaveraXmlReader(ResponseStreams stream) {
        super(stream);
    }

    private static boolean isXmlDocument(ResponseStreams stream) {
        try {
            ByteBuffer reusableStream = new ByteBuffer();
            try {
                StreamCopier.copyStream(stream, reusableStream);
                reusableStream.seek(0L, 0);
                MppReader reader = TextValueHelper.openReader(reusableStream);
                try {
                    // look for the first element with the expected name
                    do {
                        if (!reader.read()) {
                            return false;
                        }
                    } while (reader.getNodeType() != 1 || !StringUtils.areEqual(reader.getLocalName(),
                            elv.a(new byte[]{})));
                    return true;
                } finally {
                    reader.dispose();
                }
            } finally {
                reusableStream.dispose();
            }
        } catch (RuntimeException e) {
            throw new TasksReadingException(ConstantNames.readErrorMessage, new com.aspose.tasks.exceptions.Exception(e));
        }
    }

    @Override
    protected List<PrimaveraProjectInfo> loadFromStream(InputStream stream) {
        return ItemList.toList(readProjectInfos(ResponseStreams.fromStream(stream)));
    }

    @Override
    ItemList<PrimaveraProjectInfo> readProjectInfos(ResponseStreams stream) {
        if (isXmlDocument(stream)) {
            return readProjects(stream);
        }

        throw new TasksReadingException(elv.a(new byte[]{}));
    }

    private ItemList<PrimaveraProjectInfo> readProjects(ResponseStreams stream) {
        stream.seek(0L, 0);
        XmlDocumentReader xmlReader = new XmlDocumentReader();
        xmlReader.setResolver(null);
        xmlReader.setInput(stream);
        MppRecord rootNode = TextValueHelper.readRecord(xmlReader, elv.a(new byte[]{}));
        ItemList<PrimaveraProjectInfo> projectInfos = new ItemList<PrimaveraProjectInfo>();
        Iterator iterator = TextValueHelper.wrapNode(rootNode, elv.a(new byte[]{})).iterator();
        try {
            while (iterator.hasNext()) {
                MppRecord projectNode = (MppRecord) iterator.next();
                String attributeValue = projectNode.getAttribute(elv.a(new byte[]{}));
                if (ObjectComparer.getDefault().areEqual(attributeValue, elv.a(new byte[]{}))) {
                    continue;
                }

                int projectID = TextValueHelper.parseInt(TextValueHelper.getText(projectNode, elv.a(new byte[]{})));
                String projectTitle = TextValueHelper.getText(projectNode, elv.a(new byte[]{}));
                PrimaveraProjectInfo projectInfo = new PrimaveraProjectInfo(projectID, projectTitle, true);
                projectInfos.addItem(projectInfo);
            }
        } finally {
            if (Operators.is(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        return projectInfos;
    }
}
