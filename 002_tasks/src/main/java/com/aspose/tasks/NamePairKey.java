package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ObjectHelper;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;

class NamePairKey
{
    private final String normalizedName;
    private final String name;
   
    public NamePairKey(String name, String normalizedName)
    {
        this.name = name;
        this.normalizedName = normalizedName;
    }
    
    public final boolean keyEquals(NamePairKey other)
    {
        return other != null && StringHelper.areEqual(this.getNormalizedName(), other.getNormalizedName())
            && StringHelper.areEqual(this.getName(), other.getName());
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (ObjectHelper.getType(obj) != BitOps.toType(NamePairKey.class))
            return false;

        else
        {
            return keyEquals((NamePairKey)obj);
        }
    }

    public final String getNormalizedName()
    {
        return normalizedName;
    }

    public final String getName()
    {
        return name;
    }

    @Override
    public int hashCode()
    {
        return 17 + 31 * getNormalizedName().hashCode() + 31 * getName().hashCode();
    }
}
