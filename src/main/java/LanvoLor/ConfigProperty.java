package LanvoLor;

/**
 * A config property given as "Name=Value".
 */
public class ConfigProperty {

    private final String name;
    private final String value;

    /**
     * Splits the text at its first '='; the name is trimmed, a text with no '=' has an empty value.
     */
    public ConfigProperty(String text) {
        int eq = text.indexOf('=');
        this.name = (eq < 0 ? text : text.substring(0, eq)).trim();
        this.value = eq < 0 ? "" : text.substring(eq + 1);
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isNamed(String name) {
        return this.name.equalsIgnoreCase(name);
    }
}
