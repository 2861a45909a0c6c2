/*
 * Fills the settings' parameter map from the connection's properties once, when the session
 * context is created. getProperties then returns that same map each time.
 */
package LanvoLor;

/**
 * The session a query runs in; its settings are the connection's properties.
 */
public class SessionContext {
   private final Settings settings;

   public SessionContext(Database connection) {
      this.settings = new Settings(connection);
   }

   public Settings getSettings() {
      return this.settings;
   }

   public static class Settings {
      /**
       * Created empty for each Settings, so each session context has its own map.
       */
      private final ParameterMap properties = new ParameterMap();

      Settings(Database connection) {
         StringUtils.copyProperties(connection.getProperties(), this.properties, true);
      }

      public ParameterMap getProperties() {
         return this.properties;
      }
   }
}
