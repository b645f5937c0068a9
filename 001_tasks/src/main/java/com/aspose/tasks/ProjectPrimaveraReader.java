/*
 * Reads Primavera scheduling options from an XML node into the project's Primavera properties. The
 * text of a child element picks a category for the relationship lag calendar. Three presence
 * checks set boolean options.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.util.NameTable;

final class ProjectPrimaveraReader extends ProjectValueReader<Project>
{
	private static final NameTable OPTIONS = new NameTable(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	public ProjectPrimaveraReader(Project project, ExpressionBuilder options)
	{
		super(project, options, 32768L);
	}

	@Override
	public Project readValue(XmlNode root, Project project)
	{
		// A literal is appended to the shared settings first and cleared again before returning,
		// so the settings do not keep it after a normal return.
		this.settings.appendLiteral(StringDecoder.decode(new byte[]{}));
		String primaveraPlan = ProjectAttributeHelper.getChildText(root,
			StringDecoder.decode(new byte[]{}));
		int planClass = parseCategory(primaveraPlan);
		this.getProject().getPrimaveraProperties().setRelationshipLagCalendar(planClass);
		this.getProject().getPrimaveraProperties().setUseExpectedFinishDates(this.hasValue(root,
			StringDecoder.decode(new byte[]{})));
		this.getProject().getPrimaveraProperties().setMakeOpenEndedActivitiesCritical(this.hasValue(root,
			StringDecoder.decode(new byte[]{})));
		this.getProject().getPrimaveraProperties().setIgnoreOtherProjectRelationships(this.hasValue(root,
			StringDecoder.decode(new byte[]{})));
		this.settings.clear();
		// Properties are written through getProject(), while the returned object is the project
		// argument.
		return project;
	}

	// unknown names map to 3
	private static int parseCategory(String category)
	{
		String s = category;
		// Names at positions 0 to 2 of OPTIONS yield that same position.
		switch (OPTIONS.indexOf(s))
		{
		case 0:
			return 0;
		case 1:
			return 1;
		case 2:
			return 2;
		default:
			return 3;
		}
	}
}
