/*
 * Serializes a Project into a new XmlDocument and saves it to the given stream. apply recalculates
 * the project, then writeDocument fills the root element in a fixed sequence: properties and a
 * version comment, outline codes, WBS code definition, extended attributes, calendars, tasks,
 * resources and assignments. The XML declaration and a root attribute are added last, then the
 * document is saved and the timephased settings are updated on the same stream. Writing changes
 * the project itself, since one calendar may be removed from its collection. With closeAfterWrite
 * set, the whole write runs inside a ProjectScope that is closed afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlAttribute;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlResolver;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class MspdiProjectSaver implements ProjectAction {
    /**
     * When true, apply wraps the write in a ProjectScope that is closed once writing ends. The
     * no-argument constructor sets it to false.
     */
    private final boolean closeAfterWrite;

    MspdiProjectSaver() {
        this(false);
    }

    MspdiProjectSaver(boolean closeAfterWrite) {
        this.closeAfterWrite = closeAfterWrite;
    }

    /**
     * Returns the definition's excluded flag. writeExtendedAttributes removes every definition for
     * which this is true.
     */
    private boolean isUsable(ExtendedAttributeDefinition extendedAttributeDefinition) {
        return extendedAttributeDefinition.isExcluded();
    }

    /**
     * Definitions whose element type equals 4 are removed from the extended-attribute section by
     * writeExtendedAttributes.
     */
    private boolean isLookupType(ExtendedAttributeDefinition extendedAttributeDefinition) {
        return extendedAttributeDefinition.getElementType() == 4;
    }

    /**
     * True if the calendar is not a base calendar and its resource has UID 0, or if it has no name
     * and is either non-base or has UID 0. A base calendar with UID 0 and a null name is
     * redundant; a base calendar with UID 3 and a null name is kept.
     */
    private boolean isRedundantCalendar(Calendar item) {
        boolean zeroResourceUid = item.getResource() != null && item.getResource().get(Rsc.UID.Clone()).intValue() == 0 && !item.isBaseCalendar();
        boolean noName = item.getName() == null && (!item.isBaseCalendar() || item.getUid() == 0);
        return zeroResourceUid || noName;
    }

    @Override
    public final void apply(Project project, InputStream2 saveTo) {
        // Recalculation runs before both branches, so either path writes the recalculated values.
        project.recalculateIfNeeded();
        if (closeAfterWrite) {
            ProjectScope scope;
            scope = new ProjectScope(project);
            try {
                writeDocument(project, saveTo);
            } catch (Throwable error) {
                if (scope != null) {
                    try {
                        scope.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            // On the success path the scope is closed here, and any exception from close
            // propagates to the caller.
            if (scope != null) {
                scope.close();
            }
        } else {
            writeDocument(project, saveTo);
        }
    }

    /**
     * Writes the extended-attribute definitions that are neither excluded nor of element type 4,
     * sorted by ExtendedAttributeDefinitionComparator. The removals and the sort act on the
     * ItemList built below.
     */
    private void writeExtendedAttributes(Project project, XmlDocument output) {
        ExtendedAttributeDefinitionWriter expressionWriter = new ExtendedAttributeDefinitionWriter();
        XmlElement data = ProjectAttributeHelper.getOrCreateChild(output.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        ItemList<ExtendedAttributeDefinition> classifiedAttributes = new ItemList<>(project.getExtendedAttributes().toList());
        classifiedAttributes.removeAll(new Predicate<ExtendedAttributeDefinition>() {
            @Override
            public String getDelegateId() { return System.identityHashCode(this) + StringDecoder.decode(new byte[]{}); }

            @Override
            public boolean test(ExtendedAttributeDefinition extendedAttributeDefinition) {
                return MspdiProjectSaver.this.isUsable(extendedAttributeDefinition);
            }
        });
        classifiedAttributes.removeAll(new Predicate<ExtendedAttributeDefinition>() {
            @Override
            public String getDelegateId() { return System.identityHashCode(this) + StringDecoder.decode(new byte[]{}); }

            @Override
            public boolean test(ExtendedAttributeDefinition extendedAttributeDefinition) {
                return MspdiProjectSaver.this.isLookupType(extendedAttributeDefinition);
            }
        });
        classifiedAttributes.sort(new ExtendedAttributeDefinitionComparator());
        // Each remaining definition becomes a child of the data container, written by
        // expressionWriter.
        ProjectAttributeHelper.forEachChild(classifiedAttributes, data, expressionWriter, StringDecoder.decode(new byte[]{}));
    }

    private void writeDocument(Project project, InputStream2 saveTo) {
        XmlDocument sp = new XmlDocument();
        sp.setXmlResolver((XmlResolver) null);
        ProjectPropertiesWriter projectPropertiesWriter = new ProjectPropertiesWriter();
        // The root element must exist before anything else, because every section below is
        // attached to getDocumentElement().
        XmlNode rootWriter = sp.appendChild((XmlNode) sp.createElement(StringDecoder.decode(new byte[]{})));
        projectPropertiesWriter.write(project, sp.getDocumentElement(), 0);
        // The version comment is inserted as the root's first child, ahead of the properties that
        // were written into the root just before.
        rootWriter.insertBefore(sp.createComment(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { BuildVersionInfo
                .ASSEMBLY_INFORMATIONAL_VERSION })), rootWriter.getFirstChild());
        writeOutlineCodes(project, sp);
        XmlElement customWbsCodeDefinition = ProjectAttributeHelper.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        new WbsCodeDefinitionWriter().write(project.getWBSCodeDefinition(), customWbsCodeDefinition, 1);
        writeExtendedAttributes(project, sp);
        XmlCalendarWriter calendarWriter = new XmlCalendarWriter();
        XmlElement calendarsContainer = ProjectAttributeHelper.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        // Only the first redundant calendar is removed.
        Iterator iterator = project.getCalendars().iterator();
        // Removing the calendar changes the collection being iterated. Breaking straight after the
        // remove stops iteration on the changed collection.
        try {
            while (iterator.hasNext()) {
                Calendar calendar = (Calendar) iterator.next();
                if (isRedundantCalendar(calendar)) {
                    project.getCalendars().remove(calendar);
                    break;
                }
            }
        } finally {
            // Done in finally so a closable iterator is disposed even if a check above throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Calendars are written after the removal, so the redundant calendar does not appear in
        // the output.
        ProjectAttributeHelper.forEachChild(project.getCalendars(), calendarsContainer, calendarWriter, StringDecoder.decode(new byte[]{}));
        TaskFilter filter = new TaskFilter();
        // Collects every non-external task reachable from the root task. The result is then
        // ordered by TaskIdComparator rather than by traversal order.
        TaskUtils.apply(project.getRootTask(), filter, 0);
        filter.getItems().sort(new TaskIdComparator());
        ItemList<Task> tasks = filter.getItems();
        // Each task is passed to both the TaskSerializer and the PredecessorWriter through one
        // composite writer.
        CompositeElementWriter<Task> tWriter = new CompositeElementWriter<Task>(new TaskSerializer(project), new PredecessorWriter(project));
        XmlElement tasksBlock = ProjectAttributeHelper.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        ProjectAttributeHelper.forEachChild(tasks, tasksBlock, tWriter, StringDecoder.decode(new byte[]{}));
        ResourceChildWriter rWriter = new ResourceChildWriter();
        XmlElement resources = ProjectAttributeHelper.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        // The resources container is filled only when the project has at least one resource;
        // otherwise it stays empty.
        if (project.getResources() != null && project.getResources().size() > 0) {
            // If no resource has UID 0, a blank Resource is written first from a one-item list, so
            // it comes before the project's own resources.
            if (project.getResources().getByUid(0) == null) {
                Resource r = new Resource(StringUtil.EMPTY, project);
                ItemList<Resource> rs = new ItemList<Resource>();
                rs.addItem(r);
                ProjectAttributeHelper.forEachChild(rs, resources, rWriter, StringDecoder.decode(new byte[]{}));
            }
            ProjectAttributeHelper.forEachChild(project.getResources(), resources, rWriter, StringDecoder.decode(new byte[]{}));
        }
        ResourceAssignmentWriter4 raWriter = new ResourceAssignmentWriter4();
        XmlElement assignments = ProjectAttributeHelper.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        ProjectAttributeHelper.forEachChild(project.getResourceAssignments(), assignments, raWriter, StringDecoder.decode(new byte[]{}));
        // The declaration is inserted before the root element once the tree is complete, so it
        // ends up first in the document.
        sp.insertBefore(sp.createXmlDeclaration(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})), sp.getDocumentElement());
        XmlAttribute projectProps = sp.createAttribute(StringDecoder.decode(new byte[]{}));
        projectProps.setValue(ProjectAttributeHelper.DEFAULT_TEXT);
        // The attribute is set only when a root element exists.
        if (sp.getDocumentElement() != null) {
            sp.getDocumentElement().setAttributeNode(projectProps);
        }
        // The document is saved first, and the timephased settings then update the same stream.
        sp.save(saveTo);
        project.getTimephasedSettings().updateStream(saveTo);
    }

    /**
     * Builds the outline-code section from two sources. Outline codes are taken unless they allow
     * only table values and have none. Extended attributes are added when their calculation type
     * is 1, their lookup UID is non-empty and not yet collected, and they either have values or do
     * not restrict values. Only items passing NotTableValuesOnlyCondition are written.
     */
    private void writeOutlineCodes(Project project, XmlDocument sp) {
        OutlineCodeDefinitionWriter ocdWriter = new OutlineCodeDefinitionWriter();
        ItemList<CustomFieldDefinition> outlineCodes = new ItemList<CustomFieldDefinition>();

        Iterator iterator = project.getOutlineCodes().iterator();
        try {
            while (iterator.hasNext()) {
                OutlineCodeDefinition item = (OutlineCodeDefinition) iterator.next();
                // For example, a code with table-values-only set and 0 values is skipped entirely.
                if (item.getOnlyTableValuesAllowed() && item.getValues().size() == 0) continue;
                outlineCodes.addItem(CustomFieldDefinition.fromOutlineCode(item));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        Iterator attributeIterator = project.getExtendedAttributes().iterator();
        try {
            while (attributeIterator.hasNext()) {
                ExtendedAttributeDefinition extendedAttribute = (ExtendedAttributeDefinition) attributeIterator.next();
                // The GuidMatchCondition lookup keeps a second definition with the same lookup UID
                // out of the list.
                if (extendedAttribute.getCalculationType() == 1
                    && !StringUtil.isNullOrEmpty(extendedAttribute.getLookupUid())
                    && ListUtils.find(outlineCodes, new GuidMatchCondition(extendedAttribute.getLookupUid()), CustomFieldDefinition.class) == null
                    && (extendedAttribute.getValues().size() > 0 || !extendedAttribute.getRestrictValues()))
                    outlineCodes.addItem(CustomFieldDefinition.fromExtendedAttribute(extendedAttribute));
            }
        } finally {
            if (TypeUtil.isInstance(attributeIterator, ClosableIterator.class)) {
                ((ClosableIterator) attributeIterator).dispose();
            }
        }

        // Items that NotTableValuesOnlyCondition rejects are filtered out here, after collection,
        // before being written.
        ProjectAttributeHelper.forEachChild(CommonUtils.filterItems(outlineCodes, new NotTableValuesOnlyCondition()),
                ProjectAttributeHelper.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{})), ocdWriter,
                StringDecoder.decode(new byte[]{}));
    }

    /**
     * Keeps the tasks for which ExternalTaskCondition is false.
     */
    private static class TaskFilter extends FilteringTaskCollector {
        public TaskFilter() {
            super(new Not<Task>(new ExternalTaskCondition()));
        }
    }
}
