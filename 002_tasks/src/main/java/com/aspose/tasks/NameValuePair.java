package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;

class NameValuePair 
{
    private final String name;
    private final String value;

    /*package*/ NameValuePair(String name0, String value0)
    {
        name = name0;
        value = value0;
    }

    /*package*/ final String getValue()
    {
        return value == null ? StringHelper.EMPTY : value;
    }

    @Override
    public String toString()
    {
        return StringHelper.concat(new String[]
        {
            name, getValue()
        });
    }
}
