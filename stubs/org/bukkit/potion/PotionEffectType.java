// Stand-in for Bukkit's PotionEffectType: a type known by its name.
package org.bukkit.potion;

public abstract class PotionEffectType {
	public abstract String getName();

	public static PotionEffectType getByName(final String name) {
		return new PotionEffectType() {
			public String getName() { return name; }
		};
	}
}
