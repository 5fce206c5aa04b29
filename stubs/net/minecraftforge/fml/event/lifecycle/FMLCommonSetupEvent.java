// Stand-in for Forge's mod loader, which no registry reachable here serves: posted once on the mod bus at common setup.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * Empty, unlike Forge's, which offers enqueueWork for main-thread tasks.
 */
public class FMLCommonSetupEvent extends Event {
}
