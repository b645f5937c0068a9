package com.aspose.tasks;

import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.helpers.FieldNameTable;
import com.aspose.tasks.private_.units.CodeFourUnitType;
import com.aspose.tasks.private_.units.CodeOneUnitType;
import com.aspose.tasks.private_.units.CodeThreeUnitType;
import com.aspose.tasks.private_.units.CodeTwoUnitType;
import com.aspose.tasks.private_.units.CodeZeroUnitType;
import com.aspose.tasks.private_.units.UnitType;

class TimeUnitCodes {
    public static final String defaultName = StringDecoder.decode(new byte[]{});
    private static final FieldNameTable codeMap = new FieldNameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    public static String nameOf(int code) {
        switch (code) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            default:
                throw new TasksException(StringUtils.concat(new String[]{}));
        }
    }

    public static int codeOf(String name) {
        switch (codeMap.indexOf(name)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw new TasksException(StringUtils.concat(new String[]{}));
        }
    }

    public static UnitType getUnitType(int unit) {
        switch (unit) {
            case 0:
                return CodeZeroUnitType.getInstance();
            case 1:
                return CodeOneUnitType.getInstance();
            case 2:
                return CodeTwoUnitType.getInstance();
            case 3:
                return CodeThreeUnitType.getInstance();
            case 4:
                return CodeFourUnitType.getInstance();
            default:
                throw new TasksException(StringUtils.concat(new String[]{}));
        }
    }
}
