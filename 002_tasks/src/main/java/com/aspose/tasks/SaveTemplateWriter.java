/*
 * Writes a project as a template. apply copies the project into a private temporary project and
 * clears baselines, actual values, fixed costs and resource rates on that copy as the options
 * request. It then stamps the file-format tag and writes the copy to the given stream. Each
 * clearing helper walks the task tree, the resources and the assignments of the temporary project
 * only.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.InputStream2;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class SaveTemplateWriter implements ProjectAction
{
	private final SaveTemplateOptions options;
	private final Project tempProject;

	public SaveTemplateWriter(SaveTemplateOptions options)
	{
		this.tempProject = new Project();
		this.options = options;
	}

	private void clearActualValues()
	{
		// Actuals are reset through each entity's own method: tasks in tree order, then resources,
		// then assignments.
		Iterator iterator = Task.createTreeWalker(this.tempProject.getRootTask()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				((Task) iterator.next()).resetActuals();
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		Iterator iterator1 = this.tempProject.getResources().iterator();
		try
		{
			while (iterator1.hasNext())
			{
				((Resource) iterator1.next()).initActualDefaults();
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
			{
				((ClosableIterator) iterator1).dispose();
			}
		}

		Iterator iterator2 = this.tempProject.getResourceAssignments().iterator();
		try
		{
			while (iterator2.hasNext())
			{
				((ResourceAssignment) iterator2.next()).resetActualValues();
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator2, ClosableIterator.class))
			{
				((ClosableIterator) iterator2).dispose();
			}
		}
	}

	private void clearBaselines()
	{
		Iterator iterator = Task.createTreeWalker(this.tempProject.getRootTask()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				final Task task = (Task) iterator.next();
				// Tasks and resources get fresh empty baseline collections while assignments get
				// null, and BCWS is zeroed on all three kinds.
				task.setBaselines(new TaskBaselineCollection());
				task.set(Tsk.BCWS.Clone(), 0.0);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		Iterator iterator1 = this.tempProject.getResources().iterator();
		try
		{
			while (iterator1.hasNext())
			{
				final Resource resource = (Resource) iterator1.next();
				resource.setBaselines(new BaselineCollection(resource));
				resource.setField(Double.class, Rsc.BCWS.Clone(), 0.0);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
			{
				((ClosableIterator) iterator1).dispose();
			}
		}

		Iterator iterator2 = this.tempProject.getResourceAssignments().iterator();
		try
		{
			while (iterator2.hasNext())
			{
				final ResourceAssignment assignment = (ResourceAssignment) iterator2.next();
				assignment.setBaselines((AssignmentBaselineCollection)null);
				assignment.setField(Double.class, Asn.BCWS.Clone(), 0.0);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator2, ClosableIterator.class))
			{
				((ClosableIterator) iterator2).dispose();
			}
		}
	}

	private void clearFixedCosts()
	{
		Iterator iterator = Task.createTreeWalker(this.tempProject.getRootTask()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				((Task) iterator.next()).set(Tsk.FIXED_COST.Clone(), 0.0);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		// The root task is zeroed directly as well, whether or not the tree walk yields it.
		this.tempProject.getRootTask().set(Tsk.FIXED_COST.Clone(), 0.0);
	}

	private void clearResourceRates()
	{
		Iterator iterator = this.tempProject.getResources().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
				resource.setRates((RateCollection)null);
				// Both rates fall back to the temporary project's default standard and overtime
				// rates, converted to decimal values.
				resource.setField(CostValue.class, Rsc.STANDARD_RATE.Clone(), TypeUtil.toDecimal(this.tempProject.get(Prj.DEFAULT_STANDARD_RATE.Clone()), 14).copy());
				resource.setField(CostValue.class, Rsc.OVERTIME_RATE.Clone(), TypeUtil.toDecimal(this.tempProject.get(Prj.DEFAULT_OVERTIME_RATE.Clone()), 14).copy());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	public final void apply(Project project, InputStream2 streams)
	{
		// The scope is closed by try-with-resources even when copying or writing throws.
		try (ProjectScope projectState = new ProjectScope(project))
		{
			// The clearing steps must run after this copy, since they act only on the temporary
			// project.
			project.copyAllTo(this.tempProject);

			if (this.options.getRemoveBaselineValues())
			{
				this.clearBaselines();
			}

			if (this.options.getRemoveActualValues())
			{
				this.clearActualValues();
			}

			if (this.options.getRemoveFixedCosts())
			{
				this.clearFixedCosts();
			}

			if (this.options.getRemoveResourceRates())
			{
				this.clearResourceRates();
			}

			// The format tag is applied after clearing and before writing so that the written
			// output carries it.
			this.applyFileFormat();

			this.tempProject.writeFormatTo(streams, 0);
		}
	}

	private void writeFileFormatTag(String tag)
	{
		byte[] data = null;

		final DynamicByteBlob customProperty = (DynamicByteBlob) this.tempProject.getOutlineSettings().getOutput().findChild(StringUtil.concat(new String[]{"", StringDecoder.decode(new byte[]{})}));

		// Without this child the method changes nothing.
		if (customProperty != null)
		{
			data = customProperty.getData();
			// The header parsed from the blob gives the stored text length and the offset where
			// the new tag bytes are copied.
			final CompObjHeader fileFormat = new CompObjHeader(data);
			final byte[] temp = BinaryConverter.encodeDefaultString(tag);

			// The tag is written over the stored one only when the sizes match.
			if (temp.length + 1 == fileFormat.getTextLength())
			{
				// Bytes are written in place into the array returned by getData; nothing else is
				// updated.
				BinaryConverter.copyBytes(temp, data, fileFormat.getSize());
			}
		}
	}

	private void applyFileFormat()
	{
		int fileFormat = this.tempProject.getFileInfo().getProjectFileFormat();

		// Formats below 3 keep their stored tag as it is.
		if (fileFormat < 3)
		{
			return;
		}
		else
		{
			// The message index is the format plus 3 up to format 6 and the format itself above
			// that: format 4 uses message 7, and format 8 uses message 8.
			this.writeFileFormatTag(MessageTable.getString(fileFormat > 6 ? fileFormat : fileFormat + 3));
		}
	}
}
