/*
 * Builds one task link for each visited row and adds it to the project's task links. The column
 * names in the token array decide which column holds the predecessor uid, the successor uid, the
 * lag format code and the lag amount. Tasks are looked up only in the supplied set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;

import java.util.HashSet;

final class TaskLinkReader2 implements ItemVisitor
{
	private final String [] args;
	private static final NameTable linkTypeLookup;
	private final Project project;
	private final HashSet<Task> tasks;
	
	static
	{
		linkTypeLookup = new NameTable(StringDecoder.decode(new byte []{}),StringDecoder.decode(new byte []{}),
		StringDecoder.decode(new byte []{}),
		StringDecoder.decode(new byte []{}));
	}
	
	public TaskLinkReader2(Project project, HashSet<Task> tasks, String [] tokens)
	{
		this.project = project;
		this.tasks = tasks;
		this.args = tokens;
	}
	
	@Override
	public final void visit(FieldValueReader data)
	{
		int lagFormat = 3;
		Task fromTask = null;
		Task toTask = null;
		double lagMinutes = 0.0;
		// args[0] is skipped. Names not found in the lookup fall outside the cases and are
		// ignored, so a missing column leaves its task null or its lag at the default.
		for (int i = 1; i < args.length; i++)
		{
			switch (linkTypeLookup.indexOf(args[i]))
			{
				case 0:
					fromTask = ProjectHelper.findTaskByUid(data.getInteger(i), tasks);
					break;
				case 1:
					toTask = ProjectHelper.findTaskByUid(data.getInteger(i), tasks);
					break;
				case 2:
					lagFormat = ProjectHelper.parseAccrualCode(data.getString(i));
					break;
				case 3:
					// The lag is multiplied by 600, so 1.5 becomes 900.0 before it is converted to
					// an int.
					lagMinutes = data.getNumber(i) * 60.0 * 10.0;
					break;
			}
		}
		
		TaskLink link = new TaskLink(fromTask, toTask, (int)lagFormat);
		link.setLagFormat((byte)2);
		link.setLinkLag(TypeUtil.toInt(lagMinutes, 14));
		project.getTaskLinks().addLink(link);
	}
}
