// Stand-in for Minecraft's MutableText (intermediary class_5250).
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private static final Map<String, Map<String, String>> LANG = new HashMap<>();
    private final String literal, key;
    private final Object[] args;
    public final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.formatting.addAll(formatting);
        return copy;
    }

    // Like the game's TranslatableTextContent: %s and %1$s, %% for a percent sign; a bad pattern shows as it is.
    @Override
    public String getString() {
        if (key == null) return literal;
        String pattern = translate(key);
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String replacement;
            if (m.group(2).equals("%")) replacement = "%";
            else if (m.group(2).equals("s")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (i < 0 || i >= args.length) return pattern;
                replacement = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
            } else return pattern;
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        return m.appendTail(out).toString();
    }

    // assets/<ns>/lang/en_us.json, where ns is the key's second segment ("message.nortador.x").
    private static synchronized String translate(String key) {
        String[] parts = key.split("\\.");
        // A key with no dot stays untranslated here, as does a key defined only in another
        // namespace's file, while the game merges the lang files of every namespace into one
        // table.
        return parts.length < 2 ? key : LANG.computeIfAbsent(parts[1], class_5250::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> lang = new HashMap<>();
        try (InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                        .forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return lang;
    }
}
