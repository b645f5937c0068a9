/*
 * Turns a field reference from an extended-attribute definition into a FieldReference with a
 * numeric id and a name. resolve parses an id directly when the text starts with prefix. Otherwise
 * it branches on the definition's element type, tries the static FieldNameFormatter tables, and
 * then searches the project's extended attribute definitions. getFieldName supplies the name for
 * every id found in the tables. createExpression calls resolve with throwing enabled and falls
 * back to id 0.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

// Resolves a field reference of an extended-attribute definition to a field id and name:
// a prefixed reference carries a numeric id; otherwise the FieldNameFormatter tables
// and the project's extended attribute definitions are consulted.
class ExtendedAttributeFieldResolver extends FilterParser
{
	/**
	 * Marks an id-style reference; resolve tests for it and parseId strips it.
	 */
	private static final String prefix = StringDecoder.decode(new byte[]{});

	private static int parseId(String fieldRef)
	{
		return IntParser.parse(StringUtil.replace(fieldRef, prefix, StringUtil.EMPTY));
	}

	/**
	 * Name lookup order: FieldNameFormatter's names, then the project's definition with this id,
	 * and only then the NumericIdRegistry name formatted up front.
	 */
	private static String getFieldName(Project project, int id)
	{
		String fieldName = EnumHelper.format(NumericIdRegistry.class, id, StringDecoder.decode(new byte[]{}));
		String[] resolvedName = { null };

		if (FieldNameFormatter.getFieldNames().tryGetValue(id, resolvedName))
		{
			return resolvedName[0];
		}

		ExtendedAttributeDefinition definition = project.getExtendedAttributes().getById(id);

		return definition != null ? definition.getFieldName() : fieldName;
	}

	@Override
	protected FieldReference createExpression(ExtendedAttributeValue extendedAttributeValue, String fieldReference)
	{
		// With throwOnMissing true, resolve returns null only for an excluded definition whose
		// reference matched nothing; that case keeps the raw text with id 0.
		FieldReference result = resolve(extendedAttributeValue.getDefinition(), fieldReference, true);
		if (result == null)
		{
			result = new FieldReference(0, fieldReference);
		}

		return result;
	}

	static FieldReference resolve(ExtendedAttributeDefinition definition, String fieldRef, boolean throwOnMissing)
	{
		// Prefixed references ignore the element type: the parsed number passes through
		// mapLegacyFieldId before its name is looked up.
		if (StringUtil.startsWith(fieldRef, prefix))
		{
			int id = FieldNameFormatter.mapLegacyFieldId(parseId(fieldRef));

			return new FieldReference(id, getFieldName(definition.getParentProject(), id));
		}

		// Element type 1 tries alias ids and type 2 tries name ids, and both fall through to the
		// definition search on a miss; any other type stops here.
		switch (definition.getElementType())
		{
		case 1:
			final FieldReference[] resultHolder = {null};
			if (tryLookupMapped(definition.getParentProject(), fieldRef, resultHolder))
			{
				return resultHolder[0];
			}
			break;
		case 2:
			final FieldReference[] resultHolder2 = {null};
			if (tryLookupNamed(definition.getParentProject(), fieldRef, resultHolder2))
			{
				return resultHolder2[0];
			}
			break;
		default:
			if (throwOnMissing)
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}) + definition);
			}

			return null;
		}

		ExtendedAttributeDefinition foundDefinition;
		// The second search, with true as the first argument, runs only when the first finds
		// nothing.
		foundDefinition = definition.getParentProject().getExtendedAttributes().findMatching(false, definition.getElementType(), fieldRef);
		if (foundDefinition == null)
		{
			foundDefinition = definition.getParentProject().getExtendedAttributes().findMatching(true, definition.getElementType(), fieldRef);
		}

		if (foundDefinition != null)
		{
			// The id comes from the matched definition's field number, but the name stays the
			// caller's text.
			return new FieldReference(FieldNameFormatter.mapLegacyFieldId(foundDefinition.getFieldNumber()), fieldRef);
		}

		// An unresolved reference throws only when throwOnMissing is set and the definition is not
		// excluded.
		if (!definition.isExcluded() && throwOnMissing)
		{
			throw new FormatException(errorMessage);
		}

		return null;
	}

	/**
	 * For example, application info 12 with file format 2 and save version 14 is not old format,
	 * while info 12 with any other format is.
	 */
	private static boolean isOldFormat(Project project)
	{
		if (project.getFileInfo().getProjectApplicationInfo() > 12)
		{
			return false;
		}

		if (project.getFileInfo().getProjectFileFormat() == 2)
		{
			return project.get(Prj.SAVE_VERSION.Clone()).intValue() < 14;
		}

		return true;
	}

	private static boolean tryLookupNamed(Project project, String customName, FieldReference[] output)
	{
		final Integer[] resultHolderId = {0};
		if (FieldNameFormatter.getNameIds().tryGetValue(customName, resultHolderId))
		{
			output[0] = new FieldReference(resultHolderId[0], getFieldName(project, resultHolderId[0]));
			return true;
		}

		if (FieldNameFormatter.getCustomFieldIds().tryGetValue(customName, resultHolderId))
		{
			output[0] = new FieldReference(resultHolderId[0], getFieldName(project, resultHolderId[0]));
			return true;
		}

		output[0] = null;
		return false;
	}

	private static boolean tryLookupMapped(Project project, String entryName, FieldReference[] outReference)
	{
		final Integer[] resultHolderId = {0};
		if (FieldNameFormatter.getAliasIds().tryGetValue(entryName, resultHolderId))
		{
			if (resultHolderId[0] != 188744967)
			{
				outReference[0] = new FieldReference(resultHolderId[0], getFieldName(project, resultHolderId[0]));
				return true;
			}

			// Alias id 188744967 in an old-format project yields id 188743709, but its name is
			// still looked up under 188744967.
			if (isOldFormat(project))
			{
				outReference[0] = new FieldReference(188743709, getFieldName(project, resultHolderId[0]));
				return true;
			}

			outReference[0] = new FieldReference(resultHolderId[0], getFieldName(project, resultHolderId[0]));
			return true;
		}

		if (FieldNameFormatter.getCustomFieldIds().tryGetValue(entryName, resultHolderId))
		{
			outReference[0] = new FieldReference(resultHolderId[0], getFieldName(project, resultHolderId[0]));
			return true;
		}

		outReference[0] = null;
		return false;
	}
}
