// Stand-in for the Bukkit API: a few of the sounds a server plays.
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_BLOCK_PLING, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP
}
