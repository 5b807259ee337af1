// Stand-in for NBT-API (de.tr7zw.nbtapi.NBTType): the tag types the stand-in item can hold, and End for none.
package de.tr7zw.nbtapi;

public enum NBTType {
    NBTTagEnd, NBTTagByte, NBTTagShort, NBTTagInt, NBTTagLong, NBTTagFloat, NBTTagDouble, NBTTagString
}
