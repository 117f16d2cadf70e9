package net.minecraft;

// Stand-in for the game's scoreboard display slots.
public enum class_8646 {
	field_45158
}
