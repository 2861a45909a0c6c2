package LanvoLor;

import java.util.HashSet;
import java.util.Set;

/**
 * The kinds of statement a provider can run (lower-case names: "select", "exec", ...).
 */
public class Capabilities {
    private final Set<String> supported = new HashSet<String>();

    public Capabilities(String... names) {
        for (String name : names) {
            supported.add(name.toLowerCase());
        }
    }

    public boolean supports(String name) {
        return name != null && supported.contains(name.toLowerCase());
    }
}
