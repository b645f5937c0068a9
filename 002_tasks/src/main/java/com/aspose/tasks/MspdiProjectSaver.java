package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.Predicate;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.lang.Operators;
import com.aspose.tasks.private_.xml.DataBlock;
import com.aspose.tasks.private_.xml.XmlAttribute;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlResolver;

import java.util.Iterator;

class MspdiProjectSaver implements ProjectSaver {
    private final boolean closeAfterWrite;

    MspdiProjectSaver() {
        this(false);
    }

    MspdiProjectSaver(boolean closeAfterWrite) {
        this.closeAfterWrite = closeAfterWrite;
    }

    private boolean isUsable(ExtendedAttributeDefinition extendedAttributeDefinition) {
        return extendedAttributeDefinition.isResolved();
    }

    private boolean isLookupType(ExtendedAttributeDefinition extendedAttributeDefinition) {
        return extendedAttributeDefinition.getElementType() == 4;
    }

    private boolean isRedundantCalendar(Calendar item) {
        boolean zeroResourceUid = item.getResource() != null && item.getResource().get(Rsc.UID.Clone()).intValue() == 0 && !item.isBaseCalendar();
        boolean noName = item.getName() == null && (!item.isBaseCalendar() || item.getUid() == 0);
        return zeroResourceUid || noName;
    }

    @Override
    public final void save(Project project, Owner saveTo) {
        project.recalculateIfNeeded();
        if (closeAfterWrite) {
            ProjectFieldAccessor scope;
            scope = project.setTransactionScope(new WrappingFieldValueHandler(project.getTransactionScope()));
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
            if (scope != null) {
                scope.close();
            }
        } else {
            writeDocument(project, saveTo);
        }
    }

