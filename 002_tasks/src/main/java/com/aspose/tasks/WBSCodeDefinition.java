/*
 * Builds and parses WBS code text from a code prefix and a collection of per-level masks.
 * buildTaskCode walks up from a task's parent to the level just below the root, pushing each
 * ancestor's WBS level and outline level onto a stack. It then pops them, nearest the root first,
 * and appends each level followed by a mask's separator. parseCode splits a dot-separated numeric
 * code and formats every part through the mask at its position. Both methods work on a snapshot
 * copy of the masks and fall back to a default mask when a level has none.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Collections.Generic.Stack;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Defines a WBS code format.
*/
public class WBSCodeDefinition {
	/** 
	 Collection of masks for the different outline levels.
	*/
	private WBSCodeMaskCollection maskCollection;
	
	private String codePrefix;
	
	private boolean generateWBSCode;
	
	private boolean verifyUniqueness;

	public WBSCodeDefinition() {
		this.setCodePrefix(StringUtil.EMPTY);
		this.setCodeMaskCollection(new WBSCodeMaskCollection());
	}

	final NameValuePair buildTaskCode(Task task) {
		Stack<LevelEntry> outlineLevelValues = new Stack<LevelEntry>();
		String wbsLevel = task.getTypedAttribute(String.class,
				Tsk.WBS_LEVEL.Clone());
		Task parentTask = task.getParentTask();
		// The task must have a parent, or this call fails. The loop stops at the ancestor whose
		// parent is null, so the root task itself is never added.
		while (parentTask.getParentTask() != null) {
			String parentWbs = parentTask.getTypedAttribute(String.class,
					Tsk.WBS_LEVEL.Clone());
			LevelEntry levelEntry = new LevelEntry();
			levelEntry.setWbsLevel(parentWbs);
			levelEntry
					.setOutlineLevel(((Integer) parentTask.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue());
			outlineLevelValues.push(levelEntry);
			parentTask = parentTask.getParentTask();
		}

		// A snapshot list, so later edits to the collection don't change this pass.
		ItemList<WBSCodeMask> masks = this.getCodeMaskCollection().copyItems();

		TextBuilder sb = new TextBuilder(this.getCodePrefix());
		while (outlineLevelValues.size() > 0) {
			LevelEntry levelEntry = (LevelEntry) outlineLevelValues.pop();
			sb.append(levelEntry.getWbsLevel());
			// The separator comes from the mask indexed by the ancestor's outline level. If no
			// mask sits at that index, a default mask is used instead.
			sb.append(((levelEntry.getOutlineLevel() < masks.size()) ? masks.get(levelEntry.getOutlineLevel()) : new WBSCodeMask())
					.getSeparator());
		}

		// The name holds the prefix plus the ancestors' levels and separators; the value holds the
		// task's own WBS level.
		return new NameValuePair(sb.toString(), wbsLevel);
	}

	final NameValuePair parseCode(String wbsCode) {
		if (wbsCode == null) {
			return null;
		}

		// This one marker input yields only the prefix, with no formatted value.
		if (StringUtil.areEqual(wbsCode, StringDecoder.decode(new byte[]{-117}))) {
			return new NameValuePair(this.getCodePrefix(), null);
		}

		// Each part must parse as an integer for IntParser.
		String[] taskCodeParts = StringUtil.split(wbsCode, '.');
		ItemList<WBSCodeMask> masks = this.getCodeMaskCollection().copyItems();
		String wbsFormatted = null;
		TextBuilder status = new TextBuilder(this.getCodePrefix());
		for (int i = 0; i < taskCodeParts.length; i++) {
			// A default mask (sequence 0, length 0) formats as plain decimal, so 12 gives "12" and
			// 0 gives an empty string.
			WBSCodeMask mask = i < masks.size() ? masks.get(i) : new WBSCodeMask();
			int idx = IntParser.parse(taskCodeParts[i]);
			// The last part is kept apart from the prefix text. For example, "3.2" gives a name of
			// prefix + format(3) + separator and a value of format(2).
			if (i == (taskCodeParts.length - 1)) {
				wbsFormatted = mask.formatIndex(idx);
				break;
			} else {
				status.append(mask.formatIndex(idx));
				status.append(mask.getSeparator());
			}
		}

		return new NameValuePair(status.toString(), wbsFormatted);
	}

	public final WBSCodeMaskCollection getCodeMaskCollection() {
		return maskCollection;
	}

	final void setCodeMaskCollection(WBSCodeMaskCollection value) {
		maskCollection = value;
	}

	/** 
	 Prefix for the leading WBS level.
	*/
	public final String getCodePrefix() {
		return codePrefix;
	}

	public final void setCodePrefix(String value) {
		codePrefix = value;
	}

	/** 
	 Specifies whether the WBS code is computed automatically.
	*/
	public final boolean getGenerateWBSCode() {
		return generateWBSCode;
	}

	public final void setGenerateWBSCode(boolean value) {
		generateWBSCode = value;
	}

	/** 
	 Specifies whether verifies uniqueness of manually entered wbs labels. Default is @false.
	*/
	public final boolean getVerifyUniqueness() {
		return verifyUniqueness;
	}

	public final void setVerifyUniqueness(boolean value) {
		verifyUniqueness = value;
	}

	private static final NameTable marker = new NameTable(StringDecoder.decode(new byte[]{-117}));

	/**
	 * Carries one ancestor's level text and outline level from the upward walk to the output loop.
	 */
	private static class LevelEntry {
		private int outlineLevel;

		public final int getOutlineLevel() {
			return outlineLevel;
		}

		public final void setOutlineLevel(int value) {
			outlineLevel = value;
		}

		private String wbsLevel;

		public final String getWbsLevel() {
			return wbsLevel;
		}

		public final void setWbsLevel(String value) {
			this.wbsLevel = value;
		}
	}
}
