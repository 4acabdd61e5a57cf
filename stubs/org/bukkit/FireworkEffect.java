// Stand-in for Bukkit's FireworkEffect and its builder.
package org.bukkit;

public final class FireworkEffect {
	public enum Type { BALL_LARGE }

	private final String text;

	private FireworkEffect(String text) { this.text = text; }

	public static Builder builder() { return new Builder(); }

	public String toString() { return text; }

	public static final class Builder {
		private final StringBuilder text = new StringBuilder();

		public Builder withColor(Color color) { text.append(color).append(' '); return this; }
		public Builder with(Type type) { text.append(type).append(' '); return this; }
		public Builder withFlicker() { text.append("flicker "); return this; }
		/**
		 * Builds even with no colour added; Bukkit's build() throws in that case.
		 */
		public FireworkEffect build() { return new FireworkEffect(text.toString().trim()); }
	}
}
