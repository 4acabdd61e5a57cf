// Stand-in for the 1.8.8 server's entity: where it is, printing what is done to it.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public abstract class CraftEntity implements Entity {
	protected final String name;
	public Location location;

	protected CraftEntity(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public void say(String what) { System.out.println("[" + name + "] " + what); }

	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
	}

	public World getWorld() { return location.getWorld(); }

	public boolean teleport(Location location) {
		this.location = location;
		say("teleport " + location);
		return true;
	}

	public void setFireTicks(int ticks) { say("fire ticks " + ticks); }

	/**
	 * Always false in this stub, unlike CraftBukkit, which reports whether the entity has died.
	 */
	public boolean isDead() { return false; }
}
