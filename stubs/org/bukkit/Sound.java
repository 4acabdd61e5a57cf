// Stand-in for Bukkit's Sound: the names that config.yml and sounds.yml use.
package org.bukkit;

public enum Sound { LEVEL_UP, ORB_PICKUP, ENDERMAN_TELEPORT }
