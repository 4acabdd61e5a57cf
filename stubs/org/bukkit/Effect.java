// Stand-in for Bukkit's Effect: ENDER_SIGNAL and the names that config.yml and effects.yml use.
package org.bukkit;

public enum Effect { ENDER_SIGNAL, MOBSPAWNER_FLAMES }
