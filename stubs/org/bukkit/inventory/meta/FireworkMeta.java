// Stand-in for Bukkit's FireworkMeta.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta {
	void addEffects(FireworkEffect... effects);
	void setPower(int power);
}
