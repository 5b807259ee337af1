// Stand-in for WorldEdit (com.sk89q.worldedit.WorldEdit): the singleton that hands out edit sessions.
package com.sk89q.worldedit;

public class WorldEdit {
    private static final WorldEdit instance = new WorldEdit();
    private final EditSessionFactory editSessionFactory = new EditSessionFactory();

    private WorldEdit() {
    }

    public static WorldEdit getInstance() {
        return instance;
    }

    public EditSessionFactory getEditSessionFactory() {
        return editSessionFactory;
    }
}
