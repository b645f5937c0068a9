/*
 * Lets a subclass write a project's fields into a byte blob. process checks both arguments,
 * creates a writer over the blob's current data, calls processProject and then appends the
 * writer's bytes to the blob.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

abstract class ProjectProcessor2
{
	final void process(Project project, DynamicByteBlob blob)
	{
		if (project == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (blob == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		FieldWriter writer = new FieldWriter(blob.getData());
		processProject(project, writer);
		// Runs only after processProject returns, so the subclass must write everything into the
		// writer and not into the blob directly.
		blob.append(writer.toBytes());
	}

	protected abstract void processProject(Project project, FieldWriter writer);
}
