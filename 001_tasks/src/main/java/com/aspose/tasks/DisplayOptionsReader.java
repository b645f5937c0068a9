/*
 * Copies three display settings from a map of byte slices keyed by integer ids into a Project. A
 * key that is missing leaves its setting untouched.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class DisplayOptionsReader {
	public final void readDisplayOptions(final Project projectInstance, final GenericDictionary<Integer, ByteSlice> data) {
		{
			// tryGetValue fills the holder array as an out parameter; its content is read only
			// when the lookup succeeds.
			final ByteSlice[] valueHolder = new ByteSlice[] { new ByteSlice() };
			final boolean result = data.tryGetValue(0x3400009, valueHolder);
			final ByteSlice value = valueHolder[0];
			if (result) {
				final ByteSlice s = value.copy();
				// True only when the 16-bit value at offset 0 equals 1; for example, 2 gives
				// false.
				final boolean showSummary = (int) ByteWriter.readUInt16At(s, 0) == 1;
				projectInstance.getDisplayOptions().setShowProjectSummaryTask(showSummary);
				// The same flag is stored both in the display options and as a project property.
				projectInstance.set(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone(), showSummary);
			}

		}
		{
			final ByteSlice[] valueHolder = new ByteSlice[] { new ByteSlice() };
			final boolean result = data.tryGetValue(0x3400012, valueHolder);
			final ByteSlice value = valueHolder[0];
			if (result) {
				final ByteSlice s = value.copy();
				projectInstance.getDisplayOptions().setUnderlineHyperlinks((int) ByteWriter.readUInt16At(s, 0) == 1);
			}

		}
		{
			final ByteSlice[] valueHolder = new ByteSlice[] { new ByteSlice() };
			final boolean result = data.tryGetValue(0x3400007, valueHolder);
			final ByteSlice value = valueHolder[0];
			if (result) {
				final ByteSlice s = value.copy();
				projectInstance.setDefaultViewName(ByteWriter.readString(s));
			}

		}
	}
}
