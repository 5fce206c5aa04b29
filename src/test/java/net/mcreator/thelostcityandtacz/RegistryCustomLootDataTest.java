/*
 * Tests RegistryCustomLootData in two ways: it checks the shape of the generated loot table JSON,
 * and it runs real game starts in a child JVM. The game-start test runs in a temporary directory
 * and checks that the loot file is written there in pretty-printed form. A second start must leave
 * an edited file as it is.
 */
package net.mcreator.thelostcityandtacz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RegistryCustomLootDataTest {
	@Test
	public void lootTableHasItsPoolsWeightsAndTags() {
		JsonArray pools = JsonParser.parseString(RegistryCustomLootData.generateLootTable()).getAsJsonObject().getAsJsonArray("pools");
		assertEquals(5, pools.size());
		JsonObject second = pools.get(1).getAsJsonObject();
		assertEquals(0, second.getAsJsonObject("rolls").get("min").getAsInt());
		assertEquals(1, second.getAsJsonObject("rolls").get("max").getAsInt());
		int weights = 0;
		for (JsonElement entry : second.getAsJsonArray("entries"))
			weights += entry.getAsJsonObject().get("weight").getAsInt();
		// Every entry in the second pool must carry a weight, or get returns null and the loop
		// throws.
		assertEquals(89, weights);
		JsonObject setNbt = second.getAsJsonArray("entries").get(1).getAsJsonObject().getAsJsonArray("functions").get(1).getAsJsonObject();
		assertEquals("minecraft:set_nbt", setNbt.get("function").getAsString());
		assertEquals("{AmmoId: \"tacz:9mm\"}", setNbt.get("tag").getAsString());
	}

	@Test
	public void gameStartWritesTheLootFileOnceAndKeepsEdits(@TempDir Path gameDir) throws Exception {
		// Resolved against gameDir because the child runs there and FMLPaths.GAMEDIR is the
		// working directory.
		Path lootFile = gameDir.resolve("berezka_plugins/berezka_api/lootData/berezkahousesmall_0.json");
		startGame(gameDir);
		// Re-serialised with pretty printing, so the file must match that layout rather than the
		// raw generated string.
		String expected = new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(RegistryCustomLootData.generateLootTable()));
		assertEquals(expected, Files.readString(lootFile));
		Files.writeString(lootFile, "{}");
		startGame(gameDir);
		assertEquals("{}", Files.readString(lootFile));
	}

	private static void startGame(Path gameDir) throws Exception {
		// The class folder or jar holding RegistryCustomLootData. GameLauncher skips it unless it
		// also holds a @Mod class.
		String mod = Paths.get(RegistryCustomLootData.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		Process game = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-classpath",
				System.getProperty("java.class.path"), "net.minecraftforge.fml.loading.GameLauncher", mod).directory(gameDir.toFile()).inheritIO().start();
		// Any exception escaping GameLauncher gives a nonzero exit and fails the test.
		assertEquals(0, game.waitFor());
	}
}
