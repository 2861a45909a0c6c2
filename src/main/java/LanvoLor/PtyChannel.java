package LanvoLor;

/**
 * A channel of an SSH session that can carry a pseudo-terminal.
 */
public abstract class PtyChannel {
   protected final SshSession session;
   protected final String name;
   protected final String type;

   PtyChannel(SshSession session, String name, String type) {
      this.session = session;
      this.name = name;
      this.type = type;
   }
}
