/*
 * Keeps a project's resources in an ordered list, together with one map keyed by ID, one keyed by
 * UID, and two counters that supply the next ID and UID. Creating a resource draws both numbers
 * from the counters, appends it to the list and registers it in both maps, then links its
 * calendar. Loading from an existing list attaches each resource to the project, fills the maps
 * and sets the counters past the highest numbers, renumbering IDs when a duplicate turns up.
 * Public add(Resource), clear, remove and removeAt always throw, so changes go through the
 * package-level methods.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/** Represents resources' collection of the project. */
public class ResourceCollection extends ListBase<Resource> {
    /**
     * Advanced by add and addResource, and replaced outright by reindexAfterInsert and
     * rebuildIndexes.
     */
    private IdCounter idGenerator;
    /**
     * Must map each resource's current ID to that resource; methods that change IDs rebuild it
     * through rebuildIdMap.
     */
    private Dictionary<Integer, Resource> resourcesById = new Dictionary<Integer, Resource>();
    private final Project parentProject;
    /**
     * Its order is the order seen by iterator, get and indexOf; sort swaps in a new list object.
     */
    private Collection2<Resource> resourceList = new ItemList<Resource>();
    private IdCounter uidGenerator;
    /**
     * Keyed by UID; rebuildIndexes and renumberUids rebuild it.
     */
    private Dictionary<Integer, Resource> resourcesByUid = new Dictionary<Integer, Resource>();

    /**
     * Uses the given list as backing storage and leaves both counters to rebuildIndexes.
     */
    ResourceCollection(Collection2<Resource> resources, Project parentProject) {
        this.parentProject = parentProject;
        resourceList = resources;
        rebuildIndexes();
    }

    /**
     * Both counters start at 1, so ordinary resources are numbered from 1, while addNullResource
     * gives the null resource UID and ID 0 from its own counters.
     */
    ResourceCollection(Project parentProject) {
        this.parentProject = parentProject;
        idGenerator = new IdCounter(1);
        uidGenerator = new IdCounter(1);
    }

    /**
     * Adds a new resource with an empty name.
     * Returns the result of adding.
     */
    public final Resource add() {
        return add(StringUtil.EMPTY);
    }

