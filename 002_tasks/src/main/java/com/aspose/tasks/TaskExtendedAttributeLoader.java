/*
 * Loads a task's extended attributes from a project database. For each stored attribute row it
 * builds an ExtendedAttribute, binds it to the task and adds it to the task's list. Lookup-style
 * attributes, which have a value GUID but no formatted text, first get their value from a lookup
 * query keyed by that GUID. Any SQLException is passed on to the caller, and attributes added
 * before the failure stay on the task.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class TaskExtendedAttributeLoader {
    private final MspDbSettings settings;

    public TaskExtendedAttributeLoader(MspDbSettings settings) {
        this.settings = settings;
    }

    private AssignmentList<ExtendedAttributeMapper2> fetchAttributes(final Task task) throws SQLException {
        MspDbTaskReader dao = new MspDbTaskReader(settings);
        return dao.loadTasks(task);
    }

    /**
     * An empty or null GUID means the value is stored inline; formatted text that is already
     * present means the value need not be fetched.
     */
    private static boolean isLookupAttribute(final ExtendedAttribute attribute) {
        return !StringUtil.isNullOrEmpty(attribute.getValueGuid()) &&
                StringUtil.isNullOrEmpty(attribute.getFormattedText());
    }

    public void loadExtendedAttributes(final Task task) throws SQLException {
        Iterator iterator = fetchAttributes(task).iterator();
        while (iterator.hasNext()) {
            final ExtendedAttributeMapper2 taskAttribute = (ExtendedAttributeMapper2) iterator.next();
            ExtendedAttribute attribute = ExtendedAttributeMapper2.createAttribute(task.getParentProject(), taskAttribute);
            // The row is set before loadValue, so the attribute is bound to its task when its
            // value is assigned.
            attribute.setRow(task);
            loadValue(attribute);
            task.getExtendedAttributes().add(attribute);
        }
    }

    /**
     * A new lookup reader is created for each lookup attribute; if the query returns null, the
     * attribute keeps the value it was created with.
     */
    private void loadValue(final ExtendedAttribute attribute) throws SQLException {
        if (!isLookupAttribute(attribute)) {
            // do nothing with non-lookup attributes
            return;
        }

        LookupValueDao resourcesDao = new LookupValueDao(settings);
        final Value value = resourcesDao.prepareStatement2(attribute.getValueGuid());
        if (value != null) {
            attribute.setValueFromObject(value.getVal());
        }
    }
}
