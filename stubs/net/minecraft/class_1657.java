// Stand-in for the game's player.
package net.minecraft;

public class class_1657 {
	private final class_1937 world;

	public class_1657(class_1937 world) {
		this.world = world;
	}

	public class_1937 method_73183() {
		return world;
	}
}
