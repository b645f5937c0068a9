/*
 * Holds three maps from an integer UID to a NamePairKey, all created empty by the constructor. The
 * primary and backup maps stay fixed for the object's lifetime, while the setter can replace the
 * override map. Callers should therefore fetch the override map again after a replacement rather
 * than keep an old reference.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class UidKeyMaps
{
    private final GenericDictionary<Integer, NamePairKey> uidToKey;

    private GenericDictionary<Integer, NamePairKey> uidToKeyOverride;

    private final GenericDictionary<Integer, NamePairKey> uidToKeyBackup;

    public UidKeyMaps()
    {
        this.uidToKey = new Dictionary();
        this.uidToKeyOverride = new Dictionary();
        this.uidToKeyBackup = new Dictionary();
    }

    final GenericDictionary<Integer, NamePairKey> getUidToKey()
    {
        return uidToKey;
    }

    final GenericDictionary<Integer, NamePairKey> getUidToKeyOverride()
    {
        return uidToKeyOverride;
    }

    final void setUidToKeyOverride(GenericDictionary<Integer, NamePairKey> value)
    {
        uidToKeyOverride = value;
    }

    final GenericDictionary<Integer, NamePairKey> getUidToKeyBackup()
    {
        return uidToKeyBackup;
    }
}
