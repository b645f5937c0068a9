/*
 * Immutable key that pairs a name with a normalized form of it. Two keys are equal only when both
 * strings match, and the hash uses both strings, so keys can index dictionaries.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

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
        return other != null && StringUtil.areEqual(this.getNormalizedName(), other.getNormalizedName())
            && StringUtil.areEqual(this.getName(), other.getName());
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        // Requires the object's type, as ObjectEquality reports it, to be exactly NamePairKey
        // before any field is compared.
        if (ObjectEquality.getType(obj) != TypeUtil.typeOf(NamePairKey.class))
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
        // Weights both fields by 31 so that the hash follows keyEquals, which compares both
        // fields.
        return 17 + 31 * getNormalizedName().hashCode() + 31 * getName().hashCode();
    }
}
