// Stand-in for Forge's Property: one typed value of a configuration file, kept as text.
package net.minecraftforge.common.config;

public class Property {
    final String name;
    final char type;
    String value, defaultValue, comment;
    boolean changed;

    Property(String name, String value, char type) {
        this.name = name;
        this.value = value;
        this.defaultValue = value;
        this.type = type;
    }

    /** The value, or the default when the value is not a whole number. */
    public int getInt() {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return Integer.parseInt(defaultValue);
        }
    }

    public boolean getBoolean() {
        String text = value.trim();
        return text.equalsIgnoreCase("true") || (!text.equalsIgnoreCase("false") && Boolean.parseBoolean(defaultValue));
    }

    public void set(boolean newValue) { set(String.valueOf(newValue)); }

    public void set(int newValue) { set(String.valueOf(newValue)); }

    /**
     * Private here, while Forge's Property offers set(String) publicly.
     */
    private void set(String newValue) {
        changed |= !newValue.equals(value);
        value = newValue;
    }
}
