// Stand-in for the 1.8.8 server's title packet.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	/**
	 * The 1.8.8 server also has TIMES, CLEAR and RESET.
	 */
	public enum EnumTitleAction { TITLE, SUBTITLE }

	private final EnumTitleAction action;
	private final IChatBaseComponent text;
	private final int fadeIn, stay, fadeOut;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.text = text;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}

	public String toString() { return action + " " + text + " (" + fadeIn + ", " + stay + ", " + fadeOut + ")"; }
}
