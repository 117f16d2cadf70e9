package net.minecraft;

// Stand-in for the game's scoreboard objective.
public record class_266(String name) {
}
