/*
 * Fills a ResourceAssignment from one XML element. Each value is read from the text of a child
 * element and stored under its Asn key, and parse problems go to the error callback held by the
 * base context. Task, calendar and resource references are read as integer uids and resolved
 * against the lists passed to the constructor, so those lists must be filled before parse runs.
 * When no listed resource matches, a resource is built from a matching ResourceDraft and added to
 * the project, so parsing can change the project's resource collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.ItemList;

class AssignmentReader6 extends ParserContextBase {

    private final ItemList<Task> tasks;
    private final ItemList<Resource> resources;
    private final ItemList<Calendar> calendars;
    /**
     * Searched by uid only when the resource uid finds nothing in resources; a matching draft is
     * turned into a Resource.
     */
    private final ItemList<ResourceDraft> resourceKeys;

    /**
     * The lists are held as given, so parse searches them as they stand at the time it is called.
     */
    AssignmentReader6(Project project, ParseErrorCallback errorHandler, ItemList<Task> tasks, ItemList<Resource> resources, ItemList<Calendar> calendars, ItemList<ResourceDraft> resourceKeys) {
        super(project, errorHandler);
        this.tasks = tasks;
        this.resources = resources;
        this.calendars = calendars;
        this.resourceKeys = resourceKeys;
    }

    /**
     * element must be a ResourceAssignment, or the cast throws ClassCastException; it is filled in
     * place and the same object is returned.
     */
    @Override
    public Object parse(XmlElement data, Object element, String[] sourcePath) {
        ResourceAssignment assignment = (ResourceAssignment)element;
        // Attaches the assignment to this reader's project before any field is read.
        assignment.setParentProject(getProject());
        // The task reference is set only when its child text is non-empty; an empty or missing
        // child leaves Asn.TASK as it was.
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            Task task = TaskUtils.findTaskByUid(tasks, ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.TASK.Clone(), task);
        }
        // Cost and date values are stored without an emptiness check: the parse helper gets the
        // raw text, which may be null or empty, and reports failures through the callback.
        assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), ObjectParsers.parseDecimal(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
        assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
        assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), ObjectParsers.parseDecimal(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            // Work values are doubles wrapped in a Duration of this project with format code 2,
            // and the key is set only when the child has text.
            assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), new Duration(getProject(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()), (byte) 2));
        }
        assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            assignment.set(Asn.ACTUAL_WORK.Clone(), new Duration(getProject(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()), (byte) 2));
        }
        assignment.setCostAttribute(Asn.COST.Clone(), ObjectParsers.parseDecimal(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            assignment.set(Asn.WORK.Clone(), new Duration(getProject(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()), (byte) 2));
        }
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            // The calendar is set to whatever findCalendarByUid returns for the parsed uid.
            assignment.setCalendarInternal(TaskUtils.findCalendarByUid(calendars, ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))));
        }
        assignment.setDateAttribute(Asn.CREATED.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
        assignment.setDateAttribute(Asn.FINISH.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
        // Unlike the guarded fields, the UID goes to parseInt with no emptiness check.
        assignment.set(Asn.UID.Clone(), Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))));
        assignment.setCostAttribute(Asn.COST.Clone(), ObjectParsers.parseDecimal(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
        assignment.setDateAttribute(Asn.START.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
        assignment.set(Asn.UNITS.Clone(), Double.valueOf(ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback())));
        assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), ObjectParsers.parseDecimal(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            assignment.set(Asn.REMAINING_WORK.Clone(), new Duration(getProject(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback()), (byte) 2));
        }
        assignment.set(Asn.UNITS.Clone(), Double.valueOf(ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})), getParseErrorCallback())));
        // Stays null unless a resource is found in the list or built from a draft; the draft
        // fallback below runs only while it is null.
        Resource assignmentResource = null;
        String intUid = ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(intUid)) {
            // A uid that matches no listed resource leaves the assignment's resource unset, so the
            // draft fallback runs.
            assignmentResource = TaskUtils.findResourceByUid(resources, ProjectAttributeHelper.parseInt(intUid));
            if (assignmentResource != null) {
                assignment.set(Asn.RESOURCE.Clone(), assignmentResource);
            }
        }
        // no known resource: build one from the resource data list and add it to the project
        if (assignmentResource == null) {
            String uid = ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{}));
            if (!StringUtil.isNullOrEmpty(uid)) {
                ResourceDraft rd = ResourceDraft.findByUid(ProjectAttributeHelper.parseInt(uid), resourceKeys);
                if (rd != null) {
                    // The draft becomes a Resource of this project, and adding it to the project's
                    // resources makes it part of the project, not only of this assignment.
                    assignmentResource = rd.toResource(getProject());
                    getProject().getResources().add(assignmentResource);
                    assignment.set(Asn.RESOURCE.Clone(), assignmentResource);
                }
            }
        }
        // Percent work complete is stored as an Integer only when its child text is non-empty.
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))) {
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(data, StringDecoder.decode(new byte[]{})))));
        }
        return assignment;
    }
}
