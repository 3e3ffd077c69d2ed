/*
 * Tests loading of the mod config from soulworksmod.json in the loader's config directory. A lone
 * legacy nortador.json is moved to the new name, and a missing file is written with the default.
 * The new file wins when both exist, and an unreadable file keeps the last value. The setting's
 * effect shows as the habitat line in a blaze analysis.
 */
package com.nortador;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortador.config.NortadorConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NortadorConfigTest {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("soulworksmod.json");
    static final Path LEGACY = CONFIG.resolveSibling("nortador.json");

    static void write(Path path, boolean show) throws Exception {
        Files.writeString(path, "{\"showSpecialHabitatBlocksInAnalyzer\": " + show + "}");
    }

    static boolean blazeHabitatShown() {
        // A blaze report has four lines only when the habitat line is shown.
        return ImprintAnalyzerTest.analyze(ImprintAnalyzerTest.imprint("minecraft:blaze")).size() == 4;
    }

    @AfterEach
    void restore() throws Exception {
        Files.deleteIfExists(LEGACY);
        write(CONFIG, true);
        NortadorConfig.initialize();
    }

    @Test
    void legacyFileIsRenamedAndItsFalseHidesTheHabitatLine() throws Exception {
        assertTrue(blazeHabitatShown());
        // With only the legacy file holding false, that file is gone after loading. Its value now
        // sits in the new file, and the habitat line is hidden.
        Files.deleteIfExists(CONFIG);
        write(LEGACY, false);
        NortadorConfig.initialize();
        assertFalse(Files.exists(LEGACY));
        assertTrue(Files.readString(CONFIG).contains("false"));
        assertFalse(blazeHabitatShown());
    }

    @Test
    void defaultsNewFileWinsAndUnreadableFileKeepsTheValue() throws Exception {
        Files.deleteIfExists(CONFIG);
        NortadorConfig.initialize();
        assertTrue(Files.readString(CONFIG).contains("true"));
        // The legacy false is ignored, and the file kept, while the new file exists. The last load
        // keeps the earlier false after reading malformed JSON.
        write(LEGACY, false);
        NortadorConfig.initialize();
        assertTrue(NortadorConfig.showSpecialHabitatBlocksInAnalyzer());
        assertTrue(Files.exists(LEGACY));
        write(CONFIG, false);
        NortadorConfig.initialize();
        Files.writeString(CONFIG, "{not json");
        NortadorConfig.initialize();
        assertFalse(NortadorConfig.showSpecialHabitatBlocksInAnalyzer());
    }
}
