/*
 * Turns config entries into player feedback: a sound played at a player's location, and chat
 * messages with color codes and the {player} placeholder filled in.
 */
package me.lanmevan.Mencionar.Manager;

import me.lanmevan.Mencionar.Mencionar;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Manager {

	/**
	 * Read when the Manager is built, so this field is null for an instance created before
	 * onEnable.
	 */
	Mencionar i = Mencionar.getInstance();
	
	public Manager addSound(Player mencionado) {
		// Sound.valueOf throws IllegalArgumentException if Options.Sound is not a constant name of
		// the server's Sound enum.
		mencionado.playSound(mencionado.getLocation(), Sound.valueOf(i.getConfig().getString("Options.Sound")), 10.0F, 1.0F);
		return this;
	}
	
	public Manager sendMessage(Player destinatario, Player p, String path) {
		// Every "&" becomes "§", {player} becomes p's name, and the result goes to destinatario.
		destinatario.sendMessage(i.getConfig().getString(path).replace("&", "§").replace("{player}", p.getName()));
		return this;
	}
	
	
}
