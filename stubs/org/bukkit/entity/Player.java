// Stand-in for the Bukkit API: an online player of the stand-in server, whose messages and sounds
// are printed as "[NAME] text".
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private final PrintStream out;
	private final Location location = new Location();

	public Player(String name, boolean op, PrintStream out) {
		this.name = name;
		this.op = op;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	// No plug-in here declares permissions, and an undeclared one is held by operators only.
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println("[" + name + "] sound " + sound);
	}
}
