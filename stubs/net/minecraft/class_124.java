// Stand-in for the game's text colours; the console draws none.
package net.minecraft;

public enum class_124 {
	field_1075, field_1080
}
