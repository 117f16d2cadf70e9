package net.minecraft;

// Stand-in for the game's registry access.
public interface class_7157 {
}
