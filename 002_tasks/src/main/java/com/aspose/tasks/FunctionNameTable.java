package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.StringHelper;

class FunctionNameTable {

    private static final Dictionary<String, String> functionNames = new Dictionary<>();

    static {
        functionNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        functionNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        functionNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        functionNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        functionNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        functionNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        functionNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
    }

    static String getFunctionText(DateTicks dateTime, String fieldName) {
        String[] formatName = {null};
        boolean found = functionNames.tryGetValue(StringHelper.toLower(fieldName), formatName);
        String name = formatName[0];
        return found ? TaskDateFormatter.formatDate(dateTime.getValue(), 21, name) : null;
    }
}
