/*
 * Holds the data for one resource (name, initials, notes, uid, standard rate and its format, and a
 * rate table) and turns it into a Resource of a project on demand. findByUid picks a template out
 * of a list by uid. createResource adds the resource to the project, sets its attributes from the
 * template and caches it, so repeated calls return the same Resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;

final class ResourceTemplate {
    private int rateFormat;
    /**
     * The outer key is an int, and each inner map orders Rate entries by DateTimeValue. The
     * constructor creates it empty and no public setter exists, so callers fill it through
     * getRateTable().
     */
    private Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> rateTable;
    private Resource resource;
    private String notes;
    private int uid;
    private String name;
    private String initials;
    private CostValue standardRate = new CostValue();

    public ResourceTemplate() {
        setRateTable(new Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>>());
    }

    /**
     * Linear scan that returns the first template whose uid matches, in iteration order. An empty
     * list or no match gives null, and a null list throws NullPointerException when iterator() is
     * called.
     */
    static ResourceTemplate findByUid(int uid, AssignmentList<ResourceTemplate> templates) {
        Iterator iterator = templates.iterator();
        try {
            ResourceTemplate template;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                template = (ResourceTemplate)iterator.next();
            } while (template.getUid() != uid);
            return template;
        } finally {
            // release the iterator if it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    public final int getRateFormat() {
        return rateFormat;
    }

    public final void setRateFormat(int rateFormat) {
        this.rateFormat = rateFormat;
    }

    public final Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> getRateTable() {
        return rateTable;
    }

    private void setRateTable(Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> rateTable) {
        this.rateTable = rateTable;
    }

    public final Resource getResource() {
        return resource;
    }

    private void setResource(Resource resource) {
        this.resource = resource;
    }

    public final String getNotes() {
        return notes;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final int getUid() {
        return uid;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getInitials() {
        return initials;
    }

    public final void setInitials(String initials) {
        this.initials = initials;
    }

    public final CostValue getStandardRate() {
        return standardRate.copy();
    }

    /**
     * A null argument throws NullPointerException on copy() instead of clearing the rate.
     */
    public final void setStandardRate(CostValue standardRate) {
        this.standardRate = standardRate.copy();
    }

    // Creates the resource in the project once and returns the cached one afterwards.
    final Resource createResource(Project project) {
        // The cache ignores the project argument: setResource is called only in this method, so
        // once it is set, the first Resource is returned even when a different project is passed.
        if (getResource() != null) {
            return getResource();
        }
        // The resource joins the project before its attributes are set. If a later call throws, it
        // stays in the collection uncached, and a retry adds a second one.
        Resource resource = project.getResources().add(getName());
        resource.set(Rsc.TYPE.Clone(), Integer.valueOf(1));
        resource.set(Rsc.NAME.Clone(), getName());
        resource.set(Rsc.INITIALS.Clone(), getInitials());
        resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), Integer.valueOf(getRateFormat()));
        resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), getStandardRate().copy());
        resource.set(Rsc.NOTES_RTF.Clone(), FileStringHelper.decodeString(getNotes()));
        // Rates are built last, from the rate table and the new resource, and then the result is
        // cached.
        resource.setRates(ProjectHelper.buildRateCollection(getRateTable(), resource));
        setResource(resource);
        return resource;
    }
}
