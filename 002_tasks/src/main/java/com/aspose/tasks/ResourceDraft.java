/*
 * Holds resource fields gathered from input before a Resource exists, and turns them into one.
 * toResource builds a new Resource on every call. createResource adds one to the project's
 * resource list and returns that same Resource on later calls. The two paths differ in how notes
 * are stored and which helper turns the rate tables into rates. findByUid picks a draft out of a
 * list by uid.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;

final class ResourceDraft {
    private int standardRateFormat;
    /**
     * Keyed by an int, each entry is a date-sorted map of Rate values. Only the constructor
     * assigns it, so callers fill the map returned by getRateTables.
     */
    private Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> rateTables;
    /**
     * Set only by createResource; once it is non-null, createResource returns it.
     */
    private Resource resource;
    private String notes;
    private int uid;
    private String name;
    private String initials;
    private CostValue standardRate;
    
    public ResourceDraft() {
        this.standardRate = new CostValue();
        this.setRateTables(new Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>>());
    }
    
    /**
     * Each call makes a separate Resource through its constructor and does not store it in the
     * draft. Notes go in as plain NOTES_TEXT and rates come from
     * PrimaveraValueParser.collectRates.
     */
    final Resource toResource(Project project) {
        Resource resource = new Resource(project);
        resource.set(Rsc.TYPE.Clone(), 1);
        resource.set(Rsc.NAME.Clone(), getName());
        resource.set(Rsc.INITIALS.Clone(), getInitials());
        resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), getStandardRateFormat());
        resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), getStandardRate().copy());
        resource.set(Rsc.NOTES_TEXT.Clone(), getNotes());
        resource.setRates(PrimaveraValueParser.collectRates(getRateTables(), resource));
        return resource;
    }
    
    /**
     * Scans in order and returns the first draft whose uid matches, or null. The finally block
     * disposes a ClosableIterator on both exits.
     */
    static ResourceDraft findByUid(final int uid, final AssignmentList<ResourceDraft> resources) {
        Iterator iterator = resources.iterator();
        try {
            while (iterator.hasNext()) {
                final ResourceDraft res = (ResourceDraft) iterator.next();
                if (res.getUid() == uid) {
                    return res;
                }
            }
            return null;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
    
    public final int getStandardRateFormat() {
        return this.standardRateFormat;
    }
    
    public final void setStandardRateFormat(final int standardRateFormat) {
        this.standardRateFormat = standardRateFormat;
    }
    
    public final Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> getRateTables() {
        return this.rateTables;
    }
    
    private void setRateTables(final Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> rateTables) {
        this.rateTables = rateTables;
    }
    
    public final Resource getResource() {
        return this.resource;
    }
    
    private void setResource(final Resource resource) {
        this.resource = resource;
    }
    
    public final String getNotes() {
        return this.notes;
    }
    
    public final void setNotes(final String notes) {
        this.notes = notes;
    }
    
    public final int getUid() {
        return this.uid;
    }
    
    public final void setUid(final int uid) {
        this.uid = uid;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final void setName(final String name) {
        this.name = name;
    }
    
    public final String getInitials() {
        return this.initials;
    }
    
    public final void setInitials(final String initials) {
        this.initials = initials;
    }
    
    /**
     * Both this getter and the setter go through copy(), and the conversion methods copy once more
     * before storing the rate.
     */
    public final CostValue getStandardRate() {
        return this.standardRate.copy();
    }
    
    public final void setStandardRate(final CostValue standardRate) {
        this.standardRate = standardRate.copy();
    }
    
    /**
     * Later calls return the first Resource without rereading the draft, so fields changed after
     * the first call are not applied. Notes become formatted text under NOTES_RTF, and rates are
     * built by ConstantMapper.buildRateCollection.
     */
    final Resource createResource(final Project project) {
        if (this.getResource() != null) {
            return this.getResource();
        }
        final Resource resource = project.getResources().add(this.getName());
        resource.set(Rsc.TYPE.Clone(), Integer.valueOf(1));
        resource.set(Rsc.NAME.Clone(), this.getName());
        resource.set(Rsc.INITIALS.Clone(), this.getInitials());
        resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), Integer.valueOf(this.getStandardRateFormat()));
        resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), this.getStandardRate().copy());
        resource.set(Rsc.NOTES_RTF.Clone(), TextHelper.toFormattedText(this.getNotes()));
        resource.setRates(ConstantMapper.buildRateCollection(this.getRateTables(), resource));
        this.setResource(resource);
        return resource;
    }
}