    private void writeExtendedAttributes(Project project, XmlDocument output) {
        ExtendedAttributeDefinitionWriter expressionWriter = new ExtendedAttributeDefinitionWriter();
        DataBlock data = FieldStream.getOrCreateChild(output.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        List<ExtendedAttributeDefinition> classifiedAttributes = project.getExtendedAttributes().toList();
        classifiedAttributes.removeAll(new Predicate<ExtendedAttributeDefinition>() {
            @Override
            public String getDelegateId() { return System.identityHashCode(this) + StringDecoder.decode(new byte[]{}); }

            @Override
            public boolean invoke(ExtendedAttributeDefinition extendedAttributeDefinition) {
                return MspdiProjectSaver.this.isUsable(extendedAttributeDefinition);
            }
        });
        classifiedAttributes.removeAll(new Predicate<ExtendedAttributeDefinition>() {
            @Override
            public String getDelegateId() { return System.identityHashCode(this) + StringDecoder.decode(new byte[]{}); }

            @Override
            public boolean invoke(ExtendedAttributeDefinition extendedAttributeDefinition) {
                return MspdiProjectSaver.this.isLookupType(extendedAttributeDefinition);
            }
        });
        classifiedAttributes.sort(new ExtendedAttributeDefinitionComparator());
        FieldStream.writeEach(classifiedAttributes, data, expressionWriter, StringDecoder.decode(new byte[]{}));
    }

    private void writeDocument(Project project, Owner saveTo) {
        XmlDocument sp = new XmlDocument();
        sp.setResolver((XmlResolver) null);
        ProjectPropertiesWriter projectPropertiesWriter = new ProjectPropertiesWriter();
        XmlNode rootWriter = sp.appendChild((XmlNode) sp.createElement(StringDecoder.decode(new byte[]{})));
        projectPropertiesWriter.write(project, sp.getDocumentElement(), 0);
        rootWriter.insertBefore(sp.createComment(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { BuildVersionInfo
                .ASSEMBLY_INFORMATIONAL_VERSION })), rootWriter.getFirstChild());
        writeOutlineCodes(project, sp);
        DataBlock customWbsCodeDefinition = FieldStream.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        new WbsCodeDefinitionWriter().write(project.getWBSCodeDefinition(), customWbsCodeDefinition, 1);
        writeExtendedAttributes(project, sp);
        CalendarWriter3 calendarWriter = new CalendarWriter3();
        DataBlock calendarsContainer = FieldStream.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        // Only the first redundant calendar is removed.
        Iterator iterator = project.getCalendars().iterator();
        try {
            while (iterator.hasNext()) {
                Calendar calendar = (Calendar) iterator.next();
                if (isRedundantCalendar(calendar)) {
                    project.getCalendars().remove(calendar);
                    break;
                }
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        FieldStream.writeEach(project.getCalendars(), calendarsContainer, calendarWriter, StringDecoder.decode(new byte[]{}));
        TaskFilter filter = new TaskFilter();
        TaskUtils.apply(project.getRootTask(), filter, 0);
        filter.getItems().sort(new TaskIdComparator());
        List<Task> tasks = filter.getItems();
        TaskChildWriter<Task> tWriter = new TaskChildWriter<Task>(new TaskSerializer(project), new PredecessorWriter(project));
        DataBlock tasksBlock = FieldStream.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        FieldStream.writeEach(tasks, tasksBlock, tWriter, StringDecoder.decode(new byte[]{}));
        ResourceChildWriter rWriter = new ResourceChildWriter();
        DataBlock resources = FieldStream.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        if (project.getResources() != null && project.getResources().size() > 0) {
            if (project.getResources().getByUid(0) == null) {
                Resource r = new Resource(StringHelper.EMPTY, project);
                List<Resource> rs = new List<Resource>();
                rs.addItem(r);
                FieldStream.writeEach(rs, resources, rWriter, StringDecoder.decode(new byte[]{}));
            }
            FieldStream.writeEach(project.getResources(), resources, rWriter, StringDecoder.decode(new byte[]{}));
        }
        ResourceAssignmentWriter4 raWriter = new ResourceAssignmentWriter4();
        DataBlock assignments = FieldStream.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{}));
        FieldStream.writeEach(project.getResourceAssignments(), assignments, raWriter, StringDecoder.decode(new byte[]{}));
        sp.insertBefore(sp.createXmlDeclaration(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})), sp.getDocumentElement());
        XmlAttribute projectProps = sp.createAttribute(StringDecoder.decode(new byte[]{}));
        projectProps.setValue(FieldStream.EMPTY);
        if (sp.getDocumentElement() != null) {
            sp.getDocumentElement().setAttributeNode(projectProps);
        }
        sp.save(saveTo);
        project.getCreditBalance().afterSave(saveTo);
    }

    private void writeOutlineCodes(Project project, XmlDocument sp) {
        OutlineCodeDefinitionWriter ocdWriter = new OutlineCodeDefinitionWriter();
        List<CustomFieldDefinition> outlineCodes = new List<CustomFieldDefinition>();

        Iterator iterator = project.getOutlineCodes().iterator();
        try {
            while (iterator.hasNext()) {
                OutlineCodeDefinition item = (OutlineCodeDefinition) iterator.next();
                if (item.getOnlyTableValuesAllowed() && item.getValues().size() == 0) continue;
                outlineCodes.addItem(CustomFieldDefinition.fromOutlineCode(item));
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        Iterator attributeIterator = project.getExtendedAttributes().iterator();
        try {
            while (attributeIterator.hasNext()) {
                ExtendedAttributeDefinition extendedAttribute = (ExtendedAttributeDefinition) attributeIterator.next();
                if (extendedAttribute.getCalculationType() == 1
                    && !StringHelper.isNullOrEmpty(extendedAttribute.getLookupUid())
                    && ListUtils.find(CustomFieldDefinition.class, outlineCodes, new GuidMatchCondition(extendedAttribute.getLookupUid())) == null
                    && (extendedAttribute.getLookupValues().size() > 0 || !extendedAttribute.getRestrictValues()))
                    outlineCodes.addItem(CustomFieldDefinition.fromExtendedAttribute(extendedAttribute));
            }
        } finally {
            if (Operators.is(attributeIterator, Disposable.class)) {
                ((Disposable) attributeIterator).dispose();
            }
        }

        FieldStream.writeEach(CommonUtils.filterItems(outlineCodes, new NotTableValuesOnlyCondition()),
                FieldStream.getOrCreateChild(sp.getDocumentElement(), StringDecoder.decode(new byte[]{})), ocdWriter,
                StringDecoder.decode(new byte[]{}));
    }

    private static class TaskFilter extends FilteringTaskCollector {
        public TaskFilter() {
            super(new Not<Task>(new ExternalTaskCondition()));
        }
    }
}
