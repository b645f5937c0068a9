package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.ObjectEquality;

/**
 * Defines a filter that can be applied to tasks or assignments in a project.
 */

public class Filter implements Comparable<Filter> {
    /**
     * Compares with another object of the same type.
     *
     * @param other An object to compare with.
     * @return The value that indicates a relation between compared objects.
     */
    @Override
    public final int compareTo(Filter other) {
        return (other == null) ? 1 : IntParser.compare(this.getUid(), other.getUid());
    }

    /**
     * Indicates whether this instance is equal to another instance of the same type.
     *
     * @param other An object to compare with.
     * @return true if the other object is equal to this instance, otherwise, false.
     */
    public final boolean equals(Filter other) {
        if (ObjectEquality.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectEquality.referenceEquals(this, other)) {
            return true;
        }

        return this.getUid() == other.getUid();
    }

    /**
     * Determines whether this instance is equal to an object.
     *
     * @param obj An object to compare to this instance.
     * @return true if the object is an instance type that is equal to this type; otherwise, false.
     */

    @Override
    public boolean equals(Object obj) {
        if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectEquality.referenceEquals(this, obj)) {
            return true;
        }

        return ObjectEquality.getType(obj) == ObjectEquality.getType(this) && equals((Filter) obj);
    }

    private FilterCriteria criteria;

    /**
     * Contains definition of the filter.
     */

    public final FilterCriteria getCriteria() {
        return criteria;
    }

    public final void setCriteria(FilterCriteria value) {
        criteria = value;
    }

    private int filterType;

    /**
     * Specifies which objects to target in the current project.
     */

    public final int getFilterType() {
        return filterType;
    }

    final void setFilterType(int value) {
        filterType = value;
    }

    private int index;

    /**
     * Index of the filter.
     */

    public final int getIndex() {
        return index;
    }

    final void setIndex(int value) {
        index = value;
    }

    private String name;

    /**
     * Name of the filter.
     */

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    private Project parentProject;

    /**
     * Returns the instance of the parent project.
     */

    public final Project getParentProject() {
        return parentProject;
    }

    final void setParentProject(Project value) {
        parentProject = value;
    }

    private boolean showInMenu;

    /**
     * Indicates whether the filter is shown in the menu.
     */

    public final boolean getShowInMenu() {
        return showInMenu;
    }

    public final void setShowInMenu(boolean value) {
        showInMenu = value;
    }

    private boolean showRelatedSummaryRows;

    /**
     * Indicates if summary tasks related to matching tasks are displayed when filter is active.
     */

    public final boolean getShowRelatedSummaryRows() {
        return showRelatedSummaryRows;
    }

    public final void setShowRelatedSummaryRows(boolean value) {
        showRelatedSummaryRows = value;
    }

    private int uid;

    /**
     * Unique Identifier of the filter.
     */

    public final int getUid() {
        return uid;
    }

    final void setUid(int value) {
        uid = value;
    }

    @Override
    public int hashCode() {
        return getUid();
    }

    public static boolean op_Equality(Filter a, Filter b) {
        return ObjectEquality.referenceEquals(a, null)
                ? ObjectEquality.referenceEquals(b, null)
                : a.equals(b);
    }

    public static boolean op_GreaterThan(Filter a, Filter b) {
        return a.getUid() > b.getUid();
    }

    public static boolean op_GreaterThanOrEqual(Filter a, Filter b) {
        return a.getUid() >= b.getUid();
    }

    public static boolean op_Inequality(Filter a, Filter b) {
        return !op_Equality(a, b);
    }

    public static boolean op_LessThan(Filter a, Filter b) {
        return a.getUid() < b.getUid();
    }

    public static boolean op_LessThanOrEqual(Filter a, Filter b) {
        return a.getUid() <= b.getUid();
    }
}
