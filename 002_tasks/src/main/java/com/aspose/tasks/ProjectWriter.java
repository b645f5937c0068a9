/*
 * Writes a Project as indented UTF-8 XML to the caller's stream, which stays open afterwards.
 * writeProjectData emits the sections in a fixed order: properties, outline codes, WBS definition,
 * extended attributes, calendars, tasks with predecessor links, resources, then assignments.
 * Writing changes the project, because the first calendar judged unusable is removed. In buffered
 * mode the whole write runs inside a ProjectScope. After the XML is flushed, the timephased
 * settings receive the same stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.xml.XmlWriter;
import com.aspose.tasks.private_.xml.XmlWriterSettings;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectWriter implements ProjectAction {
    /**
     * Set at construction; the no-argument constructor gives unbuffered writing.
     */
    private final boolean buffered;

    ProjectWriter() {
        this(false);
    }

    ProjectWriter(boolean buffered) { this.buffered = buffered; }

    /**
     * Definitions for which this returns true are dropped from the extended-attribute section.
     */
    private boolean includeAttribute(ExtendedAttributeDefinition attr) {
        return attr.hasLookup();
    }

    private boolean isDurationType(ExtendedAttributeDefinition attr) {
        return attr.getElementType() == 4;
    }

    private boolean isUnusableCalendar(Calendar calendar) {
        // A calendar is unusable in two cases. The first is a non-base calendar of a resource
        // whose UID is 0. The second is a calendar with no name that is either not a base calendar
        // or has UID 0.
        boolean noResource = calendar.getResource() != null
                && calendar.getResource().get(Rsc.UID.Clone()).intValue() == 0
                && !calendar.isBaseCalendar();

        boolean noName = calendar.getName() == null && (!calendar.isBaseCalendar() || calendar.getUid() == 0);

        return noResource || noName;
    }

    @Override
    public final void apply(Project project, InputStream2 outStream) {
        if (buffered){
            // The try-with-resources block closes the scope even when writing throws.
            try (ProjectScope scope = new ProjectScope(project)){
                writeToStream(project, outStream);
            }
        }
        else{
            writeToStream(project, outStream);
        }
    }

    private static void writeTasksWithoutAssignments(Project project, XmlElementWriter writer) {
        ResourceAssignmentWriter4 assignmentWriter = new ResourceAssignmentWriter4();

        writer.startElement(StringDecoder.decode(new byte[]{}));
        writer.writeEach(project.getResourceAssignments(), assignmentWriter, StringDecoder.decode(new byte[]{}));

        // Seeds the counter above every existing assignment UID so generated UIDs cannot clash.
        // With UIDs 1, 5 and 3 it is seeded with 6; with no assignments it is seeded with 1.
        int maxUid = 0;
        for (ResourceAssignment resourceAssignment : project.getResourceAssignments()) {
            maxUid = MathHelper.max(resourceAssignment.getUid(), maxUid);
        }

        IdCounter uidCounter = new IdCounter(maxUid + 1);

        for (Task task : project.enumerateAllChildTasks()) {
            // Only non-summary tasks with no assignment of their own get a generated one, written
            // after all real assignments.
            if (task.isSummary() || task.getAssignments().size() > 0)
                continue;

            assignmentWriter.writeAssignment(uidCounter, task, writer);
        }

        writer.endElement();
    }

    private void writeCalendars(Project project, XmlElementWriter writer) {
        XmlCalendarWriter calendarWriter = new XmlCalendarWriter();

        writer.startElement(StringDecoder.decode(new byte[]{}));

        // Only the first unusable calendar is removed.
        for (Calendar calendar : project.getCalendars()) {
            // The removal is followed at once by break, so iteration never continues over the
            // modified collection.
            if (isUnusableCalendar(calendar)) {
                project.getCalendars().remove(calendar);
                break;
            }
        }

        // Writes the calendars left after the removal above.
        writer.writeEach(project.getCalendars(), calendarWriter, StringDecoder.decode(new byte[]{}));

        writer.endElement();
    }

    private void writeExtendedAttributes(Project project, XmlElementWriter writer) {
        writer.startElement(StringDecoder.decode(new byte[]{}));

        ItemList<ExtendedAttributeDefinition> definitions = new ItemList<>(project.getExtendedAttributes().toList());
        // Drops definitions that have a lookup, then those of element type 4. The remaining
        // definitions are sorted before writing.
        definitions.removeAll(new Predicate<ExtendedAttributeDefinition>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public boolean test(ExtendedAttributeDefinition item) {
                return includeAttribute(item);
            }
        });
        definitions.removeAll(new Predicate<ExtendedAttributeDefinition>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }
            @Override
            public boolean test(ExtendedAttributeDefinition item) {
                return isDurationType(item);
            }
        });

        definitions.sort(new ExtendedAttributeDefinitionComparator());

        writer.writeEach(definitions, new ExtendedAttributeDefinitionWriter(), StringDecoder.decode(new byte[]{}));

        writer.endElement();
    }

    private static class TaskList extends ConditionalTaskCollector {

        public TaskList() {
            // Collects visited tasks that do not meet ExternalTaskCondition.
            super(new Not<>(new ExternalTaskCondition()));
        }

    }

    private void writeToStream(Project project, InputStream2 outStream) {
        XmlWriterSettings settings = new XmlWriterSettings();
        settings.setIndent(true);
        settings.setOmitXmlDeclaration(false);
        settings.setEncoding(Encoding.getUTF8());
        // Keeps the caller's stream open when the XML writer is closed in the finally block.
        settings.setCloseOutput(false);
        XmlWriter xmlWriter = XmlWriter.create(
                outStream,
                settings);

        try {

            XmlElementWriter writer = new XmlElementWriter(xmlWriter);

            // Passing true writes a standalone declaration.
            xmlWriter.writeStartDocument(true);

            xmlWriter.writeStartElement(StringDecoder.decode(new byte[]{}), XmlNamespaces.PROJECT);
            // The comment text is formatted with the build's informational version.
            xmlWriter.writeComment(StringUtil.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[]{BuildVersionInfo.ASSEMBLY_INFORMATIONAL_VERSION}));

            writeProjectData(project, writer);

            xmlWriter.writeEndElement();

            xmlWriter.writeEndDocument();

            // Flushing first puts all XML bytes in the stream before updateStream uses it.
            xmlWriter.flush();

            project.getTimephasedSettings().updateStream(outStream);
        } finally {
            if (xmlWriter != null) {
                xmlWriter.close();
            }
        }
    }

    private void writeOutlineCodes(Project project, XmlElementWriter writer) {
        final TaskXmlWriter codeWriter = new TaskXmlWriter();

        ItemList<ExtendedFieldDefinition> defs = new ItemList<ExtendedFieldDefinition>();
        for (OutlineCodeDefinition def : project.getOutlineCodes().toList()) {
            // Outline codes that allow only table values but have an empty table are left out.
            if (def.getOnlyTableValuesAllowed() && def.getValues().size() == 0) {
                continue;
            }

            defs.addItem(ExtendedFieldDefinition.fromOutlineCode(def));
        }

        for (ExtendedAttributeDefinition attrDef : project.getExtendedAttributes()) {
            // An extended attribute of calculation type 1 is added only when all of these hold:
            // its lookup UID is non-empty, that UID is not already among the collected
            // definitions, and it has values or does not restrict them.
            if (attrDef.getCalculationType() == 1)
                if (!StringUtil.isNullOrEmpty(attrDef.getLookupUid()) && ListUtils.find(
                        defs,
                        new GuidCondition(attrDef.getLookupUid()),
                        ExtendedFieldDefinition.class) == null)
                    if (attrDef.getValues().size() > 0 || !attrDef.getRestrictValues())
                        defs.addItem(ExtendedFieldDefinition.fromExtendedAttribute(attrDef));
        }

        // Only definitions that meet NotSetCondition are written.
        ItemList<ExtendedFieldDefinition> defsWithMasks = TaskHelper2.filter(defs, new NotSetCondition());

        writer.startElement(StringDecoder.decode(new byte[]{}));

        writer.writeEach(defsWithMasks, codeWriter, StringDecoder.decode(new byte[]{}));

        writer.endElement();
    }

    private void writeProjectData(Project project, XmlElementWriter writer) {
        new ProjectPropertiesXmlWriter().accept(project, writer);

        writeOutlineCodes(project, writer);

        new WbsCodeDefinitionWriter().accept(project.getWBSCodeDefinition(), writer);

        writeExtendedAttributes(project, writer);

        writeCalendars(project, writer);

        // Tasks are gathered from the root task, with external ones excluded, and then sorted with
        // TaskIdComparator.
        TaskList collector = new TaskList();
        TaskUtils.apply(project.getRootTask(), collector, 0);

        ItemList<Task> tasks = collector.getTasks();
        tasks.sort(new TaskIdComparator());

        // Each task is written by a composite of the task writer and the predecessor-link writer.
        CompositeWriter compositeWriter = new CompositeWriter<>(new XmlTaskWriter(project), new PredecessorLinkWriter(project));
        writer.startElement(StringDecoder.decode(new byte[]{}));
        writer.writeEach(tasks, compositeWriter, StringDecoder.decode(new byte[]{}));
        writer.endElement();

        writeResources(project, writer);

        writeTasksWithoutAssignments(project, writer);
    }

    private static void writeResources(Project project, XmlElementWriter writer) {
        XmlResourceWriter resourceWriter = new XmlResourceWriter();

        writer.startElement(StringDecoder.decode(new byte[]{}));

        // With a null or empty resource list, the section is written empty.
        if (project.getResources() != null && project.getResources().size() > 0) {
            // If no resource has UID 0, a resource with an empty name is written ahead of the real
            // ones through the same writer.
            if (project.getResources().getByUid(0) == null) {
                Resource dummeh = new Resource(StringUtil.EMPTY, project);
                ItemList<Resource> fake = new ItemList<Resource>();
                fake.addItem(dummeh);
                writer.writeEach(fake, resourceWriter, StringDecoder.decode(new byte[]{}));
            }

            writer.writeEach(project.getResources(), resourceWriter, StringDecoder.decode(new byte[]{}));
        }

        writer.endElement();
    }
}
