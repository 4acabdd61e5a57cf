// Stand-in for the 1.8.8 server's EntityPlayer: the player's connection.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public PlayerConnection playerConnection;

	public EntityPlayer(String name) { playerConnection = new PlayerConnection(name); }
}
