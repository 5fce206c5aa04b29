/*
 * Marks the mod's entry class, which the loader constructs once at game start.
 */
package net.mcreator.thelostcityandtacz;

import net.minecraftforge.fml.common.Mod;

@Mod("thelostcityandtacz")
public class TheLostCityAndTaczMod {
}
