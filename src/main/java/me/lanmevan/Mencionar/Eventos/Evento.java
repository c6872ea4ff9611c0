/*
 * Highlights mentions of online players in vanilla chat. A message containing the sender's own
 * name only earns the sender an error notice. Otherwise every online player named in the message
 * gets a sound, a recolored name and a notice, and the sender gets a matching notice.
 * Options.Mencioned picks the timing of notices: "DOWN" defers them to a zero-tick scheduler task,
 * while "UP" sends them inside the handler.
 */
package me.lanmevan.Mencionar.Eventos;

import me.lanmevan.Mencionar.Manager.Manager;
import me.lanmevan.Mencionar.Mencionar;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Evento implements Listener {

	@EventHandler
	public void PlayerChat(AsyncPlayerChatEvent e) {

		Manager m = new Manager();

		Player p = e.getPlayer();
		Mencionar i = Mencionar.getInstance();

		if (!i.getConfig().getBoolean("Options.Enabled")) {
			return;
		} else {

			// A match here ends handling without highlighting anyone; the event is not cancelled,
			// so the message itself still goes out. Because this returns, the loop below can never
			// select the sender.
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
							// Example: with MencionadoCor "&c" and CorChat "&e", player "Steve"
							// and message "hi steve", the result is "hi §cSteve§e"; every
							// case-insensitive hit is replaced with the real-cased name, and the
							// chat color is restored after it.
							e.setMessage(StringUtils.replaceIgnoreCase(e.getMessage(), mencionado.getName(), i.getConfig().getString("Options.MencionadoCor").replace("&", "§")+mencionado.getName()+i.getConfig().getString("Options.CorChat").replace("&", "§")));
							// Even with delay 0 the task runs on a later tick on the main thread,
							// after this handler has returned.
							Bukkit.getServer().getScheduler().runTaskLater(i, new Runnable() {
								public void run() {
									m.sendMessage(p, mencionado, "Mensagens.Mencionei");
									m.sendMessage(mencionado, p, "Mensagens.Mencionado");
								}
							}, 0L);
						}
						if (i.getConfig().getString("Options.Mencioned").equalsIgnoreCase("UP")) {
							e.setMessage(StringUtils.replaceIgnoreCase(e.getMessage(), mencionado.getName(), i.getConfig().getString("Options.MencionadoCor").replace("&", "§")+mencionado.getName()+i.getConfig().getString("Options.CorChat").replace("&", "§")));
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
