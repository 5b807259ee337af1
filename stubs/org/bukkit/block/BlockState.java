// Stand-in for the Bukkit API (org.bukkit.block.BlockState): the state of a block, here only as held
// by an item's BlockStateMeta (a shield's Banner).
package org.bukkit.block;

public interface BlockState {
}
