// Stand-in for Mojang's authlib (com.mojang.authlib.properties.Property); Serializable for the stand-in ItemStack.
package com.mojang.authlib.properties;

import java.io.Serializable;

public class Property implements Serializable {

    private final String value;

    // the name is only the key the PropertyMap holds it under
    public Property(String name, String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
