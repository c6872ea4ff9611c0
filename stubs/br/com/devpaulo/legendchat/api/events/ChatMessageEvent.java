// Stand-in for the Legendchat plug-in's API: a chat line on a channel, which listeners may rewrite
// before it is shown.
package br.com.devpaulo.legendchat.api.events;

import org.bukkit.entity.Player;

import br.com.devpaulo.legendchat.channels.types.Channel;

public class ChatMessageEvent {

	private final Player sender;
	private final Channel channel;
	private String message;

	public ChatMessageEvent(Player sender, Channel channel, String message) {
		this.sender = sender;
		this.channel = channel;
		this.message = message;
	}

	public Player getSender() {
		return sender;
	}

	public Channel getChannel() {
		return channel;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
