/*
 * Loads project data through a web request store. readProject fetches a task stream and then a
 * resource stream for a project uid. For each stream, loadProject builds a buffer with parseXml,
 * has the ProjectServerDataReader fill a fresh ItemList from it, and passes that list to the
 * ProjectImporter. The new Project has calculation switched off while both passes run and switched
 * on afterwards. readProjectInfos reads the project list through an XmlReader, readTaskData
 * bundles the raw task and resource responses into one in-memory stream, and parseXml joins the
 * base64-decoded text of one kind of element while checking that tags nest.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.filter.StreamBundle;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Objects;
import java.util.Stack;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class ProjectXmlReader {

    /**
     * Decoded constants. Every createWebRequest call here takes basePath first and one of
     * infoPath, taskPath or resourcePath second. taskFormat and resourceFormat are format strings
     * whose single argument is the project uid.
     */
    static final String infoPath
            = StringDecoder.decode(new byte[]{});
    private static final String infoKey
            = StringDecoder.decode(new byte[]{});
    static final String basePath
            = StringDecoder.decode(new byte[]{});
    static final String taskPath
            = StringDecoder.decode(new byte[]{});
    private static final String taskFormat
            = StringDecoder.decode(new byte[]{});
    static final String resourcePath
            = StringDecoder.decode(new byte[]{});
    private static final String resourceFormat
            = StringDecoder.decode(new byte[]{});

    private final WebRequestEventProvider store;
    private final ProjectServerDataReader projectMapper;
    /**
     * A new importer is created by each readProject call before either load pass. loadProject
     * dereferences this field, so it must be assigned before loadProject runs.
     */
    private ProjectImporter projectLoader;

    /**
     * A null store is rejected with ArgumentNullException; the logger is only handed on to the
     * ProjectServerDataReader.
     */
    ProjectXmlReader(final WebRequestEventProvider store, final MessageLogger logger) {

        if (store == null) {

            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.store = store;

        this.projectMapper = new ProjectServerDataReader(logger);
    }

    /**
     * The parsed buffer is read into itemsMap and disposed in the finally block before the
     * importer processes the items. The buffer is therefore released even if reading fails, and
     * process runs only when reading succeeded.
     */
    private void loadProject(final Project project, InputStream2 stream, final boolean force) throws Exception {

        final ItemList itemsMap = new ItemList<>();

        MemoryStream data = parseXml(stream);
        try {

            this.projectMapper.readProjectBlocks(project, data, itemsMap);
        } finally {

            if (data != null) {
                data.dispose();
            }
        }

        this.projectLoader.process(project, itemsMap, force);
    }

    final InputStream2 getTaskStream(final CalendarUid projectUid) {

        // The copied uid is the only format argument, so only the third request argument varies
        // between projects.
        final String taskPath = StringUtil.format(ProjectXmlReader.taskFormat, new Object[]{projectUid.copy()});

        return this.store.createWebRequest(ProjectXmlReader.basePath, ProjectXmlReader.taskPath, taskPath);
    }

    final InputStream2 getResourceStream(final CalendarUid projectUid) {

        final String resourcePath = StringUtil.format(ProjectXmlReader.resourceFormat, new Object[]{projectUid.copy()});

        return this.store.createWebRequest(ProjectXmlReader.basePath, ProjectXmlReader.resourcePath, resourcePath);
    }

    public final Project readProject(final CalendarUid projectUid) throws Exception {

        final Project project = new Project();
        project.setFileInfo(new ProjectFileInfo(13, 0));
        // File info 13,0 and calculation mode 0 are set before any data is loaded; mode 1 is set
        // only after both passes finish.
        project.setCalculationMode(0);

        final InputStream2 taskStream = this.getTaskStream(projectUid.copy());

        final Dictionary itemsMap = new Dictionary();

        // Both passes are processed by this same importer and share this one dictionary.
        this.projectLoader = new ProjectImporter(itemsMap);

        // Tasks load first with force true, then resources with force false; each request gets its
        // own copy of the uid.
        loadProject(project, taskStream, true);
        loadProject(project, this.getResourceStream(projectUid.copy()), false);

        project.setCalculationMode(1);

        return project;
    }

    public final AssignmentList<ProjectInfo> readProjectInfos() {

        final InputStream2 responseStream = this.store.createWebRequest(ProjectXmlReader.basePath, ProjectXmlReader.infoPath, ProjectXmlReader.infoKey);

        AssignmentList projectInfos;

        try {

            final XmlReader zipReader = XmlReader.create(responseStream);

            try {

                projectInfos = new ProjectInfoListReader(zipReader).readProjects();
            } finally {

                // The reader is disposed before the response stream it reads from, and the stream
                // is disposed even if creating or reading through the reader throws.
                if (zipReader != null) {
                    zipReader.dispose();
                }
            }
        } finally {

            if (responseStream != null) {
                responseStream.dispose();
            }
        }

        return projectInfos;
    }

    /**
     * Returns a buffer rewound to position 0 that holds what StreamBundle.save writes for two
     * entries, task response first and resource response second. The writer is disposed whether or
     * not saving succeeds; the buffer belongs to the caller.
     */
    public final MemoryStream readTaskData(final CalendarUid projectUid) {

        final MemoryStream buffer = new MemoryStream();

        final StreamBundle writer = new StreamBundle();

        try {

            final String taskPath = StringUtil.format(ProjectXmlReader.taskFormat, new Object[]{projectUid.copy()});

            final InputStream2 taskStream = this.store.createWebRequest(ProjectXmlReader.basePath, ProjectXmlReader.taskPath, taskPath);

            writer.addEntry(StringDecoder.decode(new byte[]{}), StringUtil.EMPTY, taskStream);

            final String resourcePath = StringUtil.format(ProjectXmlReader.resourceFormat, new Object[]{projectUid.copy()});

            final InputStream2 resourceStream = this.store.createWebRequest(ProjectXmlReader.basePath, ProjectXmlReader.resourcePath, resourcePath);

            writer.addEntry(StringDecoder.decode(new byte[]{}), StringUtil.EMPTY, resourceStream);

            writer.save(buffer);

            buffer.seek(0L, 0);
        } finally {

            if (writer != null) {
                writer.dispose();
            }
        }

        return buffer;
    }

    static MemoryStream parseXml(final InputStream2 stream) throws XMLStreamException {

        XMLInputFactory input = XMLInputFactory.newInstance();
        // Both properties are set on the factory before createXMLStreamReader is called, so the
        // reader created from it has external entities and DTD support turned off.
        input.setProperty("javax.xml.stream.isSupportingExternalEntities", Boolean.FALSE);
        input.setProperty("javax.xml.stream.supportDTD", Boolean.FALSE);

        XMLStreamReader reader = input.createXMLStreamReader(stream.toInputStream());
        try {

            MemoryStream buffer = new MemoryStream(200_000);

            Stack<String> tags = new Stack<String>();

            while (reader.hasNext()) {
                final int eventType = reader.next();

                if (eventType == XMLStreamConstants.START_ELEMENT) {

                    // For the matching element, getElementText reads up to and including its end
                    // tag. No name is pushed, and the second check never sees that end tag, so the
                    // stack stays balanced.
                    if (StringDecoder.decode(new byte[]{}).equals(reader.getLocalName())) {

                        String data = reader.getElementText();

                        // Each matching element's text is base64-decoded and appended in document
                        // order; for example, elements decoding to 3 and then 5 bytes leave an
                        // 8-byte buffer.
                        byte[] ascii = NumericParser.fromBase64String(data);

                        buffer.write(ascii, 0, ascii.length);
                    } else {

                        tags.push(reader.getLocalName());
                    }
                }

                if (eventType == XMLStreamConstants.END_ELEMENT) {

                    // Every other end tag must match the most recently pushed start tag, or an
                    // IllegalStateException is thrown with both names.
                    String tag = tags.pop();

                    if (!Objects.equals(tag, reader.getLocalName())) {

                        throw new IllegalStateException(String.format(StringDecoder.decode(new byte[]{}), reader.getLocalName(), tag));
                    }

                    // stop once the root element is closed
                    if (tags.empty()) {

                        break;
                    }
                }
            }

            // The buffer is rewound so callers read the decoded bytes from the start. The reader
            // is closed in finally whether the loop ends, breaks or throws.
            buffer.seek(0L, 0);

            return buffer;
        } finally {

            reader.close();
        }
    }
}
