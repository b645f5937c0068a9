/*
 * Base for writers that fill a resource assignment's extended attributes from binary data.
 * writeAssignment first lets the subclass write attributes from the table, then applies the
 * map-driven attributes to a copy of the data, and finally requires every attribute to have a
 * definition. Subclasses build each attribute through getOrCreateExtendedAttribute, which
 * registers a missing definition on the project and reads either an outline code or a plain value.
 * The attribute map and the value reader are created lazily and reused for the writer's lifetime.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

abstract class OutlineCodeWriter4
{
    private ExtendedAttributeMap outlineBuilder;
    protected final Project project;
    private CustomFieldValueReader outlineCalculator;

    protected OutlineCodeWriter4(Project project)
    {
        this.project = project;
    }

    private void validateExtendedAttributes(ResourceAssignment assignment)
    {
        // Throws on the first attribute whose definition is null, so this check has to run after
        // both write steps have added their attributes.
        for (int i = 0; i < assignment.getExtendedAttributes().size(); i++)
        {
            if (assignment.getExtendedAttributes().get(i)
                    .getAttributeDefinition() == null)
                throw new InvalidOperationException(
                    StringDecoder.decode(new byte[] {}));
        }
    }

    protected Converter3<Integer, Integer> createOutlineCodeIndex()
    {
        return null;
    }

    private ExtendedAttributeMap getOutlineBuilder()
    {
        if (outlineBuilder == null)
            outlineBuilder =
                new ExtendedAttributeMap(project.getExtraSettings());
        return outlineBuilder;
    }

    private CustomFieldValueReader getOutlineCalculator()
    {
        // Created on first use with the subclass's index converter; createOutlineCodeIndex is
        // called only here, so at most once per writer.
        CustomFieldValueReader calculator = this.outlineCalculator;
        if (calculator == null)
        {
            CustomFieldValueReader reader =
                new CustomFieldValueReader(4, createOutlineCodeIndex());
            outlineCalculator = reader;
            calculator = reader;
        }

        return calculator;
    }

    public final void writeAssignment(ResourceAssignment assignment,
        ByteSlice data, IndexedItems<ByteSlice> table)
    {
        writeExtendedAttributes(assignment, table);
        applyOutline(assignment, data.copy());
        validateExtendedAttributes(assignment);
    }

    protected abstract void writeExtendedAttributes(
        ResourceAssignment assignment, IndexedItems<ByteSlice> table);

    protected final ExtendedAttribute getOrCreateExtendedAttribute(int id,
        ByteSlice data, IndexedItems<ByteSlice> table)
    {
        ExtendedAttributeDefinition definition =
            project.getExtendedAttributes().getById(id);
        if (definition == null)
        {
            definition = ExtendedAttributeDefinition.create(project,
                id);
            project.getExtendedAttributes().add(definition);
        }

        ExtendedAttribute attribute = definition.createExtendedAttribute();
        // The outline-code read is tried only when the definition has a lookup; if there is none,
        // or that read returns false, the plain value reader fills the attribute instead. Each
        // read gets its own copy of the data.
        if (!definition.hasLookup()
            || !getOutlineCalculator().readOutlineCode(
                project.getOutlineCodes(), attribute, data.copy(), table))
            getOutlineCalculator().readValue(attribute, data.copy(), table);
        return attribute;
    }

    private void applyOutline(ResourceAssignment assignment, ByteSlice data)
    {
        getOutlineBuilder().applyExtendedAttributes(assignment, data.copy());
    }
}
