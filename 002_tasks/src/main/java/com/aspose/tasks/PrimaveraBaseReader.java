/*
 * Lists the project uids held in a Primavera source, given as a file path or a stream, and loads
 * one project from that source by uid. The first call that needs the uids runs ensureLoaded, which
 * hands the source to the subclass's readProjectUids, then caches the result for later calls. For
 * a path it opens and disposes a reader around that call; for a stream it reads the stored stream
 * directly. loadProject builds read options carrying the uid, then opens the path again or rewinds
 * the stream to its recorded start, so stream input must be seekable.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;

import java.io.InputStream;
import com.aspose.tasks.private_.collections.ItemList;

public abstract class PrimaveraBaseReader
{
	/**
	 * Starts as an empty list from the private constructor, so it is never null before the first
	 * load replaces it.
	 */
	private com.aspose.tasks.private_.collections.ItemList<Integer> projectUids;
	private String filePath;
	private com.aspose.tasks.private_.io.InputStream2 stream;
	/**
	 * Stream position at construction; loadProject seeks back here because reading the uids moves
	 * the stream on.
	 */
	private long startPosition;
	/**
	 * Set only after ensureLoaded returns, so if reading throws, the next call tries again.
	 */
	private boolean isProjectUidsLoaded = false;

	PrimaveraBaseReader(com.aspose.tasks.private_.io.InputStream2 stream)
	{
		// Chains to the private constructor first so the uid list exists before the null check can
		// throw.
		this();
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.stream = stream;
		this.startPosition = stream.getPosition();
	}

	protected PrimaveraBaseReader(String filePath)
	{
		this();
		if (filePath == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.filePath = filePath;
	}

	protected PrimaveraBaseReader(InputStream stream) {
		this(com.aspose.tasks.private_.io.InputStream2.wrap(stream));
	}

	private PrimaveraBaseReader() {
		setProjectUids(new ItemList<Integer>());
	}

	public final java.util.List<Integer> getProjectUids() {
		ItemList<Integer> projectUids = loadProjectUids();
		return ItemList.toList(projectUids);
	}

	private void setProjectUids(ItemList<Integer> uids) {
		this.projectUids = uids;
	}

	ItemList<Integer> loadProjectUids() {
		if (!isProjectUidsLoaded)
		{
			ensureLoaded();
			isProjectUidsLoaded = true;
		}
		return getCachedProjectUids();
	}

	private ItemList<Integer> getCachedProjectUids() {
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

	/**
	 * Reads uids from a separate stream; it neither uses nor updates the cache or the stored
	 * source.
	 */
	protected java.util.List<Integer> loadFromStream(InputStream stream)
	{
		return ItemList.toList(readProjectUids(com.aspose.tasks.private_.io.InputStream2.wrap(stream)));
	}

	abstract ItemList<Integer> readProjectUids(com.aspose.tasks.private_.io.InputStream2 stream);

	public final Project loadProject(int uid)
	{
			PrimaveraReadOptions opt = new PrimaveraReadOptions();
			opt.setProjectUid(uid);
			LoadOptions params = new LoadOptions(opt);
			if (filePath != null)
			{
				return new Project(filePath, params);
			}
			// A stream that cannot seek cannot be rewound after the uid scan, so loading a project
			// from it fails here.
			if (!stream.canSeek())
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
			stream.seek(startPosition, 0);

			return new Project(stream, params);
	}
}
