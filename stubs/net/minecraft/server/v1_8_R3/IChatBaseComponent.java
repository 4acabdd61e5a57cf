// Stand-in for the 1.8.8 server's chat text: JSON chat text, parsed with Gson.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {

	class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			final JsonElement text = JsonParser.parseString(json);
			return new IChatBaseComponent() {
				public String toString() { return text.toString(); }
			};
		}
	}
}
