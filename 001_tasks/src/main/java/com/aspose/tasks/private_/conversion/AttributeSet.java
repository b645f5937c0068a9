/*
 * Holds the attribute definitions of one declaration, keyed by qualified name, together with use
 * flags and related schema objects, and answers lookups against them. addAttribute is the only
 * method that fills attributeDefs. Depending on each definition's use kind it also sets mixed or
 * appends the definition to the lazily created defaultAttributes list. findAttribute,
 * getAttribute, getAttributeMap and validateRequired all read that same map. validateRequired
 * checks the stored definitions against a table of names actually present and throws
 * XmlSchemaException for the first violation it meets.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.XmlSchemaException;
import com.aspose.tasks.private_.collections.Hashtable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.AttributeInfo;
import com.aspose.tasks.private_.xml.AttributeListInfo;
import com.aspose.tasks.private_.xml.DefaultAttributeInfo;
import com.aspose.tasks.private_.xml.QualifiedName;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

public final class AttributeSet extends DeclarationBase implements AttributeListInfo, Cloneable
{
    /**
     * Qualified name to definition; written only by addAttribute, read by both lookup methods and
     * by validateRequired.
     */
    private Dictionary<QualifiedName,AttributeDefinition> attributeDefs;
    /**
     * Stays null until addAttribute receives a definition with use kind 0 or 3, so
     * getDefaultAttributes and getAttributeUseList return null for a set without such definitions.
     */
    private ItemList<DefaultAttributeInfo> defaultAttributes;
    private boolean optional;
    private boolean prohibited;
    private boolean fixed;
    private boolean required;
    private boolean anyAttribute;
    private boolean mixed;
    private Dictionary<QualifiedName,QualifiedName> attributeRefs;
    private ItemGroup schemaType;
    private SchemaObject wildcard;
    private int flags;
    private AttributeUse[] attributeUses;
    private ElementDeclaration attributeGroup;
    /**
     * One shared instance built by the no-argument constructor; its setters and addAttribute
     * change it for every holder of the reference.
     */
    public static final AttributeSet EMPTY = new AttributeSet();

    /**
     * Only the dictionaries are created here; optional and mixed keep Java's default false, and
     * schemaType and the datatype stay unset.
     */
    public AttributeSet() {
        attributeDefs = new Dictionary<QualifiedName, AttributeDefinition>();
        prohibited = false;
        fixed = false;
        required = false;
        anyAttribute = false;
        attributeRefs = new Dictionary<QualifiedName, QualifiedName>();
    }

    /**
     * Of the three constructors, only this one assigns schemaType, using ItemGroup.DEFAULT,
     * besides setting the datatype.
     */
    public AttributeSet(SchemaDatatype elementType) {
        attributeDefs = new Dictionary<QualifiedName, AttributeDefinition>();
        prohibited = false;
        fixed = false;
        required = false;
        anyAttribute = false;
        attributeRefs = new Dictionary<QualifiedName, QualifiedName>();
        this.setDatatype(elementType);
        schemaType = ItemGroup.DEFAULT;
    }

    /**
     * Name and content type go to the base class; the flags and dictionaries start as in the other
     * constructors.
     */
    public AttributeSet(QualifiedName qname, String contentType) {
        super(qname, contentType);
        attributeDefs = new Dictionary<QualifiedName, AttributeDefinition>();
        prohibited = false;
        fixed = false;
        required = false;
        anyAttribute = false;
        attributeRefs = new Dictionary<QualifiedName, QualifiedName>();
    }

    /**
     * A fresh set, not EMPTY, whose datatype is the any-simple-type datatype.
     */
    public static AttributeSet createDefault() {
        AttributeSet attributes = new AttributeSet();
        attributes.setDatatype(DatatypeBase.getAnySimpleType().getDatatype());
        return attributes;
    }

    @Override
    public final boolean isProhibited() {
        return prohibited;
    }

    @Override
    public final AttributeInfo findAttribute(String name, String ns) {
        // The key is built namespace first, then local name, so callers pass the local name as the
        // first argument; an absent name yields null.
        QualifiedName qname = new QualifiedName(ns, name);

        AttributeDefinition[] tempOut_attributeUse = {null};
        boolean tempVar = attributeDefs.tryGetValue(qname, tempOut_attributeUse);
        AttributeDefinition attributeUse = tempOut_attributeUse[0];
        if (tempVar) {
            return attributeUse;
        }

        return null;
    }

    @Override
    public final AssignmentList<DefaultAttributeInfo> getDefaultAttributes() {
        return defaultAttributes;
    }

    public final boolean isOptional() {
        return optional;
    }

    public final void setOptional(boolean value) {
        optional = value;
    }

    /**
     * Reads the same field as isProhibited, so both always agree.
     */
    public final boolean isProhibitedFlag() {
        return prohibited;
    }

    public final void setProhibited(boolean value) {
        prohibited = value;
    }

    /**
     * Returns a new object from shallowCopy, cast back to this type.
     */
    public final AttributeSet cloneDeclaration() {  return (AttributeSet) (shallowCopy()); }

    public final boolean isFixed() {
        return fixed;
    }

    public final void setFixed(boolean value) {
        fixed = value;
    }

    public final boolean isRequired() {
        return required;
    }

    public final void setRequired(boolean value) {
        required = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final boolean isAnyAttribute() {
        return anyAttribute;
    }

    public final void setAnyAttribute(boolean value) {
        anyAttribute = value;
    }

    /**
     * True once addAttribute has stored at least one use kind 0 or 3 definition, because only that
     * creates the list.
     */
    public final boolean hasAttributeWildcard() {
        return defaultAttributes != null;
    }

    /**
     * Has no setter; it turns true only through addAttribute with use kind 1 or 4.
     */
    public final boolean isMixed() {
        return mixed;
    }

    public final ItemGroup getSchemaType() {
        return schemaType;
    }

    public final void setSchemaType(ItemGroup value) {
        schemaType = value;
    }

    public final SchemaObject getWildcard() {
        return wildcard;
    }

    public final void setWildcard(SchemaObject value) {
        wildcard = value;
    }

    public final AttributeUse[] getAttributeUses() {
        return attributeUses;
    }

    public final void setAttributeUses(AttributeUse[] value) {
        attributeUses = value;
    }

    public final ElementDeclaration getAttributeGroup() {
        return attributeGroup;
    }

    public final void setAttributeGroup(ElementDeclaration value) {
        attributeGroup = value;
    }

    /**
     * Example: a definition with use kind 3 goes into the map and the default list; use kind 1
     * goes into the map and sets mixed; use kind 2 goes into the map only.
     */
    public final void addAttribute(AttributeDefinition particle) {
        attributeDefs.addItem(particle.getQualifiedName(), particle);

        if (particle.getUseKind() == 1 || particle.getUseKind() == 4) {
            mixed = true;
        }

        if (particle.getUseKind() == 0 || particle.getUseKind() == 3) {
            if (defaultAttributes == null) {
                defaultAttributes = new ItemList<DefaultAttributeInfo>();
            }

            defaultAttributes.addItem(particle);
        }
    }

    public final AttributeDefinition getAttribute(QualifiedName qname) {
        AttributeDefinition[] tempOut_attributeUse = {null};
        boolean tempVar = attributeDefs.tryGetValue(qname, tempOut_attributeUse);
        AttributeDefinition attributeUse = tempOut_attributeUse[0];
        if (tempVar) {
            return attributeUse;
        }

        return null;
    }

    public final Collection2<DefaultAttributeInfo> getAttributeUseList() { return defaultAttributes; }

    public final Dictionary<QualifiedName,AttributeDefinition> getAttributeMap() { return attributeDefs; }

    public final Dictionary<QualifiedName,QualifiedName> getAttributeRefs() { return attributeRefs; }

    /**
     * Walks every stored definition; a definition counts as present when mapNames holds a non-null
     * value under its qualified name.
     */
    public final void validateRequired(Hashtable mapNames, boolean checkStandalone) {
        Iterator iterator = attributeDefs.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                AttributeDefinition attribute = (AttributeDefinition) iterator.next();
                if (mapNames.get(attribute.getQualifiedName()) == null) {
                    if (attribute.getUseKind() == 1) {
                        // Use kind 1 with no entry in mapNames stops validation at once with the
                        // missing name in the message.
                        throw new XmlSchemaException("The required attribute '{0}' is missing.", attribute.getQualifiedName().toString());
                    } else if (checkStandalone && attribute.isDeclaredExternally() && (attribute.getUseKind() == 0 || attribute.getUseKind() == 3)) {
                        throw new XmlSchemaException("The standalone document declaration must have a value of 'no'.", StringUtil.EMPTY);
                    }
                }
            }
        } finally {
            // Runs in finally so a closable iterator is disposed even when a check throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Converts the checked clone exception into an unchecked IllegalStateException so callers need
     * no throws clause.
     */
    protected Object shallowCopy() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
