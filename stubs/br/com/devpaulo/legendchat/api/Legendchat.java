// Stand-in for the Legendchat plug-in and its API, with the channels "global" and "local".
package br.com.devpaulo.legendchat.api;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

import br.com.devpaulo.legendchat.channels.types.Channel;

public class Legendchat extends JavaPlugin {

	private static final ChannelManager channelManager = new ChannelManager();

	public static ChannelManager getChannelManager() {
		return channelManager;
	}

	public static class ChannelManager {

		private final Map<String, Channel> channels = new HashMap<>();

		ChannelManager() {
			channels.put("global", new Channel());
			channels.put("local", new Channel());
		}

		// Null when there is no channel of that name.
		public Channel getChannelByName(String name) {
			return channels.get(name);
		}
	}
}
