/*
 * Loads one boolean flag from a JSON file in the Fabric config directory into a static field that
 * the getter returns. initialize first renames a legacy file into place, then writes a default
 * file if none exists and otherwise reads the flag. Read and write failures are logged and leave
 * the field at its current value.
 */
package com.nortador.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortador.Nortador;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;

/** Small configuration for optional NortadorMod behavior. */
public final class NortadorConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Both paths are resolved when the class loads, so FabricLoader must be available before this
	 * class is first used.
	 */
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("soulworksmod.json");
	private static final Path LEGACY_CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("nortador.json");
	/**
	 * Starts true and changes only when initialize finds an existing file that holds the key.
	 */
	private static boolean showSpecialHabitatBlocksInAnalyzer = true;

	private NortadorConfig() {
	}

	public static void initialize() {
		migrateLegacyConfig();
		if (!Files.exists(CONFIG_PATH)) {
			saveDefaults();
			return;
		}
		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			// A root that is not an object, or a value that is not a boolean, throws here or below
			// and lands in the catch, leaving the flag unchanged.
			JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
			if (root.has("showSpecialHabitatBlocksInAnalyzer")) {
				showSpecialHabitatBlocksInAnalyzer = root.get("showSpecialHabitatBlocksInAnalyzer").getAsBoolean();
			}
		} catch (Exception exception) {
			Nortador.LOGGER.warn("Could not read {}; using default soulworksmod settings.", CONFIG_PATH, exception);
		}
	}

	/** Whether the habitat analyzer shows special habitat blocks. */
	public static boolean showSpecialHabitatBlocksInAnalyzer() {
		return showSpecialHabitatBlocksInAnalyzer;
	}

	private static void saveDefaults() {
		JsonObject root = new JsonObject();
		root.addProperty("showSpecialHabitatBlocksInAnalyzer", showSpecialHabitatBlocksInAnalyzer);
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(root, writer);
			}
		} catch (IOException exception) {
			Nortador.LOGGER.warn("Could not create default soulworksmod config at {}.", CONFIG_PATH, exception);
		}
	}

	private static void migrateLegacyConfig() {
		// Migrates only when the new file is absent and the legacy one exists, so an existing new
		// file is left as it is.
		if (Files.exists(CONFIG_PATH) || !Files.exists(LEGACY_CONFIG_PATH)) return;
		try {
			Files.move(LEGACY_CONFIG_PATH, CONFIG_PATH, StandardCopyOption.ATOMIC_MOVE);
		} catch (IOException atomicMoveFailure) {
			// Falls back to a plain move when the atomic move fails. If that also fails, the
			// legacy file stays and initialize writes a default file instead.
			try {
				Files.move(LEGACY_CONFIG_PATH, CONFIG_PATH);
			} catch (IOException moveFailure) {
				Nortador.LOGGER.warn("Could not rename legacy config {} to {}.", LEGACY_CONFIG_PATH, CONFIG_PATH, moveFailure);
			}
		}
	}
}
