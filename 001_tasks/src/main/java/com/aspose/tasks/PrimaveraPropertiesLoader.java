/*
 * Reads project properties from one visited row, whose column names are given by tokens in the
 * same order as the row's values. Each recognized column sets one field on a fresh
 * PrimaveraProjectProperties, and the result is attached to the project only when the row's uid
 * column matches the project uid.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;

final class PrimaveraPropertiesLoader implements ItemVisitor
{
	PrimaveraPropertiesLoader(Project project, String[] tokens)
	{
		this.project = project;
		this.tokens = tokens;
	}

	@Override
	public final void visit(FieldValueReader values)
	{
		String uidStr = null;
		PrimaveraProjectProperties properties = new PrimaveraProjectProperties();
		// Starts at 1, so the first token is never matched; i serves as both the token index and
		// the value index.
		for (int i = 1; i < tokens.length; ++i)
		{
			// Column names that match none of keywords 0 to 4 are skipped.
			switch (keywords.indexOf(tokens[i]))
			{
				case 0: uidStr = values.getString(i); break;
				case 1: properties.setRelationshipLagCalendar(classifyToken(values.getString(i))); break;
				case 2: properties.setUseExpectedFinishDates(values.hasValue(i)); break;
				case 3: properties.setMakeOpenEndedActivitiesCritical(values.hasValue(i)); break;
				case 4: properties.setIgnoreOtherProjectRelationships(StringDecoder.decode(new byte[]{}).equals(values.getString(i))); break;
			}
		}
		// Rows for other projects are dropped, and the properties built for them are discarded.
		if (StringUtil.areEqual(uidStr, project.getUid()))
			this.project.setPrimaveraProperties(properties);
	}

	/**
	 * Keywords 5, 6 and 7 map to codes 0, 1 and 2; any other text, including null, maps to 3.
	 */
	private static int classifyToken(String token)
	{
		switch (keywords.indexOf(token))
		{
			case 5: return 0;
			case 6: return 1;
			case 7: return 2;
		}
		return 3;
	}

	private final String[] tokens;
	private final Project project;
	private static final NameTable keywords = new NameTable(	StringDecoder.decode(new byte[]{}),
																StringDecoder.decode(new byte[]{}),
																StringDecoder.decode(new byte[]{}),
																StringDecoder.decode(new byte[]{}),
																StringDecoder.decode(new byte[]{}),
																StringDecoder.decode(new byte[]{}),
																StringDecoder.decode(new byte[]{}),
																StringDecoder.decode(new byte[]{}));
}
