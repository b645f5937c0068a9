/*
 * Reads the extended attribute links stored for a task and turns each into an ExtendedAttribute
 * bound to that task. Each attribute gets a lookup value when it needs one and is then appended to
 * the task's attribute list. Database errors surface as SQLException, and attributes added before
 * a failure stay on the task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.SQLException;
import com.aspose.tasks.private_.collection.AssignmentList;

/**
 * Loads task extended attributes.
 */
class ExtendedAttributeLoader2 {
    private final MspDbSettings settings;

    public ExtendedAttributeLoader2(MspDbSettings settings) {
        this.settings = settings;
    }

    private AssignmentList<ExtendedAttributeMapper2> fetchAttributeLinks(Task task) throws SQLException {
        return new ExtendedAttributeRowReader(settings).fetchByGuid(task);
    }

    /**
     * A lookup is needed only when a value GUID is present but the formatted text is null or
     * blank; if text already exists, no query is made.
     */
    private static boolean needsValueLookup(ExtendedAttribute a) {
        return !StringUtil.isNullOrWhiteSpace(a.getValueGuid()) && StringUtil.isNullOrWhiteSpace(a.getFormattedText());
    }

    public void addExtendedAttributes(Task task) throws SQLException {
        for (ExtendedAttributeMapper2 link : fetchAttributeLinks(task)) {
            ExtendedAttribute attr = ExtendedAttributeMapper2.createAttribute(task.getParentProject(), link);
            attr.setRow(task);
            resolveValue(attr);
            task.getExtendedAttributes().add(attr);
        }
    }

    private void resolveValue(ExtendedAttribute a) throws SQLException {
        if (!needsValueLookup(a))
            return;
        // A new reader is built for every lookup; a null result leaves the attribute's value as it
        // was created.
        Value value = new MspLookupValueReader(settings).prepareStatement2(a.getValueGuid());
        if (value != null) {
            a.setValueFromObject(value.getVal());
        }
    }
}
