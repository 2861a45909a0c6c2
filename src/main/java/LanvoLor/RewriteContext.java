package LanvoLor;

import java.util.Hashtable;

/**
 * The state of one rewrite: its properties and the generated item aliases.
 */
public class RewriteContext {
   /**
    * The start of every alias the rewrite generates.
    */
   public static final String ALIAS_PREFIX = "HPC0123456789";

   private final Hashtable<String, Object> properties = new Hashtable<>();
   private int aliases;

   public Hashtable<String, Object> getProperties() {
      return this.properties;
   }

   /**
    * A new alias for an item of an inner query.
    */
   String nextAlias() {
      return ALIAS_PREFIX + this.aliases++;
   }
}
