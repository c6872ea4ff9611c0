// Stand-in for a Minecraft server and its Bukkit API, not a rebuild of one: it loads the plug-in
// that plugin.yml names and plays the chat lines and commands typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import br.com.devpaulo.legendchat.api.Legendchat;
import br.com.devpaulo.legendchat.api.events.ChatMessageEvent;

public class Server {

	// "NAME: text" or "NAME@CHANNEL: text" for a player, a bare line for the console.
	private static final Pattern LINE = Pattern.compile("(?:(\\w+)(?:@(\\w+))?: )?(.*)");

	private final PrintStream out;
	private final CommandSender console;
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	Server(PrintStream out) {
		this.out = out;
		console = out::println;
		Bukkit.server = this;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	// Arguments: the online players' names, an operator's ending in "*", and --legendchat to load
	// the Legendchat stand-in.
	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, "UTF-8"));
		boolean legendchat = Arrays.asList(args).contains("--legendchat");
		for (String arg : args) {
			if (!arg.startsWith("--")) {
				String name = arg.replace("*", "");
				server.players.put(name, new Player(name, arg.endsWith("*"), server.out));
			}
		}
		if (legendchat) {
			server.pluginManager.enablePlugin("Legendchat", new Legendchat());
		}
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description);
		server.pluginManager.enablePlugin(description.getName(), plugin);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// After each line, the tasks it queued run: one tick.
		for (String line; (line = in.readLine()) != null; server.scheduler.tick()) {
			Matcher m = LINE.matcher(line);
			m.matches();
			String name = m.group(1), channel = m.group(2) == null ? "global" : m.group(2), text = m.group(3);
			CommandSender sender = name == null ? server.console : server.players.get(name);
			if (sender == null) {
				server.out.println("Unknown player " + name);
			} else if (sender == server.console || text.startsWith("/")) {
				String[] words = text.replaceFirst("^/", "").split(" ");
				if (description.getCommands().contains(words[0])) {
					// A command that returns false is answered with its usage, "/" and its name.
					if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
						sender.sendMessage("/" + words[0]);
					}
				} else {
					sender.sendMessage("Unknown command");
				}
			} else if (legendchat) {
				ChatMessageEvent e = new ChatMessageEvent((Player) sender, Legendchat.getChannelManager().getChannelByName(channel), text);
				server.pluginManager.callEvent(e);
				server.out.println("[" + channel + "] <" + name + "> " + e.getMessage());
			} else {
				AsyncPlayerChatEvent e = new AsyncPlayerChatEvent((Player) sender, text);
				server.pluginManager.callEvent(e);
				server.out.println("<" + name + "> " + e.getMessage());
			}
		}
	}
}
