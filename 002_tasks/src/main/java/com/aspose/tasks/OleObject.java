/*
 * Holds one embedded OLE object: its id, storage name, icon flag, file details, raw bytes and the
 * view it belongs to. Public getters expose only part of it, and all setters are package-private,
 * so only code in this package fills an instance.
 */
package com.aspose.tasks;

/**
 * Represents an OLE object embedded in a project.
 */
public class OleObject
{
	private int id;
	private String objectName;
	private boolean displayAsIcon;
	private String name;
	private String fileFormat;
	private String applicationName;
	private String fullPath;
	private String label;
	private String temporaryFile;
	/**
	 * The array is held by reference, and getContent returns that same array, so changes made
	 * through either side are seen by the object.
	 */
	private byte[] content;
	private int viewUid;
	private View view;

	public final int getId()
	{
		return id;
	}

	final void setId(int value)
	{
		id = value;
	}

	final String getObjectName()
	{
		return objectName;
	}

	final void setObjectName(String value)
	{
		objectName = value;
	}

	final boolean getDisplayAsIcon()
	{
		return displayAsIcon;
	}

	final void setDisplayAsIcon(boolean value)
	{
		displayAsIcon = value;
	}

	/**
	 * Gets the name of the storage that holds the object in the project file.
	 */
	final String getStorageName()
	{
		// Returns the same field as getObjectName, so the two names always agree.
		return objectName;
	}

	final void setName(String value)
	{
		name = value;
	}

	public final String getFileFormat()
	{
		return fileFormat;
	}

	final void setFileFormat(String value)
	{
		fileFormat = value;
	}

	final void setApplicationName(String value)
	{
		applicationName = value;
	}

	public final String getFullPath()
	{
		return fullPath;
	}

	final void setFullPath(String value)
	{
		fullPath = value;
	}

	public final String getLabel()
	{
		return label;
	}

	final void setLabel(String value)
	{
		label = value;
	}

	final String getTemporaryFile()
	{
		return temporaryFile;
	}

	final void setTemporaryFile(String value)
	{
		temporaryFile = value;
	}

	public final byte[] getContent()
	{
		return content;
	}

	final void setContent(byte[] value)
	{
		content = value;
	}

	final int getViewUid()
	{
		return viewUid;
	}

	final void setViewUid(int value)
	{
		// viewUid and view are set separately, and setting one never updates the other.
		viewUid = value;
	}

	final void setView(View value)
	{
		view = value;
	}
}
