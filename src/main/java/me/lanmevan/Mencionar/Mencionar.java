/*
 * Acts as the plugin entry point. onEnable publishes the singleton, fills in missing config
 * sections, and registers exactly one chat listener: the Legendchat one when that plugin is
 * loaded, else the vanilla one. The /mencionar command reloads the config for players holding the
 * configured permission. The listeners and Manager read all settings through
 * getInstance().getConfig().
 */
package me.lanmevan.Mencionar;

import me.lanmevan.Mencionar.Eventos.Evento;
import me.lanmevan.Mencionar.Eventos.LegendChat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Mencionar extends JavaPlugin {

	/**
	 * getInstance returns null until onEnable has run.
	 */
	private static Mencionar instance;
	
	public static Mencionar getInstance() {
		return instance;
	}

	boolean LegendChat = false;

	@Override
	public void onEnable() {

		getServer().getConsoleSender().sendMessage("§7§m-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		getServer().getConsoleSender().sendMessage("");
		getServer().getConsoleSender().sendMessage("§aO plugin Mentions foi iniciado com sucesso!");
		getServer().getConsoleSender().sendMessage("§fPlugin criado por: §cFulano");
		getServer().getConsoleSender().sendMessage("§fVersion §f" + getDescription().getVersion());
		getServer().getConsoleSender().sendMessage("");
		getServer().getConsoleSender().sendMessage("§7§m-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");

		// Set before the listeners are registered, so every handler and every Manager sees a
		// non-null instance.
		instance = this;

		loadConfiguration();
		
		// Legendchat is looked up by name only at enable time, so adding or removing it later
		// changes nothing until the next enable.
		if (Bukkit.getServer().getPluginManager().getPlugin("Legendchat") != null) {
			LegendChat = true;
		}

		if (LegendChat) {
			getServer().getPluginManager().registerEvents(new LegendChat(), this);
			getServer().getConsoleSender().sendMessage("§c[Mention] §eLegendchat§f encontrado e hookado!");
		} else {
			getServer().getPluginManager().registerEvents(new Evento(), this);
			getServer().getConsoleSender().sendMessage("§c[Mention] §eLegendchat§f nao foi encontrado, continuando mesmo assim.");
		}

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Console and other non-player senders get false, which Bukkit treats as a failed command
		// and answers with the usage text.
		if (!(sender instanceof Player)) {
			return false;
		} else {

			Player p = (Player) sender;

			if (cmd.getName().equalsIgnoreCase("mencionar")) {
				// The permission node itself comes from config, "mencionar.admin" by default.
				if (!p.hasPermission(getConfig().getString("Options.Permission"))) {
					p.sendMessage(getConfig().getString("Mensagens.Permission").replace("&", "§").replace("{player}", p.getName()));
				} else {
					// The confirmation is sent before reloadConfig runs; the reload re-reads the
					// file but does not run loadConfiguration again.
					p.sendMessage(getConfig().getString("Mensagens.Reload").replace("&", "§").replace("{player}", p.getName()));
					reloadConfig();
				}
			}

		}

		return true;
	}

	public void loadConfiguration() {
        // saveDefaultConfig writes the bundled config.yml only when no config file exists yet, and
        // copyDefaults makes later saves include default keys.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        // Defaults are written per section only when the whole section is missing; a present
        // section lacking a single key is left as it is.
        if (getConfig().getConfigurationSection("Options") == null) {
            getConfig().createSection("Options");
            getConfig().set("Options.Enabled",true);
            getConfig().set("Options.Permission","mencionar.admin");
            getConfig().set("Options.MencionadoCor", "&c");
            getConfig().set("Options.CorChat", "&e");
            getConfig().set("Options.Mencioned","DOWN");
            getConfig().set("Options.SoundEnabled",true);
            getConfig().set("Options.Sound", "ENTITY_EXPERIENCE_ORB_PICKUP");
            getConfig().set("Options.NameLocal","local");
            getConfig().set("Options.CorLocal", "&e");
            getConfig().set("Options.NameGlobal","global");
            getConfig().set("Options.CorGlobal","&7");
            saveConfig();
        }

        if (getConfig().getConfigurationSection("Mensagens") == null) {
        	getConfig().createSection("Mensagens");
            getConfig().set("Mensagens.Mencionei","&2Você mencionou o player &f{player}");
            getConfig().set("Mensagens.Mencionado","&2Você foi mencionado por &f{player}");
            getConfig().set("Mensagens.Reload","&7A &cconfig&7 foi recarregada com sucesso!");
            getConfig().set("Mensagens.Error","&7Você não pode mencionar você mesmo!");
            getConfig().set("Mensagens.Permission","&7Você não tem permissão para executar esse comando!");
            saveConfig();
        }
    }
}
