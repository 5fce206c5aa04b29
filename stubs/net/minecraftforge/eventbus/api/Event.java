// Stand-in for Forge's event bus API, which no registry reachable here serves: the base class of events.
package net.minecraftforge.eventbus.api;

public class Event {
}
