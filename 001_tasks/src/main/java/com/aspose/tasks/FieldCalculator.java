/*
 * Binds an item type code to one of the field tables held by the FieldRegistry singleton, chosen
 * once in the constructor, and serves item reads and the kind index from that table. The base type
 * is given uid.copy() rather than the caller's uid.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

class FieldCalculator extends ItemType {
	/**
	 * Table picked by the constructor; codes 20 to 22 select none and leave it null.
	 */
	private ItemMap calculator;

	FieldCalculator(int code, CalendarUid uid) {
		super(code, uid.copy());

		switch (code) {
		case 0:
			calculator = FieldRegistry.getInstance().getTaskTable();
			break;
		case 1:
			calculator = FieldRegistry.getInstance().getProjectTable();
			break;
		case 2:
			calculator = FieldRegistry.getInstance().getExtendedTable();
			break;
		case 3:
			calculator = FieldRegistry.getInstance().getResourceTable();
			break;
		case 4:
			calculator = FieldRegistry.getInstance().getAssignmentTable();
			break;
		case 5:
			calculator = FieldRegistry.getInstance().getResourceAssignmentExtTable();
			break;
		case 6:
			calculator = FieldRegistry.getInstance().getCalendarTable();
			break;
		case 17:
			calculator = FieldRegistry.getInstance().getTaskTable();
			break;
		case 18:
			calculator = FieldRegistry.getInstance().getResourceTable();
			break;
		case 19:
			calculator = FieldRegistry.getInstance().getAssignmentTable();
			break;
		case 20:
		case 21:
		case 22:
			break;
		// Any code not listed ends construction with a ProjectOnlineException whose message names
		// the code through ContourTypeRegistry.
		default:
			throw new ProjectOnlineException(StringUtil.format(StringDecoder.decode(new byte[]{}),
					EnumHelper.getName(ContourTypeRegistry.class, code)));
		}
	}

	@Override
	int getKind() {
		// Code 1 reports the extended table's index with bit 0x200000 set, not the project table
		// it reads from; an index of 3 yields 0x200003.
		if (getCode() != 1) {
			return computeKind();
		}
		return FieldRegistry.getInstance().getExtendedTable().getIndex() | 0x200000;
	}

	@Override
	int computeKind() {
		return calculator.getIndex();
	}

	@Override
	CustomFieldInfo readItem(int index) throws Exception {
		return calculator.getItem(index);
	}

	@Override
	boolean isHidden() {
		// Codes 2, 3 and 4 are hidden; every other code is shown.
		if (getCode() == 4 || getCode() == 3) {
			return true;
		} else if (getCode() == 2) {
			return true;
		}
		return false;
	}
}
