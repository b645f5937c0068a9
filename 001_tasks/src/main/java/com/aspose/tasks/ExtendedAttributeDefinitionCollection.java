package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Represents a collection of {@link ExtendedAttributeDefinition} elements.
 */
public class ExtendedAttributeDefinitionCollection extends ListBase<ExtendedAttributeDefinition> {
    private Project parentProject;
    private com.aspose.tasks.private_.collections.ItemList<ExtendedAttributeDefinition> definitions;
    private GenericDictionary<Integer, ExtendedAttributeDefinition> definitionsById;
    private HashSet<Integer> usedValueIds;

    /**
     * Constructs new empty instance
     */
    ExtendedAttributeDefinitionCollection(Project parentProject) {
        initialize(parentProject, new com.aspose.tasks.private_.collections.ItemList<ExtendedAttributeDefinition>());
    }

    ExtendedAttributeDefinitionCollection(Project parentProject, AssignmentList<ExtendedAttributeDefinition> definitions) {
        initialize(parentProject, new com.aspose.tasks.private_.collections.ItemList<ExtendedAttributeDefinition>(definitions));

        Iterator<ExtendedAttributeDefinition> iterator = this.definitions.iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition definition = iterator.next();
                definition.setParentProject(parentProject);
                definitionsById.addItem(definition.getFieldNumber(), definition);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Adds an {@link ExtendedAttributeDefinition} object to the collection.
     *
     * @param item - The definition to add to the collection.
     */
    public final boolean add(ExtendedAttributeDefinition item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtil.isNullOrEmpty(item.getFieldId())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // do nothing if definition by this id already added to the collection
        if (definitionsById.containsKey(item.getFieldNumber())) {
            return false;
        }

        // fail if any outline value id is already used by a definition of the collection
        Iterator iterator = item.getOutlineValues().iterator();
        try {
            while (iterator.hasNext()) {
                OutlineValue value = (OutlineValue) iterator.next();
                if (usedValueIds.contains(value.getValueId())) {
                    throw new InvalidOperationException(StringUtil.concat(new String[]{}));
                }

                usedValueIds.add(value.getValueId());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        definitions.add(item);
        definitionsById.addItem(item.getFieldNumber(), item);
        item.setParentProject(getParentProject());

        return true;
    }

    /**
     * Adds the definitions whose ids are not yet present in this collection.
     */
    final void addMissing(Iterable<ExtendedAttributeDefinition> customFields) {
        Iterator<ExtendedAttributeDefinition> iterator = customFields.iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition customField = iterator.next();
                if (definitionsById.containsKey(customField.getFieldNumber())) {
                    continue;
                }

                definitions.addItem(customField);
                definitionsById.addItem(customField.getFieldNumber(), customField);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    public final void clear() {
        definitions.clear();
        definitionsById.clear();
    }

    /**
     * Gets value indicating whether the collection contains a specific {@link ExtendedAttributeDefinition}.
     *
     * @param item - The {@link ExtendedAttributeDefinition} to be searched.
     * @return <b>True</b> if the collection contains the specified value, otherwise, <b>false</b>.
     */
    public final boolean contains(ExtendedAttributeDefinition item) {
        return item != null && definitionsById.containsKey(item.getFieldNumber());
    }

    /**
     * Copies ExtendedAttributeDefinition objects from this collection to an array, starting at a particular array index.
     *
     * @param array      - The one-dimensional array that is the destination of the elements copied from this collection. The array must have zero-based indexing.
     * @param arrayIndex - The zero-based index in the array at which copying begins.
     */
    public final void copyTo(ExtendedAttributeDefinition[] array, int arrayIndex) {
        definitions.copyToTArray(array, arrayIndex);
    }

    /**
     * Retrieves an extended attribute definition by id. Returns null if no such extended attribute has found.
     */
    public final ExtendedAttributeDefinition getById(int id) {
        ExtendedAttributeDefinition[] resultDefinition = new ExtendedAttributeDefinition[] { null };
        definitionsById.tryGetValue(id, resultDefinition);
        return resultDefinition[0];
    }

    final ExtendedAttributeDefinition getByFieldId(String fieldId) {
        Iterator<ExtendedAttributeDefinition> iterator = definitions.iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition definition = iterator.next();
                if (StringUtil.areEqual(definition.getFieldId(), fieldId)) {
                    return definition;
                }
            }

            return null;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    final ExtendedAttributeDefinition findMatching(boolean outlineCode, int elementType, String costRateTableName) {
        costRateTableName = StringUtil.normalize(costRateTableName);
        Iterator<ExtendedAttributeDefinition> iterator = iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition definition = iterator.next();
                if (definition.hasLookup() != outlineCode) {
                    continue;
                }

                if (definition.getElementType() != elementType) {
                    continue;
                }

                if (!definition.matchesName(costRateTableName)) {
                    continue;
                }

                return definition;
            }

            return null;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Gets the project for which this collection created.
     */
    public final Project getParentProject() {
        return parentProject;
    }

    private void setParentProject(Project project) {
        this.parentProject = project;
    }

    final ExtendedAttributeDefinition getAt(int index) {
        return get(index);
    }

    private void initialize(Project parentProject, com.aspose.tasks.private_.collections.ItemList<ExtendedAttributeDefinition> definitions) {
        this.setParentProject(parentProject);
        this.definitions = definitions;
        definitionsById = new Dictionary<Integer, ExtendedAttributeDefinition>();
        usedValueIds = new HashSet<Integer>();
    }

    /**
     * Inserts a {@link ExtendedAttributeDefinition} object into the collection at the specified index.
     *
     * @param index - The zero-based index at which definition should be inserted.
     * @param item  - The {@link ExtendedAttributeDefinition} object to insert.
     */
    public final void insert(int index, ExtendedAttributeDefinition item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (definitionsById.containsKey(item.getFieldNumber())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        definitions.insertItem(index, item);
        definitionsById.addItem(item.getFieldNumber(), item);
    }

    /**
     * Returns an iterator over the elements of this list in proper sequence.
     *
     * @return an iterator over the elements of this list in proper sequence.
     */
    @Override
    public Iterator<ExtendedAttributeDefinition> iterator() {
        return definitions.iterator();
    }

    /**
     * Removes a specific definition instance from the collection.
     *
     * @param item The definition to remove from the collection.
     * @return Return <b>true</b> if the definition is removed, otherwise, <b>false</b>.
     */
    @Override
    public final boolean remove(Object item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExtendedAttributeDefinition d = TypeUtil.as(item, ExtendedAttributeDefinition.class);
        if (d == null) {
            return false;
        }

        return definitionsById.removeItemByKey(d.getFieldNumber()) && definitions.removeItem(d);
    }

    /**
     * Removes the {@link ExtendedAttributeDefinition} object at the specified index.
     *
     * @param index - The zero-based index of the {@link ExtendedAttributeDefinition} object to remove.
     */
    @Override
    public final ExtendedAttributeDefinition remove(int index) {
        if (index < 0 || index >= definitions.size()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        ExtendedAttributeDefinition definition = definitions.get(index);

        definitionsById.removeItemByKey(definition.getFieldNumber());
        definitions.remove(index);

        return definition;
    }

    /**
     * Sets the ExtendedAttributeDefinition object at the specified index.
     *
     * @param index - The zero-based index at which to set.
     * @param value The definition object to set.
     */
    public final ExtendedAttributeDefinition set(int index, ExtendedAttributeDefinition value) {
        return definitions.set(index, value);
    }

    /**
     * Gets the number of elements contained in the collection.
     */
    @Override
    public final int size() {
        return definitions.size();
    }

    public final List<ExtendedAttributeDefinition> toList() {
        return com.aspose.tasks.private_.collections.ItemList.toList(copyDefinitions());
    }

    com.aspose.tasks.private_.collections.ItemList<ExtendedAttributeDefinition> copyDefinitions() {
        return new com.aspose.tasks.private_.collections.ItemList<ExtendedAttributeDefinition>(definitions);
    }

    @Override
    public ExtendedAttributeDefinition get(int index) {
        return definitions.get(index);
    }


    @Override
    public void sort(Comparator comparator) {
        super.sort(comparator);
    }

    @Override
    ExtendedAttributeDefinition getItem(int index) {
        return getAt(index);
    }


}
