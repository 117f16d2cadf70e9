package net.minecraft;

// Stand-in for the game's damage source.
public class class_1282 {
}
