// Stand-in for Mojang's authlib (com.mojang.authlib.GameProfile). Serializable (authlib's is not) so that the
// stand-in ItemStack, which holds it in its SkullMeta, can be Java-serialised.
package com.mojang.authlib;

import java.io.Serializable;
import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

public class GameProfile implements Serializable {

    private final UUID id;
    private final String name;
    private final PropertyMap properties = new PropertyMap();

    public GameProfile(UUID id, String name) {
        if (id == null && (name == null || name.isBlank())) throw new IllegalArgumentException("Name and ID cannot both be blank");
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PropertyMap getProperties() {
        return properties;
    }

    // As authlib: equal by id and name only.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameProfile)) return false;
        GameProfile that = (GameProfile) o;
        return (id == null ? that.id == null : id.equals(that.id)) && (name == null ? that.name == null : name.equals(that.name));
    }

    @Override
    public int hashCode() {
        return 31 * (id == null ? 0 : id.hashCode()) + (name == null ? 0 : name.hashCode());
    }
}
