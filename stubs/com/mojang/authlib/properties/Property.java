// Stand-in for Mojang's authlib (com.mojang.authlib.properties.Property); Serializable for the stand-in ItemStack.
package com.mojang.authlib.properties;

import java.io.Serializable;

public class Property implements Serializable {

    private final String name;
    private final String value;
    private final String signature;

    public Property(String name, String value) {
        this(name, value, null);
    }

    public Property(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getSignature() {
        return signature;
    }
}
