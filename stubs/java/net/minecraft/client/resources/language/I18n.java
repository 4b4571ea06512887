// Stand-in for Minecraft's I18n: English texts from assets/<namespace>/lang/en_us.json on the
// classpath, %s and %d filled from the arguments in order; an unknown key shows as itself.
package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public final class I18n {
    private static final Map<String, String> TEXTS = new HashMap<>();

    private I18n() {}

    /** Reads the language files of the given namespaces. */
    public static void load(Collection<String> namespaces) {
        try {
            for (String namespace : namespaces) {
                // Reads en_us only, whatever language is chosen.
                Enumeration<URL> files = I18n.class.getClassLoader()
                        .getResources("assets/" + namespace + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        TEXTS.putAll(new Gson().<Map<String, String>>fromJson(reader,
                                new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String m_118938_(String key, Object... args) {
        String pattern = TEXTS.getOrDefault(key, key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // Only %s, %d and %% are filled; positional markers such as %1$s, which Minecraft
            // fills, are not filled here.
            if (c == '%' && i + 1 < pattern.length()) {
                char kind = pattern.charAt(++i);
                if (kind == '%') {
                    out.append('%');
                    continue;
                }
                if ((kind == 's' || kind == 'd') && next < args.length) {
                    Object arg = args[next++];
                    out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
                    continue;
                }
                out.append('%');
            }
            out.append(c);
        }
        return out.toString();
    }
}
