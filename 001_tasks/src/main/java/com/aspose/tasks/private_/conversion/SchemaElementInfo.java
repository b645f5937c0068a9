/*
 * Describes one schema element declaration: a name, a qualified name, its attributes, content
 * type, annotation, parent link, minOccurs and a lazily built particle dictionary. getDeclaredName
 * and assignName route the base class's name contract to the name field through getName3 and
 * setName3. cloneItem makes a field-by-field copy through memberwiseClone. When CollectionCloner
 * accepts the attribute list, the copy gets its own cloned list and an empty particle slot.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.collections.ItemList;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.xml.QualifiedName;

public class SchemaElementInfo extends Declaration implements Cloneable {

    private String name;
    private ItemList<SchemaObject> attributes = new ItemList<SchemaObject>();
    private SchemaObject contentType;
    /**
     * Starts as QualifiedName.EMPTY rather than null, so getQualifiedName returns a non-null value
     * until set otherwise.
     */
    private QualifiedName qualifiedName = QualifiedName.EMPTY;
    private SchemaElementInfo parent;
    /**
     * Null until getParticle first runs; cloneItem may reset it to null on a copy.
     */
    private Dictionary<QualifiedName, SchemaObject> particle;
    private SchemaObject annotation;
    private int minOccurs;

    public final String getName3() {
        return name;
    }

    public final void setName3(String value) {
        name = value;
    }

    public final ItemList<SchemaObject> getAttributes() {
        return attributes;
    }

    public final SchemaObject getContentType() {
        return contentType;
    }

    public final void setContentType(SchemaObject value) {
        contentType = value;
    }

    public final QualifiedName getQualifiedName() {
        return qualifiedName;
    }

    /**
     * Created lazily on first access.
     */
    public final Dictionary<QualifiedName, SchemaObject> getParticle() {
        if (particle == null) {
            particle = new Dictionary<QualifiedName, SchemaObject>();
        }

        return particle;
    }

    public final SchemaObject getAnnotation() {
        return annotation;
    }

    public final void setAnnotation(SchemaObject value) {
        annotation = value;
    }

    public final SchemaElementInfo getParent2() {
        return parent;
    }

    public final void setParent(SchemaElementInfo value) {
        parent = value;
    }

    public final int getMinOccurs() {
        return minOccurs;
    }

    public final void setMinOccurs(int value) {
        minOccurs = value;
    }

    @Override
    public String getDeclaredName() {
        return getName3();
    }

    @Override
    public void assignName(String value) {
        setName3(value);
    }

    public final void setQualifiedName(QualifiedName value) {
        qualifiedName = value;
    }

    @Override
    public SchemaObject cloneItem() {
        // The copy starts sharing the attributes list and the particle dictionary with the
        // original.
        SchemaElementInfo schemaElementInfo = (SchemaElementInfo) memberwiseClone();
        // When canClone is false both the attribute list and the particle dictionary stay shared
        // between original and copy.
        if (CollectionCloner.canClone(attributes)) {
            schemaElementInfo.attributes = CollectionCloner.cloneCollection(attributes);
            // Clearing particle makes the copy's next getParticle build a new, empty dictionary,
            // so the original's entries are not carried over.
            schemaElementInfo.particle = null;
        }
        return schemaElementInfo;
    }


    @Override
    protected Object memberwiseClone() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
