/*
 * On the mod event bus's common setup, this makes sure a chest loot table file named
 * berezkahousesmall_0.json exists in the lootData folder under the game directory's
 * berezka_plugins/berezka_api path. The setup handler calls the public no-argument entry, which
 * passes a null event to the private worker. The worker returns at once when the file is already
 * present, so an existing file is never overwritten. Otherwise it takes the fixed JSON text from
 * the loot table builder, reformats it through Gson and writes it out. Nothing is cached or shared
 * between calls, so each call repeats the existence check.
 */
package net.mcreator.thelostcityandtacz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.annotation.Nullable;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.commons.io.FileUtils;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RegistryCustomLootData {
	/**
	 * Runs during common setup because the class is registered on the mod event bus; the setup
	 * event itself is not passed on.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		execute();
	}

	/**
	 * Other code can call this entry at any time, and it behaves the same as the setup path,
	 * writing the file only if it is absent.
	 */
	public static void execute() {
		execute(null);
	}

	/**
	 * The event argument is not read anywhere in the body, so null is accepted.
	 */
	private static void execute(@Nullable Event event) {
		{
			// The parent is the lootData folder under the game directory and the child names the
			// file; together they form the only location this class checks and writes.
			File localFile = new File(FMLPaths.GAMEDIR.get().toString() + File.separator + "berezka_plugins" + File.separator + "berezka_api"
					+ File.separator + "lootData", File.separator + "berezkahousesmall_0.json");

			// Only a missing file triggers generation; a file already present, edited or not, is
			// left as it is.
			if (!localFile.exists()) {
				// The JSON is written to a staging file beside it, then moved to the loot file's name.
				File tempFile = new File(localFile.getPath() + ".tmp");
				try {
					// mkdirs creates every missing folder along the parent path and does nothing
					// when they already exist; without it the temp file could not be created in a
					// fresh game directory. If either step throws, the stack trace is printed and
					// the method still goes on to the write.
					localFile.getParentFile().mkdirs();
					tempFile.createNewFile();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
				String jsonContent = generateLootTable();
				// Because the fixed text is parsed and then printed again, the written file's
				// layout comes from Gson's pretty printer, not from the whitespace in the string.
				// A syntax error in the string would surface here as an unchecked Gson exception,
				// outside the surrounding try blocks.
				JsonObject json = JsonParser.parseString(jsonContent).getAsJsonObject();
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				try {
					// An IOException while writing is printed, and the move below is still
					// attempted.
					FileWriter fileWriter = new FileWriter(tempFile);
					fileWriter.write(gson.toJson(json));
					fileWriter.close();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
				try {
					// Apache Commons IO's moveFile gives the temp file the loot file's name. It
					// refuses to replace an existing destination, so if the loot file appeared
					// after the check, the move fails, the error is printed and the .tmp file
					// stays beside it.
					FileUtils.moveFile(tempFile, localFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the same literal on every call: a minecraft:chest loot table with five pools, each
	 * rolled independently. Within a pool, each roll picks one entry with probability equal to its
	 * weight divided by the pool's total weight. For example, the second pool rolls 0 to 1 times
	 * with weights 5, 3, 1, 40 and 40 summing to 89. A roll there yields the
	 * tacz:modern_kinetic_gun carrying GunId tacz:glock_17 with chance 1/89, about 1.1 percent,
	 * and ammo with (3+40)/89, about 48 percent.
	 */
	public static String generateLootTable() {
		// The first pool rolls 1 to 2 times between cobweb and 9mm ammo at weight 40 each, so each
		// roll is an even split. The third, fourth and fifth pools pair cobweb 40 and ammo 40 with
		// baked potato 20, potato 40 and bread 50, giving food chances of 20/100, 40/120 and
		// 50/130 per roll. Ammo stacks get a count from 10 to 50 and an AmmoId tag of tacz:9mm
		// through set_nbt. The set_count functions written without a namespace resolve under
		// minecraft, and random_sequence names the sequence the table draws its randomness from.
		String lootTableJson = "{\n  \"type\": \"minecraft:chest\",\n  "
				+ "\"pools\": [\n    {\n      \"rolls\": {\n        \"min\": 1,\n        \"max\": 2\n      },\n      "
				+ "\"entries\": [\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"minecraft:cobweb\","
				+ "\n          \"weight\": 40,\n          "
				+ "\"functions\": [\n            {\n              \"function\": \"set_count\",\n              "
				+ "\"count\": {\n                \"min\": 1,\n                \"max\": 1\n              }\n            }\n          ]\n        },"
				+ "\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"tacz:ammo\",\n          "
				+ "\"weight\": 40,\n          \"functions\": [\n            {\n              "
				+ "\"function\": \"minecraft:set_count\",\n              \"count\": {\n                "
				+ "\"min\": 10,\n                \"max\": 50\n              }\n            },\n            "
				+ "{\n              \"function\": \"minecraft:set_nbt\",\n              "
				+ "\"tag\": \"{AmmoId: \\\"tacz:9mm\\\"}\"\n            }\n          ]\n        }\n      ]\n    },"
				+ "\n    {\n      \"rolls\": {\n        \"min\": 0,\n        \"max\": 1\n      },\n      "
				+ "\"entries\": [\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"minecraft:iron_ingot\",\n          "
				+ "\"weight\": 5,\n          \"functions\": [\n            {\n              "
				+ "\"function\": \"set_count\",\n              \"count\": {\n                \"min\": 1,\n                "
				+ "\"max\": 2\n              }\n            }\n          ]\n        },\n        {\n          \"type\": \"minecraft:item\",\n          "
				+ "\"name\": \"tacz:ammo\",\n          \"weight\": 3,\n          \"functions\": [\n            {\n              "
				+ "\"function\": \"minecraft:set_count\",\n              \"count\": {\n                \"min\": 10,\n                "
				+ "\"max\": 50\n              }\n            },\n            {\n              \"function\": \"minecraft:set_nbt\",\n              "
				+ "\"tag\": \"{AmmoId: \\\"tacz:9mm\\\"}\"\n            }\n          ]\n        },\n        {\n          \"type\": \"minecraft:item\",\n          "
				+ "\"name\": \"tacz:modern_kinetic_gun\",\n          \"weight\": 1,\n          \"functions\": [\n            {\n              "
				+ "\"function\": \"minecraft:set_nbt\",\n              \"tag\": \"{GunId: \\\"tacz:glock_17\\\"}\"\n            }\n          ]\n        },\n        {\n          "
				+ "\"type\": \"minecraft:item\",\n          \"name\": \"minecraft:cobweb\",\n          \"weight\": 40,\n          \"functions\": [\n            {\n              "
				+ "\"function\": \"set_count\",\n              \"count\": {\n                \"min\": 1,\n                \"max\": 1\n              }\n            }\n          ]\n        },\n        {\n          "
				+ "\"type\": \"minecraft:item\",\n          \"name\": \"tacz:ammo\",\n          \"weight\": 40,\n          \"functions\": [\n            {\n              "
				+ "\"function\": \"minecraft:set_count\",\n              \"count\": {\n                \"min\": 10,\n                \"max\": 50\n              }\n            },\n            {\n              "
				+ "\"function\": \"minecraft:set_nbt\",\n              \"tag\": \"{AmmoId: \\\"tacz:9mm\\\"}\"\n            }\n          ]\n        }\n      ]\n    },\n    {\n      "
				+ "\"rolls\": {\n        \"min\": 1,\n        \"max\": 2\n      },\n      \"entries\": [\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"minecraft:baked_potato\",\n          \"weight\": 20,\n          \"functions\": [\n            {\n              \"function\": \"set_count\",\n              \"count\": {\n                \"min\": 1,\n                \"max\": 5\n              }\n            }\n          ]\n        },\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"minecraft:cobweb\",\n          \"weight\": 40,\n          \"functions\": [\n            {\n              \"function\": \"set_count\",\n              \"count\": {\n                \"min\": 1,\n                \"max\": 1\n              }\n            }\n          ]\n        },\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"tacz:ammo\",\n          \"weight\": 40,\n          \"functions\": [\n            {\n              \"function\": \"minecraft:set_count\",\n              \"count\": {\n                \"min\": 10,\n                \"max\": 50\n              }\n            },\n            {\n              \"function\": \"minecraft:set_nbt\",\n              \"tag\": \"{AmmoId: \\\"tacz:9mm\\\"}\"\n            }\n          ]\n        }\n      ]\n    },\n    {\n      \"rolls\": {\n        \"min\": 1,\n        \"max\": 2\n      },\n      \"entries\": [\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"minecraft:potato\",\n          \"weight\": 40,\n          \"functions\": [\n            {\n              \"function\": \"set_count\",\n              \"count\": {\n                \"min\": 1,\n                \"max\": 5\n              }\n            }\n          ]\n        },\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"minecraft:cobweb\",\n          \"weight\": 40,\n          \"functions\": [\n            {\n              \"function\": \"set_count\",\n              \"count\": {\n                \"min\": 1,\n                \"max\": 1\n              }\n            }\n          ]\n        },\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"tacz:ammo\",\n          \"weight\": 40,\n          \"functions\": [\n            {\n              \"function\": \"minecraft:set_count\",\n              \"count\": {\n                \"min\": 10,\n                \"max\": 50\n              }\n            },\n            {\n              \"function\": \"minecraft:set_nbt\",\n              \"tag\": \"{AmmoId: \\\"tacz:9mm\\\"}\"\n            }\n          ]\n        }\n      ]\n    },\n    {\n      \"rolls\": {\n        \"min\": 1,\n        \"max\": 2\n      },\n      \"entries\": [\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"minecraft:bread\",\n          \"weight\": 50,\n          \"functions\": [\n            {\n              \"function\": \"set_count\",\n              \"count\": {\n                \"min\": 1,\n                \"max\": 5\n              }\n            }\n          ]\n        },\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"minecraft:cobweb\",\n          \"weight\": 40,\n          \"functions\": [\n            {\n              \"function\": \"set_count\",\n              \"count\": {\n                \"min\": 1,\n                \"max\": 1\n              }\n            }\n          ]\n        },\n        {\n          \"type\": \"minecraft:item\",\n          \"name\": \"tacz:ammo\",\n          \"weight\": 40,\n          \"functions\": [\n            {\n              \"function\": \"minecraft:set_count\",\n              \"count\": {\n                \"min\": 10,\n                \"max\": 50\n              }\n            },\n            {\n              \"function\": \"minecraft:set_nbt\",\n              \"tag\": \"{AmmoId: \\\"tacz:9mm\\\"}\"\n            }\n          ]\n        }\n      ]\n    }\n  ],"
				+ "\n  \"random_sequence\": \"berezka_api:chests/berezkahousesmall_0\"\n"
				+ "}\n";
		return lootTableJson;
	}
}
