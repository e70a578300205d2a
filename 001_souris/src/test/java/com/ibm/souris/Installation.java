package com.ibm.souris;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.eclipse.core.runtime.Platform;

/**
 * The tests run in the bin folder of a copy of the stand-in installation: reset() restores that
 * copy from stubs/installation, as the build made it (with stubs/installation5.7 over it when
 * 5.7 is set), and activates the plug-in as the IDE does.
 */
public class Installation {
	public static void reset() throws IOException {
		// The working directory is the installation's bin folder, so its parent is the root.
		File root = new File("..").getCanonicalFile();
		Path source = Paths.get(System.getProperty("souris.installation.source"));
		Path target = root.toPath();
		// Only top-level folders the source also has are wiped; other entries in the root survive.
		String[] folders = source.toFile().list();
		for (int i = 0; i < folders.length; i++) {
			Path folder = target.resolve(folders[i]);
			// the working directory and the built wcs.jar stay
			if (!folders[i].equals("bin") && !folders[i].equals("AppServer") && Files.isDirectory(folder, java.nio.file.LinkOption.NOFOLLOW_LINKS))
				try (Stream<Path> paths = Files.walk(folder)) {
					// Reverse order puts each entry before its folder, so every folder is already
					// empty when it is deleted.
					paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
				}
		}
		// For 5.7, the folder named like the source with 5.7 appended, e.g. stubs/installation5.7,
		// is copied over it afterwards.
		copy(source, target);
		// a 5.7 installation's own files over the 5.6 ones
		if ("5.7".equals(System.getProperty("com.ibm.souris.Version")))
			copy(Paths.get(source + "5.7"), target);
		Platform.getPlugin(SourisPlugin.PLUGIN_ID);
	}

	private static void copy(Path source, Path target) throws IOException {
		try (Stream<Path> paths = Files.walk(source)) {
			for (Path from : (Iterable<Path>) paths::iterator) {
				Path to = target.resolve(source.relativize(from).toString());
				// ISO-8859-1 maps every byte to one char and back, so only the java.home
				// placeholder changes and binary files come through intact.
				if (Files.isDirectory(from))
					Files.createDirectories(to);
				else
					Files.write(to, new String(Files.readAllBytes(from), StandardCharsets.ISO_8859_1).replace("@java.home@", System.getProperty("java.home")).getBytes(StandardCharsets.ISO_8859_1));
			}
		}
	}

	public static String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}
}
