package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.ItemList2;
import com.aspose.tasks.private_.io.EntryStream;

import java.io.InputStream;

public abstract class PrimaveraBaseReader
{
	private com.aspose.tasks.private_.collections.ItemList2<Integer> projectUids;
	private String filePath;
	private com.aspose.tasks.private_.io.EntryStream stream;
	private long startPosition;
	private boolean isProjectUidsLoaded = false;

	PrimaveraBaseReader(com.aspose.tasks.private_.io.EntryStream stream)
	{
		this();
		if (stream == null)
		{
			throw new ArgumentNullException(ExceptionLocalizer.getLocaleString(new byte[]{}));
		}
		this.stream = stream;
		this.startPosition = stream.getPosition();
	}

	protected PrimaveraBaseReader(String filePath)
	{
		this();
		if (filePath == null)
		{
			throw new ArgumentNullException(ExceptionLocalizer.getLocaleString(new byte[]{}));
		}
		this.filePath = filePath;
	}

	protected PrimaveraBaseReader(InputStream stream) {
		this(com.aspose.tasks.private_.io.EntryStream.fromInputStream(stream));
	}

	private PrimaveraBaseReader() {
		setProjectUids(new ItemList2<Integer>());
	}

	public final java.util.List<Integer> getProjectUids() {
		ItemList2<Integer> projectUids = loadProjectUids();
		return ItemList2.toList(projectUids);
	}

	private void setProjectUids(ItemList2<Integer> uids) {
		this.projectUids = uids;
	}

	ItemList2<Integer> loadProjectUids() {
		if (!isProjectUidsLoaded)
		{
			ensureLoaded();
			isProjectUidsLoaded = true;
		}
		return getCachedProjectUids();
	}

	private ItemList2<Integer> getCachedProjectUids() {
		return projectUids;
	}

	private void ensureLoaded()
	{
		if (filePath != null)
		{
			// open the existing file for reading
			com.aspose.tasks.private_.io.FileEntryStream reader = new com.aspose.tasks.private_.io.FileEntryStream(filePath, 3, 1);
			try
			{
				setProjectUids(readProjectUids(reader));
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}
		else
		{
			setProjectUids(readProjectUids(stream));
		}
	}

	protected java.util.List<Integer> loadFromStream(InputStream stream)
	{
		return ItemList2.toList(readProjectUids(com.aspose.tasks.private_.io.EntryStream.fromInputStream(stream)));
	}

	abstract ItemList2<Integer> readProjectUids(com.aspose.tasks.private_.io.EntryStream stream);

	public final Project loadProject(int uid)
	{
			PrimaveraReadOptions opt = new PrimaveraReadOptions();
			opt.setProjectUid(uid);
			LoadOptions params = new LoadOptions(opt);
			if (filePath != null)
			{
				return new Project(filePath, params);
			}
			if (!stream.canSeek())
			{
				throw new InvalidOperationException(ExceptionLocalizer.getLocaleString(new byte[]{}));
			}
			stream.seek(startPosition, 0);

			return new Project(stream, params);
	}
}