    /**
     * Adds the specified resource name.
     * Returns result of adding.
     * Parameter: resourceName - The name of the Resource.
     */
    public final Resource add(String resourceName) {
        Resource resource = new Resource(resourceName, parentProject);
        // Both maps are keyed by the values written here, so these two calls must come before the
        // map inserts.
        resource.setField(Integer.class, Rsc.UID.Clone(), uidGenerator.next());
        resource.setField(Integer.class, Rsc.ID.Clone(), idGenerator.next());
        resourceList.addItem(resource);
        resourcesById.addItem(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()), resource);
        resourcesByUid.addItem(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()), resource);
        notifyAdded(resource);
        return resource;
    }

    /**
     * Adds the specified resource.
     * Returns result of adding.
     * Parameter: resourceName - The resource's name.
     * Parameter: beforeResourceId - Id of the resource before which
     * new resource will be inserted.
     */
    public final Resource add(String resourceName, int beforeResourceId) {
        // Negative IDs are rejected, and an ID that matches no resource falls back to a plain
        // append.
        if (beforeResourceId < 0)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (getById(beforeResourceId) == null)
            return add(resourceName);
        Resource resource = new Resource(resourceName, parentProject);
        // Inserts at the list position equal to beforeResourceId; with a root resource, IDs 0, 1,
        // 2 sit at positions 0, 1, 2 after reindexAfterInsert.
        resourceList.insertItem(
            beforeResourceId == 0 ? 0 : beforeResourceId, resource);
        resource.setField(Integer.class, Rsc.UID.Clone(), uidGenerator.next());
        // No ID is drawn from the counter here: renumbering every resource gives the new one its
        // ID by position and rebuilds the ID map, so the UID map needs only the new entry.
        reindexAfterInsert();
        resourcesByUid.addItem(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()), resource);
        notifyAdded(resource);
        return resource;
    }

    /**
     * Not supported; always throws.
     * Parameter: resource - Resource object to be added to the
     * resources' collection.
     */
    public final boolean add(Resource resource) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Runs after each resource joins the collection so its calendar is linked through
     * ResourceHelper.
     */
    private void notifyAdded(Resource resource) {
        ResourceHelper.linkCalendar(resource);
    }

    final void addNullResource() {
        // The null resource takes UID 0 and ID 0 from fresh counters started at 0, leaving this
        // collection's counters untouched, and its GUID from a copy of Resource.guidSource.
        Resource nullResource = new ResourceFactory(getParentProject()).createResourceOrRoot(true);
        nullResource.setField(Integer.class, Rsc.UID.Clone(), new IdCounter(0).next());
        nullResource.setField(Integer.class, Rsc.ID.Clone(), new IdCounter(0).next());
        nullResource.setField(String.class, Rsc.GUID.Clone(), GuidUtil.formatGuid(Resource.guidSource.copy()));
        resourceList.addItem(nullResource);
        resourcesById.addItem(nullResource.getTypedAttribute(Integer.class, Rsc.ID.Clone()), nullResource);
        resourcesByUid.addItem(nullResource.getTypedAttribute(Integer.class, Rsc.UID.Clone()), nullResource);
        notifyAdded(nullResource);
    }

    /**
     * IDs restart at 0 when a summary (root) resource exists and at 1 otherwise, and the ID
     * counter is rebuilt one past the last ID. Example: a root plus three resources gives IDs 0 to
     * 3 and a counter of 4; three resources without a root give IDs 1 to 3 and also a counter of
     * 4.
     */
    final void reindexAfterInsert() {
        boolean hasRootResource = hasRootResource();
        renumberIds(hasRootResource ? 0 : 1);
        idGenerator = new IdCounter(hasRootResource ? resourceList.size() : resourceList.size() + 1);
    }

    /**
     * The ID map is rebuilt right after, because every key may have changed.
     */
    private void renumberIds(int startFrom) {
        CollectionUtil.runAlgorithm(resourceList, new SequentialIdAssigner(startFrom,
            Rsc.ID.getMapping()), 0);
        rebuildIdMap();
    }

    /**
     * UIDs restart at 1 in list order and the UID map is rebuilt; the UID counter is not reset
     * here.
     */
    final void renumberUids() {
        CollectionUtil.runAlgorithm(resourceList, new SequentialIdAssigner(1,
            Rsc.UID.getMapping()), 0);
        rebuildUidMap();
    }

    /**
     * Not supported; always throws.
     */
    @Override
    public final void clear() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Clears the list only; both maps and both counters keep their state.
     */
    final void clearResources() {
        resourceList.clear();
    }

    /**
     * Determines whether the resources contain a particular resource.
     * Returns true if resource is found in the resources' collection;
     * otherwise, false.
     * Parameter: resource - The object to locate in the resources' collection.
     */
    @Override
    public final boolean contains(Object resource) {
        // Because of the cast, an argument that is not a Resource throws ClassCastException
        // instead of returning false.
        return resourceList.containsItem((Resource) resource);
    }

    /**
     * Linear scan that returns true as soon as any resource reports isSummary.
     */
    private boolean hasRootResource() {
        for (int i = 0; i < resourceList.size(); ++i)
            if (resourceList.get(i).isSummary())
                return true;
        return false;
    }

    final void copyResourcesTo(Resource[] array, int index) {
        resourceList.copyToTArray(array, index);
    }

    /**
     * Gets resource by specified resource ID.
     * Returns resource with specified ID.
     * Parameter: id - The Resource ID.
     */
    public final Resource getById(int id) {
        // Reads the ID map, so it reflects IDs as last indexed; add(String, int) treats a null
        // result as no match.
        return DictionaryHelper.get(resourcesById, id);
    }

    /**
     * Gets resource with specified UID.
     * Returns The resource with specified UID.
     * Parameter: uid - The resource's unique identifier.
     */
    public final Resource getByUid(int uid) {
        return DictionaryHelper.get(resourcesByUid, uid);
    }

    /**
     * Gets the parent project.
     * Returns The project, which this collection belongs to.
     */
    public final Project getParentProject() {
        return parentProject;
    }

    /**
     * Keeps list order, skipping resources flagged IS_NULL and any with UID 0.
     */
    final ItemList<Resource> getValidResources() {
        ItemList<Resource> result = new ItemList<Resource>();
        Iterator<Resource> iterator = resourceList.iterator();
        try {
            while (iterator.hasNext()) {
                Resource res = iterator.next();
                // Don't add null resource.
                if (res.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue())
                    continue;
                if (res.getTypedAttribute(Integer.class, Rsc.UID.Clone()) != 0)
                    result.addItem(res);
            }
        } finally {
            // Disposal sits in finally so a closable iterator is released even when reading a
            // resource throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        return result;
    }

    final Resource getResourceAt(int index) {
        return resourceList.get(index);
    }

    @Override
    public final int indexOf(Object item) {
        return resourceList.indexOf((Resource) item);
    }

    /**
     * The first pass attaches every resource, tracks the highest ID and UID, and fills both maps,
     * stopping at the first ID or UID already present. The counters are then set one past the
     * highest numbers seen, and the second pass runs only on a duplicate.
     */
    private void rebuildIndexes() {
        int maxUid = 0;
        int maxId = 0;
        boolean hasDoubleUids = false;
        attachResources();
        Iterator<Resource> iterator = resourceList.iterator();
        try {
            while (iterator.hasNext()) {
                Resource item = iterator.next();
                int uid = item.getTypedAttribute(Integer.class, Rsc.UID.Clone());
                int id = item.getTypedAttribute(Integer.class, Rsc.ID.Clone());
                if (uid > maxUid)
                    maxUid = uid;
                if (id > maxId)
                    maxId = id;
                // Example: IDs 1, 2, 2 stop the loop at the third resource with maxId 2.
                if (resourcesById.containsKey(id) || (resourcesByUid.containsKey(uid))) {
                    hasDoubleUids = true;
                    break;
                }
                resourcesById.addItem(id, item);
                resourcesByUid.addItem(uid, item);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        idGenerator = new IdCounter(maxId + 1);
        uidGenerator = new IdCounter(maxUid + 1);
        // Both maps are recreated. IDs become 1 to n in list order while UIDs are kept, and the
        // UID counter goes one past the highest UID in the whole list. For IDs 1, 2, 2 the
        // resources get 1, 2, 3 and the ID counter becomes 4.
        if (hasDoubleUids) {
            // Duplicate ids or uids found: renumber ids sequentially and rebuild both maps.
            resourcesById = new Dictionary<Integer, Resource>();
            resourcesByUid = new Dictionary<Integer, Resource>();
            int nextUid = 0;
            int nextId = 1;
            Iterator<Resource> iterator1 = resourceList.iterator();
            try {
                while (iterator1.hasNext()) {
                    Resource item = iterator1.next();
                    int uid = item.getTypedAttribute(Integer.class, Rsc.UID.Clone());
                    if (uid > nextUid)
                        nextUid = uid;
                    item.setField(Integer.class, Rsc.ID.Clone(), nextId);
                    resourcesById.addItem(nextId, item);
                    resourcesByUid.addItem(uid, item);
                    ++nextId;
                }
            } finally {
                if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
                    ((ClosableIterator) iterator1).dispose();
            }
            idGenerator = new IdCounter(nextId);
            uidGenerator = new IdCounter(nextUid + 1);
        }
    }

    private void rebuildIdMap() {
        // Presized to the list length and filled in list order.
        resourcesById = new Dictionary<Integer, Resource>(resourceList.size());
        for (int i = 0; i < resourceList.size(); ++i) {
            Resource res = resourceList.get(i);
            resourcesById.addItem(res.getTypedAttribute(Integer.class, Rsc.ID.Clone()), res);
        }
    }

    /**
     * Gives each resource this project as parent and an empty assignment collection when it has
     * none; rebuildIndexes runs it before indexing.
     */
    private void attachResources() {
        Iterator<Resource> iterator = resourceList.iterator();
        try {
            while (iterator.hasNext()) {
                Resource r = iterator.next();
                r.setParentProject(parentProject);
                if (r.getAssignments() == null)
                    r.setAssignments(new ResourceAssignmentCollection(parentProject, true));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Like add(String) but for a ready-made resource: its existing UID and ID are overwritten with
     * the next counter values.
     */
    final void addResource(Resource resource) {
        int uid = uidGenerator.next();
        resource.setField(Integer.class, Rsc.UID.Clone(), uid);
        int resId = idGenerator.next();
        resource.setField(Integer.class, Rsc.ID.Clone(), resId);
        resourceList.addItem(resource);
        resourcesById.addItem(resId, resource);
        resourcesByUid.addItem(uid, resource);
        notifyAdded(resource);
    }

    private void rebuildUidMap() {
        // Unlike rebuildIdMap, this walks an iterator and disposes it when it is closable.
        resourcesByUid = new Dictionary<Integer, Resource>();
        Iterator<Resource> iterator = resourceList.iterator();
        try {
            while (iterator.hasNext()) {
                Resource item = iterator.next();
                resourcesByUid.addItem(item.getTypedAttribute(Integer.class, Rsc.UID.Clone()), item);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    @Override
    public final boolean isReadOnly() {
        return false;
    }

    @Override
    public final Iterator<Resource> iterator() {
        return resourceList.iterator();
    }

    @Override
    public final boolean remove(Object item) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    final void removeAt(int index) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Has ResourceHelper update the assignments of every resource, in list order.
     */
    final void recalculate() {
        Iterator<Resource> iterator = iterator();
        try {
            while (iterator.hasNext()) {
                ResourceHelper.updateResourceAssignments(iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Returns whether the list held the resource. Map entries are removed by its current ID and
     * UID whatever that result, and the remaining IDs are not renumbered.
     */
    final boolean removeResource(Resource resource) {
        boolean res = resourceList.removeItem(resource);
        resourcesById.removeItemByKey(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()));
        resourcesByUid.removeItemByKey(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()));
        return res;
    }

    final void setResourceAt(int index, Resource value) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public final int size() {
        return resourceList.size();
    }

    @Override
    public final void sort(Comparator comparer) {
        // Sorts a copy and swaps it in, so a list passed to the constructor stops being the
        // backing storage. The maps need no change because they are keyed by ID and UID, not by
        // position.
        ItemList<Resource> sortedList = new ItemList<Resource>(resourceList);
        sortedList.sort(comparer);
        resourceList = sortedList;
    }

    /**
     * Returns a list containing all of the elements in this collection.
     * Obs: The returned list is a copy of underlying project's resources,
     * so modifying the list will not change the project's data.
     */
    public final List<Resource> toList() {
        // Built from copyList, so changes to the returned list do not reach the collection.
        return ItemList.<Resource>toList(copyList());
    }

    ItemList<Resource> copyList() {
        return new ItemList<Resource>(resourceList);
    }

    @Override
    public Resource get(int index) {
        return resourceList.get(index);
    }

    @Override
    void copyTo(Resource[] array, int index) {
        copyResourcesTo(array, index);
    }

    @Override
    void set_Item(int index, Object value) {
        // Goes to setResourceAt, which always throws.
        setResourceAt(index, (Resource) value);
    }

    @Override
    Object getObjectAt(int index) {
        return getResourceAt(index);
    }

}
