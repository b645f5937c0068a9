package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

class FieldCalculator extends ItemType {
	private FieldTable calculator;

	FieldCalculator(int code, CalendarUid uid) {
		super(code, uid.copy());

		switch (code) {
		case 0:
			calculator = CustomFieldRegistry.getInstance().getTaskTable();
			break;
		case 1:
			calculator = CustomFieldRegistry.getInstance().getProjectTable();
			break;
		case 2:
			calculator = CustomFieldRegistry.getInstance().getExtendedTable();
			break;
		case 3:
			calculator = CustomFieldRegistry.getInstance().getResourceTable();
			break;
		case 4:
			calculator = CustomFieldRegistry.getInstance().getAssignmentTable();
			break;
		case 5:
			calculator = CustomFieldRegistry.getInstance().getResourceAssignmentExtTable();
			break;
		case 6:
			calculator = CustomFieldRegistry.getInstance().getCalendarTable();
			break;
		case 17:
			calculator = CustomFieldRegistry.getInstance().getTaskTable();
			break;
		case 18:
			calculator = CustomFieldRegistry.getInstance().getResourceTable();
			break;
		case 19:
			calculator = CustomFieldRegistry.getInstance().getAssignmentTable();
			break;
		case 20:
		case 21:
		case 22:
			break;
		default:
			throw new ProjectOnlineException(StringUtil.format(StringDecoder.decode(new byte[]{}),
					EnumHelper.getName(ContourTypeRegistry.class, code)));
		}
	}

	@Override
	int getKind() {
		if (getCode() != 1) {
			return computeKind();
		}
		return CustomFieldRegistry.getInstance().getExtendedTable().getIndex() | 0x200000;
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
		if (getCode() == 4 || getCode() == 3) {
			return true;
		} else if (getCode() == 2) {
			return true;
		}
		return false;
	}
}
