// Stand-in for Forge's Configuration: reads and writes a file of categories holding typed properties.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private boolean changed;

    /**
     * Nothing is read here, unlike Forge, whose constructor loads the file at once; call load()
     * before reading values.
     */
    public Configuration(File file) { this.file = file; }

    public ConfigCategory getCategory(String name) { return categories.computeIfAbsent(name, ConfigCategory::new); }

    /** The property, made with its default (which changes the file) when the file has none. */
    private Property get(String name, String category, String defaultValue, char type, String comment) {
        ConfigCategory cat = getCategory(category);
        Property prop = cat.get(name);
        if (prop == null) {
            prop = new Property(name, defaultValue, type);
            cat.properties.put(name, prop);
            changed = true;
        }
        prop.defaultValue = defaultValue;
        prop.comment = comment;
        return prop;
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        return get(name, category, String.valueOf(defaultValue), 'B', comment).getBoolean();
    }

    /** The stored value kept in min..max; the default when absent or not a number. */
    public int getInt(String name, String category, int defaultValue, int min, int max, String comment) {
        return Math.max(min, Math.min(max, get(name, category, String.valueOf(defaultValue), 'I', comment).getInt()));
    }

    public boolean hasChanged() {
        if (changed) return true;
        for (ConfigCategory cat : categories.values())
            for (Property prop : cat.properties.values()) if (prop.changed) return true;
        return false;
    }

    /** Reads the file anew, dropping what was held; a missing file holds nothing. */
    public void load() {
        categories.clear();
        changed = false;
        // A missing file is left missing here, while Forge's load creates its folder and an empty
        // file.
        if (!file.exists()) return;
        try {
            ConfigCategory cat = null;
            for (String raw : Files.readAllLines(file.toPath())) {
                String line = raw.trim();
                int eq = line.indexOf('=');
                if (line.endsWith("{")) cat = getCategory(line.substring(0, line.length() - 1).trim());
                else if (line.equals("}")) cat = null;
                else if (cat != null && eq > 2 && line.charAt(1) == ':' && !line.startsWith("#")) {
                    String name = line.substring(2, eq);
                    cat.properties.put(name, new Property(name, line.substring(eq + 1), line.charAt(0)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        for (ConfigCategory cat : categories.values()) {
            out.append('\n').append(cat.name).append(" {\n");
            for (Property prop : cat.properties.values()) {
                if (prop.comment != null) out.append("    # ").append(prop.comment).append('\n');
                out.append("    ").append(prop.type).append(':').append(prop.name).append('=').append(prop.value).append("\n\n");
                prop.changed = false;
            }
            out.append("}\n");
        }
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }
}
