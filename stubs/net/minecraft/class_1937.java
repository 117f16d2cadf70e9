// Stand-in for the game's world, on the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public record class_1937(MinecraftServer method_8503) {
	public boolean method_8608() {
		return false;
	}
}
