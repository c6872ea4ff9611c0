/*
 * Does the same mention handling as the vanilla listener, but for Legendchat's ChatMessageEvent.
 * The sender's own name in the message triggers the error notice and nothing else. Any other
 * online player named in the message gets a sound, a recolored name and the Mencionado notice, and
 * the sender gets the Mencionei notice. The color restored after a highlighted name depends on the
 * channel. The channels named by Options.NameLocal and Options.NameGlobal use CorLocal and
 * CorGlobal, and in any other channel the text is left unchanged while sounds and notices still
 * happen.
 */
package me.lanmevan.Mencionar.Eventos;

import br.com.devpaulo.legendchat.api.Legendchat;
import br.com.devpaulo.legendchat.api.events.ChatMessageEvent;
import br.com.devpaulo.legendchat.channels.types.Channel;

import me.lanmevan.Mencionar.Manager.Manager;
import me.lanmevan.Mencionar.Mencionar;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class LegendChat implements Listener {

	@EventHandler
	public void ChatLegend(ChatMessageEvent e) {

		Manager m = new Manager();
		Mencionar i = Mencionar.getInstance();
		
		Player p = e.getSender();
		
		// Both channels are looked up by their configured names on every message, so renamed
		// channels take effect after a config reload without registering the listener again.
		Channel local = Legendchat.getChannelManager().getChannelByName(i.getConfig().getString("Options.NameLocal"));
		Channel global = Legendchat.getChannelManager().getChannelByName(i.getConfig().getString("Options.NameGlobal"));
		
		if (!i.getConfig().getBoolean("Options.Enabled")) {
			return;
		} else {
			
			// Returning here skips highlighting for everyone, and since the sender's name is then
			// known to be absent, the loop below never matches the sender.
			if (StringUtils.containsIgnoreCase(e.getMessage(), p.getName())) {
				if (i.getConfig().getString("Options.Mencioned").equalsIgnoreCase("DOWN")) {
					Bukkit.getServer().getScheduler().runTaskLater(i, new Runnable() {
						public void run() {
							m.sendMessage(p, p, "Mensagens.Error");
						}
					}, 0L);
				}
				if (i.getConfig().getString("Options.Mencioned").equalsIgnoreCase("UP")) {
					m.sendMessage(p, p, "Mensagens.Error");
				}
				return;
			} else {
				for (Player mencionado : Bukkit.getOnlinePlayers()) {
					if (StringUtils.containsIgnoreCase(e.getMessage(), mencionado.getName())) {
						if (i.getConfig().getBoolean("Options.SoundEnabled")) { m.addSound(mencionado); }
						if (i.getConfig().getString("Options.Mencioned").equalsIgnoreCase("DOWN")) {

								// Example in the local channel with MencionadoCor "&c" and
								// CorLocal "&e": "oi alex" sent while "Alex" is online becomes "oi
								// §cAlex§e"; in the global channel the trailing code would be
								// CorGlobal instead, "§7" by default.
								if (e.getChannel().equals(local)) {
									e.setMessage(StringUtils.replaceIgnoreCase(e.getMessage(), mencionado.getName(), i.getConfig().getString("Options.MencionadoCor").replace("&", "§")+mencionado.getName()+i.getConfig().getString("Options.CorLocal").replace("&", "§")));	
								}
								
								if (e.getChannel().equals(global)) {
									e.setMessage(StringUtils.replaceIgnoreCase(e.getMessage(), mencionado.getName(), i.getConfig().getString("Options.MencionadoCor").replace("&", "§")+mencionado.getName()+i.getConfig().getString("Options.CorGlobal").replace("&", "§")));
								}
							
							// A zero delay still defers the notices to a later tick on the main
							// thread, after this handler returns.
							Bukkit.getServer().getScheduler().runTaskLater(i, new Runnable() {
								public void run() {
									m.sendMessage(p, mencionado, "Mensagens.Mencionei");
									m.sendMessage(mencionado, p, "Mensagens.Mencionado");
								}
							}, 0L);
						}
						// If Options.Mencioned is neither "UP" nor "DOWN", a matched player only
						// gets the sound and the text is not recolored.
						if (i.getConfig().getString("Options.Mencioned").equalsIgnoreCase("UP")) {
							
							if (e.getChannel().equals(local)) {
								e.setMessage(StringUtils.replaceIgnoreCase(e.getMessage(), mencionado.getName(), i.getConfig().getString("Options.MencionadoCor").replace("&", "§")+mencionado.getName()+i.getConfig().getString("Options.CorLocal").replace("&", "§")));	
							}
							
							if (e.getChannel().equals(global)) {
								e.setMessage(StringUtils.replaceIgnoreCase(e.getMessage(), mencionado.getName(), i.getConfig().getString("Options.MencionadoCor").replace("&", "§")+mencionado.getName()+i.getConfig().getString("Options.CorGlobal").replace("&", "§")));
							}
							
							m.sendMessage(p, mencionado, "Mensagens.Mencionei");
							m.sendMessage(mencionado, p, "Mensagens.Mencionado");
						}
					}
				}
				return;
			}
		}
		
	}
}
