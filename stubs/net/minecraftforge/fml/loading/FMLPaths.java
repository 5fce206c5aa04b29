// Stand-in for Forge's mod loader, which no registry reachable here serves: the game's folders.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	/** The game directory: the directory the game runs in. */
	GAMEDIR;

	public Path get() {
		// Working directory here; Forge takes the game directory from launch arguments.
		return Paths.get("").toAbsolutePath();
	}
}
