package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;

final class UidKeyMaps
{
    private final IGenericDictionary<Integer, NamePairKey> uidToKey;

    private IGenericDictionary<Integer, NamePairKey> uidToKeyOverride;

    private final IGenericDictionary<Integer, NamePairKey> uidToKeyBackup;

    public UidKeyMaps()
    {
        this.uidToKey = new Dictionary();
        this.uidToKeyOverride = new Dictionary();
        this.uidToKeyBackup = new Dictionary();
    }

    final IGenericDictionary<Integer, NamePairKey> getUidToKey()
    {
        return uidToKey;
    }

    final IGenericDictionary<Integer, NamePairKey> getUidToKeyOverride()
    {
        return uidToKeyOverride;
    }

    final void setUidToKeyOverride(IGenericDictionary<Integer, NamePairKey> value)
    {
        uidToKeyOverride = value;
    }

    final IGenericDictionary<Integer, NamePairKey> getUidToKeyBackup()
    {
        return uidToKeyBackup;
    }
}
