package com.nortador;

import static com.nortador.registry.ModBlocks.*;
import static com.nortador.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.nortador.registry.ModComponents;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SoulCrucibleTest {
    class_3218 w = new class_3218();
    class_1657 p = ModFixture.player(w, class_1799.field_8037);

    static class_1799 st(class_1792 i, int n) { return new class_1799(i, n); }
    static class_2338 at(int x) { return new class_2338(x, 64, 0); }
    void set(class_2338 pos, class_2248 b) { w.method_8652(pos, b.method_9564(), 3); }
    String line(int n) { return p.messages.get(p.messages.size() - n).getString(); }
    String power(int x) { set(at(x).method_10074(), class_2246.field_10002); return use(x, null); }
    String status(int x) { use(x, null); return line(4) + line(3) + line(2) + line(1); }
    class_1297 mob(int x) { return w.method_8333(p, new class_238(at(x)).method_1014(2), e -> true).getFirst(); }
    void tick(int n) { for (int i = 0; i < n; i++) w.method_18765(() -> true); }
    static class_1799[] zombie(int flesh, int bottles) { return new class_1799[]{im("zombie"), st(FLESH_BIOMASS, flesh), st(MEMORY_BOTTLE, bottles)}; }

    static class_1799 im(String mob) {
        var s = new class_1799(SOUL_IMPRINT);
        s.method_57379(ModComponents.IMPRINT_ENTITY, "minecraft:" + mob);
        return s;
    }

    void load(int x, String key, int v) {
        var nbt = w.method_8321(at(x)).method_38244(null);
        nbt.method_10569(key, v);
        w.method_8321(at(x)).method_58690(nbt, null);
    }

    void crucible(int x, boolean frame, boolean dark, class_1799... in) {
        for (int i = 0; frame && i < 9; i++) set(at(x + i / 3 - 1).method_10069(0, 0, i % 3 - 1), HABITAT_FRAME);
        set(at(x), SOUL_CRUCIBLE);
        if (dark) set(at(x).method_10069(0, 4, 0), HABITAT_FRAME);
        for (class_1799 s : in) use(x, s);
    }

    String use(int x, class_1799 s) {
        p.method_6122(class_1268.field_5808, s == null ? class_1799.field_8037 : s);
        if (s == null) w.method_8320(at(x)).method_55781(w, p, ModFixture.hit(at(x)));
        else w.method_8320(at(x)).method_55780(s, w, p, class_1268.field_5808, ModFixture.hit(at(x)));
        return line(1);
    }

    @Test
    void spawnsTheImprintedZombie() {
        crucible(0, true, true, zombie(10, 2));
        power(0);
        assertSame(ModFixture.ZOMBIE, mob(0).method_5864());
        assertEquals(java.util.Set.of("nortador.spawned", "nortador.colony." + at(0).method_10063()), mob(0).method_5752());
        use(0, st(TUNING_FORK, 1));
        assertEquals("Biomass 5 | Memory 1 | Liquid XP 0 / 400 | Catalyst 0Spawns 1 (echoes 0) | Cooldown 12sA creature took form.", line(3) + line(2) + line(1));
    }

    void fails(int x, String key, class_1799... in) {
        crucible(x, !key.equals("frame"), !key.matches("darkness|verdant_habitat"), in);
        use(x, null);
        String kept = line(3) + "Spawns 0 (echoes 0) | Cooldown 2s";
        assertEquals(class_2561.method_43471("message.nortador.error_" + key).getString(), power(x));
        assertEquals(kept, line(3) + line(2));
    }

    @Test
    void failuresKeepTheSupplies() {
        fails(0, "frame", zombie(10, 2));
        fails(8, "arena", im("wither"));
        fails(12, "darkness", zombie(10, 2));
        fails(16, "biomass", im("zombie"), st(BONE_BIOMASS, 10));
        fails(20, "biomass_amount", zombie(4, 2));
        fails(24, "memory", zombie(10, 0));
        set(at(28).method_10084(), HABITAT_FRAME);
        fails(28, "obstructed", zombie(10, 2));
        fails(36, "verdant_habitat", im("cow"));
        set(at(42), class_2246.field_28681);
        crucible(40, true, false, im("cow"), st(VERDANT_BIOMASS, 3), st(MEMORY_BOTTLE, 1));
        assertEquals("A creature took form.", power(40));
    }

    @Test
    void costRules() {
        crucible(0, true, true, zombie(10, 2));
        load(0, "Adaptation", 1000);
        for (int i = 0; i < 5; i++) use(0, st(EXPERIENCE_BUCKET, 1));
        power(0);
        use(0, st(class_1802.field_8469, 1));
        assertTrue(status(0).contains("Biomass 9 | Memory 2 | Liquid XP 380 / 400"));
        crucible(10, true, true, im("wither"), st(FLESH_BIOMASS, 16), st(MEMORY_BOTTLE, 4));
        set(at(13), RITUAL_ARENA_CORE);
        assertEquals("A ritual soul needs Resonant Residue as catalyst.", power(10));
        use(10, st(RESONANT_RESIDUE, 2));
        tick(40);
        assertTrue(status(10).contains("Biomass 0 | Memory 0 | Liquid XP 0 / 400 | Catalyst 1"));
    }

    @Test
    void colonyUpdateAndNbtRoundTrip() {
        crucible(0, true, true, zombie(10, 2));
        use(0, st(EXPERIENCE_BUCKET, 1));
        use(0, st(RESONANT_RESIDUE, 1));
        load(0, "Instability", 100);
        w.field_9229.method_43052(-1);
        power(0);
        set(at(3), CONTAINMENT_WARD);
        tick(20);
        assertEquals(1, ((class_1309) mob(0)).method_6088().get(class_1294.field_5909).method_5578());
        crucible(20, false, false);
        w.method_8321(at(20)).method_58690(w.method_8321(at(0)).method_38244(null), null);
        assertTrue(status(0).startsWith("Population 1 | Adaptation 1 | Stress 14 | Instability 99"));
        assertEquals(status(0), status(20));
    }

    @Test
    void slotRulesAndSneakingTakeBack() {
        crucible(0, true, true, zombie(10, 1));
        use(0, st(RESONANT_RESIDUE, 1));
        assertEquals("That slot is already occupied.", use(0, im("cow")));
        var be = (class_1278) w.method_8321(at(0));
        for (int s = 0; s < 4; s++) assertEquals(s == 0, be.method_5492(s, im("cow"), null));
        p.method_5660(true);
        for (int s = 3; s >= 0; s--) {
            assertFalse(be.method_5438(s).method_7960());
            use(0, null);
            assertTrue(be.method_5438(s).method_7960());
        }
        assertEquals("The crucible is empty.", use(0, null));
    }
}
