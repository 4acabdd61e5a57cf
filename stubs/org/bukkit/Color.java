// Stand-in for Bukkit's Color: the two colours the plugin's firework takes.
package org.bukkit;

public final class Color {
	public static final Color GRAY = new Color("GRAY"), BLUE = new Color("BLUE");
	private final String name;

	private Color(String name) { this.name = name; }

	public String toString() { return name; }
}
