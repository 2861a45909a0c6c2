package LanvoLor;

/**
 * How JsonBuilder writes a value.
 */
public enum JsonOptions {
	/** as a JSON string */
	STRING
}
