// Stand-in for the 1.8.8 server's firework, which is also its own meta; prints itself when its meta is set.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftFirework extends CraftEntity implements Firework, FireworkMeta {
	private final List<FireworkEffect> effects = new ArrayList<>();
	private int power;

	public CraftFirework(Location location) { super("firework", location); }

	public FireworkMeta getFireworkMeta() { return this; }

	public void setFireworkMeta(FireworkMeta meta) { say("launched at " + location + ": " + effects + " power " + power); }

	public void addEffects(FireworkEffect... effects) { this.effects.addAll(Arrays.asList(effects)); }

	public void setPower(int power) { this.power = power; }
}
