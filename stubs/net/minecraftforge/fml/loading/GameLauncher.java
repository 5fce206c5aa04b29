// Stand-in for the game and Forge's mod loader, which are not rebuilt here. Run in the game
// directory with each mod's class folder or jar as an argument, it does the host's part of a game
// start and no more: it finds the mod classes by their annotations, constructs each @Mod class,
// then posts one FMLCommonSetupEvent to the @SubscribeEvent methods of the classes marked
// @Mod.EventBusSubscriber on the MOD bus. A location holding no @Mod class is no mod and is skipped.
package net.minecraftforge.fml.loading;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class GameLauncher {
	public static void main(String[] args) throws Exception {
		List<Class<?>> modBusSubscribers = new ArrayList<>();
		for (String arg : args) {
			Path location = Paths.get(arg).toAbsolutePath();
			Path root = Files.isDirectory(location) ? location : FileSystems.newFileSystem(location).getPath("/");
			ClassLoader loader = new URLClassLoader(new URL[] { location.toUri().toURL() }, GameLauncher.class.getClassLoader());
			List<Class<?>> mods = new ArrayList<>();
			List<Class<?>> subscribers = new ArrayList<>();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
					String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
					Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
					// The annotation alone makes a mod here; Forge also requires a mods.toml
					// entry.
					if (type.isAnnotationPresent(Mod.class))
						mods.add(type);
					Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
					if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD)
						subscribers.add(type);
				}
			}
			for (Class<?> mod : mods)
				mod.getConstructor().newInstance();
			if (!mods.isEmpty())
				modBusSubscribers.addAll(subscribers);
		}
		FMLCommonSetupEvent event = new FMLCommonSetupEvent();
		for (Class<?> subscriber : modBusSubscribers)
			for (Method method : subscriber.getMethods())
				if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
						&& method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
					method.invoke(null, event);
	}
}
