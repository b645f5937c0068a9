package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

import java.io.InputStream;
import java.util.List;

/**
 Represents a reader of XER file.

 */
public final class PrimaveraXerReader extends PrimaveraBaseReader {
	/**
	 Initializes a new instance of the {@link PrimaveraXerReader} class and file path based.

 	 @param xerFilePath The string that is a valid path to XER file.
	 */
	public PrimaveraXerReader(String xerFilePath) {
		super(xerFilePath);

	}

	/**
	 Initializes a new instance of the {@link PrimaveraXerReader} class and file stream based.

 	 @param stream The <see cref="T:java.io.InputStream" />.
	 */
	public PrimaveraXerReader(InputStream stream) {
		this(com.aspose.tasks.private_.io.InputStream2.wrap(stream));

	}

	/**
	 Initializes a new instance of the {@link PrimaveraXerReader} class and file stream based.

 	 @param stream The <see cref="T:InputStream2" />.
	 */
	PrimaveraXerReader(com.aspose.tasks.private_.io.InputStream2 stream) {
		super(stream);

	}

	/**
	 Reading the data on projects from the input stream.

 	 @param stream The <see cref="T:java.io.InputStream" />.
	 @return The list of project informations.
	 */
	
	
	
	@Override
	protected List<PrimaveraProjectInfo> loadFromStream(InputStream stream) {
		return com.aspose.tasks.private_.collections.ItemList.toList(parseProjects(com.aspose.tasks.private_.io.InputStream2.wrap(stream)));
	}

	@Override
	com.aspose.tasks.private_.collections.ItemList<PrimaveraProjectInfo> parseProjects(com.aspose.tasks.private_.io.InputStream2 stream) {
		com.aspose.tasks.private_.collections.ItemList<PrimaveraProjectInfo> projects;
		com.aspose.tasks.private_.io.StreamReader reader = new com.aspose.tasks.private_.io.StreamReader(stream);
		String str = reader.readLine();
		if (str == null || !StringUtil.startsWith(str, StringDecoder.decode(new byte[]{}), (short)2))
		{
			throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
		}

		// skip lines until the marker line or the end of the stream
		while ((str = reader.readLine()) != null && !StringUtil.startsWith(str, StringDecoder.decode(new byte[]{})))
		{
		}

		DurationParser2 durParse = new DurationParser2(com.aspose.tasks.private_.globalization.CultureInfo.getInvariantCulture(), false);
		ValueList properties = new ValueList(durParse, reader.readLine());
		int uidIndex = properties.getValues().indexOf(StringDecoder.decode(new byte[]{}));
		int nameIndex = properties.getValues().indexOf(StringDecoder.decode(new byte[]{}));
		int exportFlagIndex = properties.getValues().indexOf(StringDecoder.decode(new byte[]{}));
		projects = new com.aspose.tasks.private_.collections.ItemList<PrimaveraProjectInfo>();
		ValueList valueList = new ValueList(durParse, reader.readLine());
		while (valueList.getValueCount() == 3)
		{
			projects.addItem(new PrimaveraProjectInfo(valueList.getCountValue(uidIndex), valueList.getStringValue(nameIndex), valueList.hasValue(exportFlagIndex)));
			valueList = new ValueList(durParse, reader.readLine());
		}

		return projects;
	}


}
