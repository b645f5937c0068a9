/*
 * Holds a name and a value and renders them joined with no separator. A null value is read as the
 * empty string by both getValue and toString.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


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
        return value == null ? StringUtil.EMPTY : value;
    }

    @Override
    public String toString()
    {
        return StringUtil.concat(new String[]
        {
            name, getValue()
        });
    }
}
