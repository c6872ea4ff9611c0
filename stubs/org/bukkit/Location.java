// Stand-in for the Bukkit API: where a player stands. The stand-in server has no world, so it holds nothing.
package org.bukkit;

public class Location {
}
