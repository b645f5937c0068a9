/*
 * Builds a settings object from one TypedSlots set. Margins, font set, section and metadata each
 * wrap one part of the set. hidden records whether the left value has entries, and flags are read
 * from the left key. The constructor then builds a ProjectDataBuffer view from the same set: the
 * count and version from the options, where five fields are located, and a bit mask for each of
 * seven entries of the right value. Every setter is private, so all values are fixed once the
 * constructor returns.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;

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

	/**
	 * Stays an empty Optional unless the left key holds the flags id.
	 */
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
		// Hidden is true when the left value has any entries.
		setHidden(settingsSet.getLeftValue().hasEntries());

		// the flags are only set when the key is present
		Integer[] flags_RefParam = new Integer[]{ 0 };
		// tryGetValue writes into the one-element array; its starting 0 is read even when the key
		// is absent, but it is stored only when hasFlags is true.
		boolean hasFlags = settingsSet.getLeftKey().tryGetValue(255853180, flags_RefParam);
		int flags = flags_RefParam[0];
		if (hasFlags)
		{
			setFlags(new Optional<Integer>(flags));
		}
		// loadView throws when any of its five location ids is in neither the options nor the
		// right key, so construction fails too.
		loadView(settingsSet);
	}

	private ProjectDataBuffer view;

	public final ProjectDataBuffer getView()
	{
		return view;
	}
	private void setView(ProjectDataBuffer value)
	{
		view = value;
	}

	private void loadView(TypedSlots map)
	{
		ProjectDataBuffer view = new ProjectDataBuffer();
		setView(view);
		// Count and version use getValue directly, not the tryGetValue lookup that the location
		// fields go through.
		view.setCount(map.getOptions().getValue(255852596));
		view.setVersion(map.getOptions().getValue(255852597));
		view.setNumberIndex(toLocation(map, 255852811));
		view.setFlagIndex(toLocation(map, 255852690));
		view.setDurationIndex(toLocation(map, 255852691));
		view.setTextIndex(toLocation(map, 255852560));
		view.setStringIndex(toLocation(map, 255852576));
		view.setBinaries(toMask(map.getRightValue().getEntry(255852596)));
		view.setDates(toMask(map.getRightValue().getEntry(255852597)));
		view.setTexts(toMask(map.getRightValue().getEntry(255852560)));
		view.setStrings(toMask(map.getRightValue().getEntry(255852576)));
		view.setNumbers(toMask(map.getRightValue().getEntry(255852811)));
		view.setFlags(toMask(map.getRightValue().getEntry(255852690)));
		view.setDurations(toMask(map.getRightValue().getEntry(255852691)));
	}

	// A field stored in the var data is located by its key, one in the fixed data by its offset.
	private static MatrixSize toLocation(TypedSlots map, int fieldId)
	{
		// Options are checked first, so an id present in both maps resolves to columns; an id
		// found only in the right key gives MatrixSize.ofRows of its value.
		Integer[] res = new Integer[] { 0 };
		if (map.getOptions().tryGetValue(fieldId, res))
		{
			return MatrixSize.ofColumns(res[0]);
		}
		if (map.getRightKey().tryGetValue(fieldId, res))
		{
			return MatrixSize.ofRows(res[0]);
		}
		// An id found in neither map throws an ArgumentException.
		throw new ArgumentException(StringUtil.concat(new String[]{ }), StringDecoder.decode(new byte[] { }));
	}

	private static BitMask2 toMask(BitMask mask)
	{
		// Carries the index and mask over into the BitMask2 form that the view stores.
		return new BitMask2(mask.getIndex(), mask.getMask());
	}
}
