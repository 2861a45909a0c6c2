/*
 * Adds nothing to its base search command and exposes it as a public type.
 */
package LanvoLor;

public class SearchCommand extends BaseSearchCommand {
}
