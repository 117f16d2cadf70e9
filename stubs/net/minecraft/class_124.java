package net.minecraft;

// Stand-in for the game's text colours; the console draws none.
public enum class_124 {
	field_1075, field_1080
}
