// Stand-in for Forge's ForgeConfigSpec: a config spec built by push/pop/define, kept in a TOML
// file through night-config. Until load() it answers the defaults.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
    private CommentedConfig config = CommentedConfig.inMemory();
    private CommentedFileConfig file;

    /**
     * Reads the file, writing it with the defaults and comments when missing; a value of the wrong
     * type, out of its range or list goes back to its default and the file is saved.
     */
    public void load(Path path) {
        file = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build();
        boolean changed = !Files.exists(path);
        if (!changed) file.load();
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(file.get(value.path))) {
                file.set(value.path, value.defaultValue);
                changed = true;
            }
            file.setComment(value.path, value.comment);
        }
        sectionComments.forEach(file::setComment);
        config = file;
        if (changed) save();
    }

    public void save() {
        if (file == null) return;
        try {
            Files.createDirectories(file.getNioPath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file.save();
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) spec.sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            // Popping with nothing pushed throws IndexOutOfBoundsException here, where Forge's
            // Builder throws IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, v -> v instanceof Boolean, null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue,
                    v -> v instanceof Integer i && i >= min && i <= max, "Range: " + min + " ~ " + max);
        }

        public <T> ConfigValue<T> defineInList(String name, T defaultValue, Collection<? extends T> allowed) {
            return add(new ConfigValue<>(), name, defaultValue, allowed::contains, "Allowed Values: " + String.join(", ",
                    allowed.stream().map(String::valueOf).toList()));
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, Predicate<Object> validator,
                                                    String extra) {
            value.spec = spec;
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.defaultValue = defaultValue;
            value.validator = validator;
            value.comment = extra == null ? comment : comment == null ? extra : comment + "\n" + extra;
            comment = null;
            spec.values.add(value);
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        List<String> path;
        T defaultValue;
        Predicate<Object> validator;
        String comment;

        @SuppressWarnings("unchecked")
        public T get() {
            Object raw = spec.config.get(path);
            return raw == null ? defaultValue : (T) raw;
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }
}
