package net.fabricmc.api;

// Stand-in for the Fabric loader's mod entrypoint.
public interface ModInitializer {
	void onInitialize();
}
