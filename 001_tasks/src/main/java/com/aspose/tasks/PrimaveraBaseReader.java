package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 Represents a universal reader of Primavera file.

 */
public abstract class PrimaveraBaseReader {
	/**
	 Initializes a new instance of the {@link PrimaveraBaseReader} class and file path based.

 	 @param filePath The string that is a valid path to file.
	 */
	protected PrimaveraBaseReader(String filePath) {
		this();
		if (filePath == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.filePath = filePath;
	}

	/**
	 Initializes a new instance of the {@link PrimaveraBaseReader} class and file stream based.

  	 @param stream The <see cref="T:java.io.InputStream" />.
	 */
	protected PrimaveraBaseReader(InputStream stream) {
		this(com.aspose.tasks.private_.io.InputStream2.wrap(stream));
	}

	/**
	 Initializes a new instance of the {@link PrimaveraBaseReader} class and file stream based.

 	 @param stream The <see cref="T:InputStream2" />.
	 */
	PrimaveraBaseReader(com.aspose.tasks.private_.io.InputStream2 stream) {
		this();
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.stream = stream;
		streamPosition = stream.getPosition();
	}

	/**
	 Initializes a new instance of the {@link PrimaveraBaseReader} class.

*/
	private PrimaveraBaseReader() {
		setProjectUids(new com.aspose.tasks.private_.collections.ItemList<Integer>());
	}

	/**
	 Returns a list of project informations from the <strong>PMDB</strong>, <strong>PMXML</strong> or <strong>XER</strong> file.

 	 @return a list of ProjectInfo values
	 */
	
	
	public final List<PrimaveraProjectInfo> getProjectInfos() {
		return com.aspose.tasks.private_.collections.ItemList.toList(getProjectInfoList());
	}
	private void setProjectInfos(com.aspose.tasks.private_.collections.ItemList<PrimaveraProjectInfo> value) {
		projectInfos = value;
	}

	/**
	 Returns a list of project informations from the <strong>PMDB</strong>, <strong>PMXML</strong> or <strong>XER</strong> file.
	 @return The list of project informations.
	 */
	com.aspose.tasks.private_.collections.ItemList<PrimaveraProjectInfo> getProjectInfoList() {
		if (!loaded)
		{
			loadProjectData();
			loaded = true;
		}

		return getProjectInfoStore();
	}

	private com.aspose.tasks.private_.collections.ItemList<PrimaveraProjectInfo> getProjectInfoStore() {
		return projectInfos;
	}

	/**
	 Return the list of uids of all projects in primavera project file.

 	 @return The list of project uid values
	 */
	
	
	public final List<Integer> getProjectUids() {
		return com.aspose.tasks.private_.collections.ItemList.toList(getProjectUidList());
	}
	private void setProjectUids(com.aspose.tasks.private_.collections.ItemList<Integer> value) {
		projectUids = value;
	}

	/**
	 Return the list of uids of all projects in primavera project file.

 	 @return The list of project uid values
	 */
	com.aspose.tasks.private_.collections.ItemList<Integer> getProjectUidList() {
		if (!loaded)	{
			loadProjectData();
			loaded = true;
		}

		return getProjectUidStore();
	}

	private com.aspose.tasks.private_.collections.ItemList<Integer> getProjectUidStore() {
		return projectUids;
	}

	private void populateProjectUids() {
		setProjectUids(new com.aspose.tasks.private_.collections.ItemList<Integer>(getProjectInfoStore().size()));
		Iterator iterator = getProjectInfoStore().iterator();
		try {
			while (iterator.hasNext()) {
				PrimaveraProjectInfo primaveraProjectInfo = (PrimaveraProjectInfo) iterator.next();
				getProjectUidStore().addItem(primaveraProjectInfo.getUid());
			}
		} finally {
			// the iterator may hold resources that must be released
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private void loadProjectData() {

		if (filePath != null)
		{
			// opens the existing file for reading (mode 3, access 1)
			com.aspose.tasks.private_.io.FileStream fileStream = new com.aspose.tasks.private_.io.FileStream(filePath, 3, 1);
			try {
				setProjectInfos(parseProjects(fileStream));
				populateProjectUids();
			} finally {
				fileStream.dispose();
			}
		}
		else
		{
			setProjectInfos(parseProjects(stream));
			populateProjectUids();
		}
	}

	/**
	 Reading the data on projects from the input stream.

 	 @param stream The <see cref="T:java.io.InputStream" />.
	 @return The list of project informations.
	 */
	
	
	
	
	protected List<PrimaveraProjectInfo> loadFromStream(InputStream stream) {
		return com.aspose.tasks.private_.collections.ItemList.toList(parseProjects(com.aspose.tasks.private_.io.InputStream2.wrap(stream)));
	}

	abstract com.aspose.tasks.private_.collections.ItemList<PrimaveraProjectInfo> parseProjects(com.aspose.tasks.private_.io.InputStream2 stream);

	/**
	 Loads the specified Primavera project.

 	 @param projectUid The Primavera project uid.
	 @return The Project instance.
	 */
	
	
	
	public final Project loadProject(int projectUid) {
		PrimaveraReadOptions readOptions = new PrimaveraReadOptions();
		readOptions.setProjectUid(projectUid);
		LoadOptions loadOpt = new LoadOptions(readOptions);
		if (filePath != null)
		{
			return new Project(filePath, loadOpt);
		}

		if (!stream.canSeek())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// rewind to where the stream was when the reader was created
		stream.seek(streamPosition, 0);
		return new Project(stream, loadOpt);
	}

	private com.aspose.tasks.private_.io.InputStream2 stream;
	private long streamPosition;

	private String filePath;
	private com.aspose.tasks.private_.collections.ItemList<PrimaveraProjectInfo> projectInfos;
	private com.aspose.tasks.private_.collections.ItemList<Integer> projectUids;
	private boolean loaded;

}
