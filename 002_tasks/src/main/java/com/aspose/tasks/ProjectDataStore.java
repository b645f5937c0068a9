/*
 * Groups seven collections: four item lists and three dictionaries keyed by Integer. The
 * constructor creates every one of them empty, so no getter returns null on a new instance. The
 * setters are private, so the collection objects cannot be replaced from outside. Getters hand out
 * the stored reference itself, so callers fill and read the lists and dictionaries in place.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

// Container of item lists and integer-keyed lookup tables.
final class ProjectDataStore {
    /**
     * The constructor is the only caller of the private setters, so each field is assigned exactly
     * once, here.
     */
    public ProjectDataStore() {
        setCalendars(new ItemList<ColumnSpec>());
        setDependencies(new ItemList<IndexedName>());
        setAssignmentMap(new Dictionary<Integer, ItemList<IntTriple>>());
        setBaselines(new ItemList<TaskFieldInfo>());
        setWorkItems(new ItemList<ProjectViewState>());
        setResourceMap(
                new Dictionary<Integer, ExtendedAttributeBinding>());
        setTaskMap(new Dictionary<Integer, OutlineCodeHolder>());
    }

    private ItemList<IndexedName> dependencies;

    public final ItemList<IndexedName> getDependencies() {
        return dependencies;
    }

    private void setDependencies(ItemList<IndexedName> value) {
        dependencies = value;
    }

    private ItemList<ColumnSpec> calendars;

    public final ItemList<ColumnSpec> getCalendars() {
        return calendars;
    }

    private void setCalendars(ItemList<ColumnSpec> value) {
        calendars = value;
    }

    private Dictionary<Integer, OutlineCodeHolder> taskMap;

    public final Dictionary<Integer, OutlineCodeHolder> getTaskMap() {
        return taskMap;
    }

    private void setTaskMap(
            Dictionary<Integer, OutlineCodeHolder> value) {
        taskMap = value;
    }

    private Dictionary<Integer, ExtendedAttributeBinding> resourceMap;

    public final Dictionary<Integer, ExtendedAttributeBinding> getResourceMap() {
        return resourceMap;
    }

    private void setResourceMap(
            Dictionary<Integer, ExtendedAttributeBinding> value) {
        resourceMap = value;
    }

    /**
     * Each value is itself a list, so one key can hold several IntTriple entries. The constructor
     * creates only the outer dictionary, so a caller must put a list under a key before appending
     * to it.
     */
    private Dictionary<Integer, ItemList<IntTriple>> assignmentMap;

    public final Dictionary<Integer, ItemList<IntTriple>> getAssignmentMap() {
        return assignmentMap;
    }

    private void setAssignmentMap(
            Dictionary<Integer, ItemList<IntTriple>> value) {
        assignmentMap = value;
    }

    /**
     * Like every other getter here, the getter below returns the live list, so additions made
     * through it change this store's state.
     */
    private ItemList<TaskFieldInfo> baselines;

    public final ItemList<TaskFieldInfo> getBaselines() {
        return baselines;
    }

    private void setBaselines(ItemList<TaskFieldInfo> value) {
        baselines = value;
    }

    private ItemList<ProjectViewState> workItems;

    public final ItemList<ProjectViewState> getWorkItems() {
        return workItems;
    }

    private void setWorkItems(
            ItemList<ProjectViewState> value) {
        workItems = value;
    }
}
