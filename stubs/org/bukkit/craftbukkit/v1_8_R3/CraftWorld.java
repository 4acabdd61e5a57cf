// Stand-in for the 1.8.8 server's one world, "world": prints its effects and spawns fireworks.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftFirework;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;

public class CraftWorld implements World {

	public String getName() { return "world"; }

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("[world] effect " + effect + " at " + location);
	}

	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		// Only fireworks can be spawned here; Bukkit's spawn accepts other entity classes too.
		if (clazz != Firework.class) {
			throw new IllegalArgumentException("Cannot spawn " + clazz.getSimpleName());
		}
		return clazz.cast(new CraftFirework(location));
	}
}
