/*
 * Reads projects from a server through the WebRequestProvider. Every request is a handle built
 * from basePath, a format name and a file name formatted with the project's CalendarUid.
 * loadProject fetches the project resource and then the calendar resource. It unwraps each
 * response with parseXmlBytes into one buffer of decoded bytes, lets ProjectServerDataReader
 * collect blocks from it into an item list, and has a single ProjectImporter, shared by both
 * reads, apply them. loadProjectInfo lists the available projects. buildProjectData bundles both
 * raw responses into one StreamBundle in memory and does not parse them. projectApplier is set
 * only by loadProject, so readProject must not run before it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;

import java.util.Objects;
import java.util.Stack;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

final class ProjectServerLoader {
    /**
     * The private ...Arg formats each take one argument, a copy of the project's CalendarUid.
     * projectStream, calendarStream and buildProjectData pair them with the matching non-private
     * format constant.
     */
    static final String infoPath = StringDecoder.decode(new byte[]{});
    private static final String infoName = StringDecoder.decode(new byte[]{});
    static final String basePath = StringDecoder.decode(new byte[]{});
    static final String projectFileFormat = StringDecoder.decode(new byte[]{});
    private static final String projectFileFormatArg = StringDecoder.decode(new byte[]{});
    static final String calendarFileFormat = StringDecoder.decode(new byte[]{});
    private static final String calendarFileFormatArg = StringDecoder.decode(new byte[]{});
    private final WebRequestProvider streamProvider;
    private final ProjectServerDataReader projectMapper;
    /**
     * Not final and null until loadProject runs. Each load replaces it with a new importer over a
     * fresh Dictionary, so the two reads of one load share context and separate loads do not.
     */
    private ProjectImporter projectApplier;

    /**
     * A null provider is rejected at once. The message logger is handed to the data reader without
     * a check.
     */
    ProjectServerLoader(WebRequestProvider streamProvider, MessageLogger messageLogger) {
        if (streamProvider == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.streamProvider = streamProvider;
        this.projectMapper = new ProjectServerDataReader(messageLogger);
    }

    /**
     * Two phases. The whole response is first unwrapped into memory and parsed into itemInfo, and
     * the buffer is disposed even when parsing throws. The importer applies the collected items
     * only after parsing has returned.
     */
    private void readProject(Project project, InputStream2 responseStreams, boolean preserveActualWorkConsistency) throws Exception {
        com.aspose.tasks.private_.collections.ItemList itemInfo = new com.aspose.tasks.private_.collections.ItemList<>();
        MemoryStream byteBuffer = parseXmlBytes(responseStreams);
        try {
            this.projectMapper.readProjectBlocks(project, byteBuffer, itemInfo);
        } finally {
            if (byteBuffer != null) {
                byteBuffer.dispose();
            }
        }
        this.projectApplier.process(project, itemInfo, preserveActualWorkConsistency);
    }

    /**
     * The file name is projectFileFormatArg formatted with a copy of the id, and projectFileFormat
     * picks the resource.
     */
    final InputStream2 projectStream(com.aspose.tasks.private_.runtime.CalendarUid projectInfo) {
        String file = StringUtil.format(projectFileFormatArg, new Object[]{projectInfo.copy()});
        InputStream2 responseHandle = streamProvider.createHandle(basePath, projectFileFormat, file);
        return responseHandle;
    }

    /**
     * Same as projectStream except that it uses the calendar format pair.
     */
    final InputStream2 calendarStream(com.aspose.tasks.private_.runtime.CalendarUid projectInfo) {
        String file = StringUtil.format(calendarFileFormatArg, new Object[]{projectInfo.copy()});
        InputStream2 responseHandle = streamProvider.createHandle(basePath, calendarFileFormat, file);
        return responseHandle;
    }

    /**
     * Calculation mode is 0 for both reads and is set to 1 only after both succeed. If either read
     * throws, the exception leaves this method and the project is not returned.
     */
    public final Project loadProject(com.aspose.tasks.private_.runtime.CalendarUid projectInfo) throws Exception {
        Project project = new Project();
        project.setFileInfo(new ProjectFileInfo(13, 0));
        project.setCalculationMode(0);
        InputStream2 responseHandle = this.projectStream(projectInfo.copy());
        // A new context and importer for every load, shared by the two reads below.
        com.aspose.tasks.private_.collections.Dictionary applyContext = new com.aspose.tasks.private_.collections.Dictionary<>();
        this.projectApplier = new ProjectImporter(applyContext);
        this.readProject(project, responseHandle, true);
        // The calendar response is read second, into the same project and importer, with
        // preserveActualWorkConsistency false.
        responseHandle = this.calendarStream(projectInfo.copy());
        this.readProject(project, responseHandle, false);
        project.setCalculationMode(1);
        return project;
    }

    /**
     * The reader is disposed before the handle, the reverse of creation order, on every path
     * including a throwing readProjects.
     */
    public final com.aspose.tasks.private_.collection.AssignmentList<ProjectInfo> loadProjectInfo() {
        InputStream2 responseHandle = streamProvider.createHandle(basePath, infoPath, infoName);
        com.aspose.tasks.private_.collection.AssignmentList projectInfos;
        try {
            com.aspose.tasks.private_.xml.XmlReader responseReader = com.aspose.tasks.private_.xml.XmlReader.create(responseHandle);
            try {
                projectInfos = new ProjectInfoListReader(responseReader).readProjects();
            } finally {
                if (responseReader != null) {
                    responseReader.dispose();
                }
            }
        } finally {
            if (responseHandle != null) {
                responseHandle.dispose();
            }
        }
        return projectInfos;
    }

    /**
     * Returns the project and calendar responses unparsed, as two entries in that order in one
     * bundle. The bundle is saved into builder before storage is disposed, and builder is rewound
     * to 0 so the caller reads it from the start.
     */
    public final MemoryStream buildProjectData(com.aspose.tasks.private_.runtime.CalendarUid projectInfo) {
        MemoryStream builder = new MemoryStream();
        com.aspose.tasks.private_.filter.StreamBundle storage = new com.aspose.tasks.private_.filter.StreamBundle();
        try {
      {
                String projectFile = StringUtil.format(projectFileFormatArg, new Object[]{projectInfo.copy()});
                InputStream2 projectFileStream = streamProvider.createHandle(basePath, projectFileFormat, projectFile);
                storage.addEntry(StringDecoder.decode(new byte[]{}), StringUtil.EMPTY, projectFileStream);
                String calendarFile = StringUtil.format(calendarFileFormatArg, new Object[]{projectInfo.copy()});
                InputStream2 calendarFileStream = streamProvider.createHandle(basePath, calendarFileFormat, calendarFile);
                storage.addEntry(StringDecoder.decode(new byte[]{}), StringUtil.EMPTY, calendarFileStream);
                storage.save(builder);
                builder.seek(0L, 0);
            }
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
        return builder;
    }

    /**
     * Reads the XML response as a stream. External entities and DTD support are switched off
     * before the reader is created. Every start tag other than the data element is pushed and
     * every end tag pops, and a mismatch throws IllegalStateException. Example: root A holding B,
     * which holds a data element D: A and B are pushed and D's bytes are written, closing B pops
     * B, and closing A pops A. The stack is then empty, so the loop stops and nothing after A is
     * read. The buffer is rewound to 0 before it is returned.
     */
    static MemoryStream parseXmlBytes(InputStream2 responseStreams) throws XMLStreamException {
        XMLInputFactory inputFactory = XMLInputFactory.newInstance();
        inputFactory.setProperty("javax.xml.stream.isSupportingExternalEntities", Boolean.FALSE);
        inputFactory.setProperty("javax.xml.stream.supportDTD", Boolean.FALSE);
        XMLStreamReader reader = inputFactory.createXMLStreamReader(responseStreams.toInputStream());
        try {
            MemoryStream stream = new MemoryStream(200000);
            Stack<String> nodes = new Stack<>();
            while (reader.hasNext()) {
                int event = reader.next();
                if (event == XMLStreamReader.START_ELEMENT) {
                    // the data element's text is decoded and appended; other elements are tracked until the root closes
                    if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName())) {
                        byte[] s = com.aspose.tasks.private_.Exceptions.NumericParser.fromBase64String(reader.getElementText());
                        stream.write(s, 0, s.length);
                    } else {
                        nodes.push(reader.getLocalName());
                    }
                }
                if (event != XMLStreamReader.END_ELEMENT) {
                    continue;
                }
                // getElementText has already consumed the data element's own end tag, so only
                // tracked elements arrive here, and the popped name must match.
                String node = nodes.pop();
                if (!Objects.equals(node, reader.getLocalName())) {
                    throw new IllegalStateException(String.format(StringDecoder.decode(new byte[]{}), reader.getLocalName(), node));
                }
                // Ends at the close of the outermost tracked element, without reading on to the
                // end of the document.
                if (nodes.empty()) {
                    break;
                }
            }
            stream.seek(0L, 0);
            return stream;
        } finally {
            reader.close();
        }
    }
}
