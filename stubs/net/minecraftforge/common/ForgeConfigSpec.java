// Stand-in for Forge's ForgeConfigSpec: a TOML config file read and written with night-config.
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

public final class ForgeConfigSpec {

    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private final List<IntValue> values = new ArrayList<>();
    // Null until a file is loaded.
    private CommentedConfig config;

    /** A missing file is first written with every default and comment, so a user has one to edit. */
    public void load(Path file) {
        CommentedFileConfig c = CommentedFileConfig.builder(file, TomlFormat.instance())
            .preserveInsertionOrder()
            .onFileNotFound((missing, format) -> {
                Files.createDirectories(missing.getParent());
                return false;
            })
            .build();
        boolean fresh = Files.notExists(file);
        c.load();
        if (fresh) {
            values.forEach(v -> c.set(v.path, v.def));
            comments.forEach(c::setComment);
            // Written directly: the file config's own save leaves a writer thread behind.
            TomlFormat.instance().createWriter().write(c, file, WritingMode.REPLACE);
        }
        config = c;
    }

    public static final class Builder {

        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment(path);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            IntValue v = new IntValue(spec, valuePath, def, min, max);
            spec.values.add(v);
            takeComment(valuePath);
            return v;
        }

        public ForgeConfigSpec build() {
            return spec;
        }

        private void takeComment(List<String> at) {
            if (comment != null) spec.comments.put(List.copyOf(at), comment);
            comment = null;
        }
    }

    public static final class IntValue {

        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final int def;
        private final int min;
        private final int max;

        private IntValue(ForgeConfigSpec spec, List<String> path, int def, int min, int max) {
            this.spec = spec;
            this.path = path;
            this.def = def;
            this.min = min;
            this.max = max;
        }

        /** A value that is missing, not an integer or out of range reads as the default. */
        public int get() {
            if (spec.config == null) throw new IllegalStateException("Config not loaded: " + path);
            return spec.config.get(path) instanceof Integer i && i >= min && i <= max ? i : def;
        }
    }
}
