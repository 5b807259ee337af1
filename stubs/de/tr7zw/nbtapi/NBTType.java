// Stand-in for NBT-API (de.tr7zw.nbtapi.NBTType): the tag types UtilM reads.
package de.tr7zw.nbtapi;

public enum NBTType {
    NBTTagByte, NBTTagShort, NBTTagInt, NBTTagLong, NBTTagFloat, NBTTagDouble, NBTTagString
}
