/*
 * Channel for remote tunnels that stores pseudo-terminal settings: type, term, rows, columns,
 * width and modes.
 */
package LanvoLor;

public class SshRemoteTunnelChannel extends PtyChannel {
   /**
    * All pty fields start as empty strings or zero until a setter runs, and setters store values
    * as given without range or null checks.
    */
   private String ptyType = "";
   private int ptyRows = 0;
   private String ptyTerm = "";
   private int ptyColumns = 0;
   private String ptyModes = "";
   private int ptyWidth = 0;

   /**
    * Package-private, so only code in this package can create one, and it passes session, name and
    * type straight to the parent channel.
    */
   SshRemoteTunnelChannel(SshSession session, String name, String type) {
      super(session, name, type);
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      // Cloning always throws with code 702, so each channel has to be created through the
      // constructor.
      throw new ProtocolException(702, "Clone is not supported by SSHRTChannel.");
   }

   public void setPtyType(String ptyType) {
      this.ptyType = ptyType;
   }

   public void setPtyRows(int ptyRows) {
      this.ptyRows = ptyRows;
   }

   public void setPtyTerm(String ptyTerm) {
      this.ptyTerm = ptyTerm;
   }

   public void setPtyColumns(int ptyColumns) {
      this.ptyColumns = ptyColumns;
   }

   public String getPtyModes() {
      return this.ptyModes;
   }

   public void setPtyModes(String ptyModes) {
      this.ptyModes = ptyModes;
   }

   public int getPtyWidth() {
      return this.ptyWidth;
   }

   public void setPtyWidth(int ptyWidth) {
      this.ptyWidth = ptyWidth;
   }
}
