package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class ConfigurationSettings
{
	private SnapshotHolder section;

	public final SnapshotHolder getSection()
	{
		return section;
	}
	private void setSection(SnapshotHolder value)
	{
		section = value;
	}

	private HeaderValues fontSet;

	public final HeaderValues getFontSet()
	{
		return fontSet;
	}
	private void setFontSet(HeaderValues value)
	{
		fontSet = value;
	}

	private ProjectBlockSet margins;

	public final ProjectBlockSet getMargins()
	{
		return margins;
	}
	private void setMargins(ProjectBlockSet value)
	{
		margins = value;
	}

	private Optional<Integer> flags = new Optional<Integer>();

	public final Optional<Integer> getFlags()
	{
		return flags.copy();
	}
	private void setFlags(Optional<Integer> value)
	{
		flags = value.copy();
	}

	private boolean hidden;

	public final boolean isHidden()
	{
		return hidden;
	}
	private void setHidden(boolean value)
	{
		hidden = value;
	}

	private RecordHeader metadata;

	public final RecordHeader getMetadata()
	{
		return metadata;
	}
	private void setMetadata(RecordHeader value)
	{
		metadata = value;
	}

	public ConfigurationSettings(TypedSlots settingsSet)
	{
		setMargins(new ProjectBlockSet(settingsSet.getRightValue()));
		setFontSet(new HeaderValues(settingsSet.getRightKey()));
		setSection(new SnapshotHolder(settingsSet.getLeftValue()));
		setMetadata(new RecordHeader(settingsSet.getOptions()));
		setHidden(settingsSet.getLeftValue().hasEntries());

		// the flags are only set when the key is present
		Integer[] flags_RefParam = new Integer[]{ 0 };
		boolean hasFlags = settingsSet.getLeftKey().tryGetValue(255853180, flags_RefParam);
		int flags = flags_RefParam[0];
		if (hasFlags)
		{
			setFlags(new Optional<Integer>(flags));
		}
	}
}
