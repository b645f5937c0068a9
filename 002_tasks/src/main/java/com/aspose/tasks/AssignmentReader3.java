package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.ItemList;

class AssignmentReader3 extends ParserContextBase {

    private final ItemList<Task> tasks;
    private final ItemList<Resource> resources;
    private final ItemList<Calendar> calendars;
    private final ItemList<ResourceData> resourceKeys;

    AssignmentReader3(Project project, ParseErrorCallback errorHandler, ItemList<Task> tasks, ItemList<Resource> resources, ItemList<Calendar> calendars, ItemList<ResourceData> resourceKeys) {
        super(project, errorHandler);
        this.tasks = tasks;
        this.resources = resources;
        this.calendars = calendars;
        this.resourceKeys = resourceKeys;
    }

    @Override
    public Object parse(XmlElement data, Object element, String[] sourcePath) {
        ResourceAssignment assignment = (ResourceAssignment)element;
        assignment.setParentProject(getProject());
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            Task task = TaskUtils.findTaskByUid(tasks, ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.TASK.Clone(), task);
        }
        assignment.setCostValue(Asn.ACTUAL_COST.Clone(), ValueParser2.parseDateValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).getValue());
        assignment.setDateValue(Asn.ACTUAL_FINISH.Clone(), ValueParser2.parseProjectValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        assignment.setCostValue(Asn.ACTUAL_OVERTIME_COST.Clone(), ValueParser2.parseDateValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).getValue());
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), new Duration(getProject(), ValueParser2.parseDoubleValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()), 2));
        }
        assignment.setDateValue(Asn.ACTUAL_START.Clone(), ValueParser2.parseProjectValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            assignment.set(Asn.ACTUAL_WORK.Clone(), new Duration(getProject(), ValueParser2.parseDoubleValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()), 2));
        }
        assignment.setCostValue(Asn.COST.Clone(), ValueParser2.parseDateValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).getValue());
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            assignment.set(Asn.WORK.Clone(), new Duration(getProject(), ValueParser2.parseDoubleValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()), 2));
        }
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            assignment.setCalendar(TaskUtils.findCalendarByUid(calendars, ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))));
        }
        assignment.setDateValue(Asn.CREATED.Clone(), ValueParser2.parseProjectValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        assignment.setDateValue(Asn.FINISH.Clone(), ValueParser2.parseProjectValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        assignment.set(Asn.UID.Clone(), Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))));
        assignment.setCostValue(Asn.COST.Clone(), ValueParser2.parseDateValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).getValue());
        assignment.setDateValue(Asn.START.Clone(), ValueParser2.parseProjectValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        assignment.set(Asn.UNITS.Clone(), Double.valueOf(ValueParser2.parseDoubleValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback())));
        assignment.setCostValue(Asn.REMAINING_COST.Clone(), ValueParser2.parseDateValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).getValue());
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            assignment.set(Asn.REMAINING_WORK.Clone(), new Duration(getProject(), ValueParser2.parseDoubleValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()), 2));
        }
        assignment.set(Asn.UNITS.Clone(), Double.valueOf(ValueParser2.parseDoubleValue(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback())));
        Resource assignmentResource = null;
        String intUid = ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(intUid)) {
            assignmentResource = TaskUtils.findResourceByUid(resources, ProjectAttributeHelper.parseInt(intUid));
            if (assignmentResource != null) {
                assignment.set(Asn.RESOURCE.Clone(), assignmentResource);
            }
        }
        // no known resource: build one from the resource data list and add it to the project
        if (assignmentResource == null) {
            String uid = ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{}));
            if (!StringUtil.isNullOrEmpty(uid)) {
                ResourceData rd = ResourceData.findById(ProjectAttributeHelper.parseInt(uid), resourceKeys);
                if (rd != null) {
                    assignmentResource = getProject().getResources().add(rd.toResource(getProject()));
                    assignment.set(Asn.RESOURCE.Clone(), assignmentResource);
                }
            }
        }
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))));
        }
        return assignment;
    }
}
