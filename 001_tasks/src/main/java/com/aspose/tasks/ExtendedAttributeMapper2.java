/*
 * Builds an ExtendedAttribute from values held under integer-typed field keys. When the key-four
 * value parses as an integer, it also links the attribute to the project's definition with that id
 * and fills in its text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

final class ExtendedAttributeMapper2 extends TypedKeyStore<Integer>
{
	ExtendedAttributeMapper2()
	{
		super(IntegerFieldTypes.class);
	}

	public static ExtendedAttribute createAttribute(final Project project, final ExtendedAttributeMapper2 extendedAttributeMapper)
	{
		final ExtendedAttribute extendedAttribute = new ExtendedAttribute();
		extendedAttribute.setFieldId(extendedAttributeMapper.get(FieldKeys.keyZero.Clone()));
		final int[] array =
				{
						0
				};
		// b is true when parsing fails. In that case the attribute keeps only the key-zero field
		// id and gets no definition or cached text.
		final boolean b = !IntParser.tryParse(extendedAttributeMapper.get(FieldKeys.keyFour.Clone()), array);
		final int n = array[0];
		if (!b)
		{
			ExtendedAttributeDefinition extendedAttributeDefinition = project.getExtendedAttributes().getById(n);
			if (extendedAttributeDefinition == null)
			{
				// When the project has no definition for the parsed id, one is created for that
				// id.
				extendedAttributeDefinition = ExtendedAttributeDefinition.create(project, n);
			}
			extendedAttribute.setAttributeDefinition(extendedAttributeDefinition);
			// Overwrites the key-zero field id set above with the key-four text.
			extendedAttribute.setFieldId((String) extendedAttributeMapper.get(FieldKeys.keyFour.Clone()));
			extendedAttribute.setCachedText((String) extendedAttributeMapper.get(FieldKeys.keyThree.Clone()));
		}
		return extendedAttribute;
	}
}
