package LanvoLor;

/**
 * What a parse produced.
 */
public interface ParseOutcome {
}
