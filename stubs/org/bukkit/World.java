// Stand-in for Bukkit's World.
package org.bukkit;

import org.bukkit.entity.Entity;

/**
 * Far fewer methods than Bukkit's World.
 */
public interface World {
	String getName();
	void playEffect(Location location, Effect effect, int data);
	<T extends Entity> T spawn(Location location, Class<T> clazz);
}
