// Stand-in for the Fabric loader's API: the config folder is ./config, made when missing.
package net.fabricmc.loader.api;

import java.io.File;
import java.nio.file.Path;

public class FabricLoader {
	public static FabricLoader getInstance() {
		return new FabricLoader();
	}

	public Path getConfigDir() {
		File folder = new File("config");
		folder.mkdirs();
		return folder.toPath();
	}
}
