package LanvoLor;

/**
 * An SSH session; its channels hold it.
 */
public class SshSession {
}
