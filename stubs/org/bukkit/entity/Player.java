// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends Entity, CommandSender {
	String getName();
	boolean hasPlayedBefore();
	void playSound(Location location, Sound sound, float volume, float pitch);
	void playEffect(Location location, Effect effect, int data);
	void setHealth(double health);
	void setMaxHealth(double health);
	void setFoodLevel(int level);
	void setLevel(int level);
	Collection<PotionEffect> getActivePotionEffects();
	void removePotionEffect(PotionEffectType type);
	PlayerInventory getInventory();
	Inventory getEnderChest();
	EntityEquipment getEquipment();
	Spigot spigot();

	class Spigot {
		public void respawn() {
			throw new UnsupportedOperationException();
		}
	}
}
