// Stand-in for the game's server.
package net.minecraft.server;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_269;
import net.minecraft.class_3324;

/**
 * Holds only four parts, unlike the game's much larger server class.
 */
public record MinecraftServer(class_269 method_3845, class_3324 method_3760, class_2170 method_3734, class_2168 method_3739) {
}
