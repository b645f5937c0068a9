package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.data.DataBlock;

class AssignmentReader3 extends ParserContextBase {

    private final List<Task> tasks;
    private final List<Resource> resources;
    private final List<Calendar> calendars;
    private final List<ResourceData> resourceKeys;

    AssignmentReader3(Project project, ParseErrorCallback errorHandler, List<Task> tasks, List<Resource> resources, List<Calendar> calendars, List<ResourceData> resourceKeys) {
        super(project, errorHandler);
        this.tasks = tasks;
        this.resources = resources;
        this.calendars = calendars;
        this.resourceKeys = resourceKeys;
    }

    @Override
    public Object parse(DataBlock data, Object element, String[] sourcePath) {
        ResourceAssignment assignment = (ResourceAssignment)element;
        assignment.setParentProject(getProject());
        if (!StringHelper.isNullOrEmpty(FieldStream.getTextValue(data, dbs.a(new byte[]{})))) {
            Task task = TaskUtils.findTaskByUid(tasks, FieldStream.parseIntOrMin(FieldStream.getTextValue(data, dbs.a(new byte[]{}))));
            assignment.set(Asn.TASK.Clone(), task);
        }
        assignment.setCostValue(Asn.ACTUAL_COST.Clone(), ValueParser2.parseDateValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback()).getValue());
        assignment.setDateValue(Asn.ACTUAL_FINISH.Clone(), ValueParser2.parseProjectValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        assignment.setCostValue(Asn.ACTUAL_OVERTIME_COST.Clone(), ValueParser2.parseDateValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback()).getValue());
        if (!StringHelper.isNullOrEmpty(FieldStream.getTextValue(data, dbs.a(new byte[]{})))) {
            assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), new Duration(getProject(), ValueParser2.parseDoubleValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback()), 2));
        }
        assignment.setDateValue(Asn.ACTUAL_START.Clone(), ValueParser2.parseProjectValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        if (!StringHelper.isNullOrEmpty(FieldStream.getTextValue(data, dbs.a(new byte[]{})))) {
            assignment.set(Asn.ACTUAL_WORK.Clone(), new Duration(getProject(), ValueParser2.parseDoubleValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback()), 2));
        }
        assignment.setCostValue(Asn.COST.Clone(), ValueParser2.parseDateValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback()).getValue());
        if (!StringHelper.isNullOrEmpty(FieldStream.getTextValue(data, dbs.a(new byte[]{})))) {
            assignment.set(Asn.WORK.Clone(), new Duration(getProject(), ValueParser2.parseDoubleValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback()), 2));
        }
        if (!StringHelper.isNullOrEmpty(FieldStream.getTextValue(data, dbs.a(new byte[]{})))) {
            assignment.setCalendar(TaskUtils.findCalendarByUid(calendars, FieldStream.parseIntOrMin(FieldStream.getTextValue(data, dbs.a(new byte[]{})))));
        }
        assignment.setDateValue(Asn.CREATED.Clone(), ValueParser2.parseProjectValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        assignment.setDateValue(Asn.FINISH.Clone(), ValueParser2.parseProjectValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        assignment.set(Asn.UID.Clone(), Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(data, dbs.a(new byte[]{})))));
        assignment.setCostValue(Asn.COST.Clone(), ValueParser2.parseDateValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback()).getValue());
        assignment.setDateValue(Asn.START.Clone(), ValueParser2.parseProjectValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        assignment.set(Asn.UNITS.Clone(), Double.valueOf(ValueParser2.parseDoubleValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback())));
        assignment.setCostValue(Asn.REMAINING_COST.Clone(), ValueParser2.parseDateValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback()).getValue());
        if (!StringHelper.isNullOrEmpty(FieldStream.getTextValue(data, dbs.a(new byte[]{})))) {
            assignment.set(Asn.REMAINING_WORK.Clone(), new Duration(getProject(), ValueParser2.parseDoubleValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback()), 2));
        }
        assignment.set(Asn.UNITS.Clone(), Double.valueOf(ValueParser2.parseDoubleValue(assignment, dbs.a(new byte[]{}), FieldStream.getTextValue(data, dbs.a(new byte[]{})), getParseErrorCallback())));
        Resource assignmentResource = null;
        String intUid = FieldStream.getTextValue(data, dbs.a(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(intUid)) {
            assignmentResource = TaskUtils.findResourceByUid(resources, FieldStream.parseIntOrMin(intUid));
            if (assignmentResource != null) {
                assignment.set(Asn.RESOURCE.Clone(), assignmentResource);
            }
        }
        // no known resource: build one from the resource data list and add it to the project
        if (assignmentResource == null) {
            String uid = FieldStream.getTextValue(data, dbs.a(new byte[]{}));
            if (!StringHelper.isNullOrEmpty(uid)) {
                ResourceData rd = ResourceData.findById(FieldStream.parseIntOrMin(uid), resourceKeys);
                if (rd != null) {
                    assignmentResource = getProject().getResources().add(rd.toResource(getProject()));
                    assignment.set(Asn.RESOURCE.Clone(), assignmentResource);
                }
            }
        }
        if (!StringHelper.isNullOrEmpty(FieldStream.getTextValue(data, dbs.a(new byte[]{})))) {
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(data, dbs.a(new byte[]{})))));
        }
        return assignment;
    }
}
