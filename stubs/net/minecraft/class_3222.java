// Stand-in for the game's server player; it prints its messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
	private final GameProfile profile;

	public class_3222(class_1937 world, GameProfile profile) {
		super(world);
		this.profile = profile;
	}

	public class_1937 method_51469() {
		return method_73183();
	}

	public GameProfile method_7334() {
		return profile;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		// Prints instead of sending to the client; overlay is ignored.
		System.out.println("[" + profile.name() + "] " + message);
	}
}
