// Stand-in for the Legendchat plug-in's API: a chat channel, known by the name the channel manager
// keeps it under.
package br.com.devpaulo.legendchat.channels.types;

public class Channel {
}
