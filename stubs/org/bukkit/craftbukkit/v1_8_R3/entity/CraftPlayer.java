// Stand-in for the 1.8.8 server's player: prints what is done to the player; an op has every permission.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftPlayer extends CraftEntity implements Player {
	private final EntityPlayer handle;
	public final List<PotionEffect> effects = new ArrayList<>();
	public boolean op, playedBefore, dead;
	private double health = 20, maxHealth = 20;

	public CraftPlayer(String name, Location location) {
		super(name, location);
		handle = new EntityPlayer(name);
	}

	public EntityPlayer getHandle() { return handle; }

	public String getName() { return name; }

	public void sendMessage(String message) { say("message " + message); }

	/**
	 * Any permission is granted to an op and none to anyone else, unlike Bukkit, which checks each
	 * permission's attachments and default.
	 */
	public boolean hasPermission(String permission) { return op; }

	public boolean hasPlayedBefore() { return playedBefore; }

	public boolean isDead() { return dead; }

	public void playSound(Location location, Sound sound, float volume, float pitch) { say("sound " + sound); }

	public void playEffect(Location location, Effect effect, int data) { say("effect " + effect); }

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		}
		this.health = health;
		say("health " + health);
	}

	/**
	 * No check that the value is above zero here, unlike CraftBukkit, which throws for zero or
	 * less.
	 */
	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
		say("max health " + maxHealth);
	}

	public void setFoodLevel(int level) { say("food " + level); }

	public void setLevel(int level) { say("level " + level); }

	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects); }

	public void removePotionEffect(PotionEffectType type) {
		effects.removeIf(effect -> effect.getType().getName().equals(type.getName()));
		say("potion effect removed " + type.getName());
	}

	public PlayerInventory getInventory() { return () -> say("inventory cleared"); }

	public Inventory getEnderChest() { return () -> say("ender chest cleared"); }

	public EntityEquipment getEquipment() { return () -> say("equipment cleared"); }

	public Spigot spigot() {
		return new Spigot() {
			public void respawn() {
				dead = false;
				health = maxHealth;
				say("respawn");
			}
		};
	}
}
