/*
 * Holds an error's type, message and string properties. The type is CORE unless it is set. The
 * nested Builder is the only way to set these fields: each setter returns the builder for
 * chaining, and build returns the same instance it filled.
 */
package LanvoLor;

import java.util.Hashtable;

/**
 * An error description: its type, message and properties.
 */
public class ErrorBuilder {

    private ErrorType type = ErrorType.CORE;
    private String message;
    private final Hashtable<String, String> properties = new Hashtable<String, String>();

    public ErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    public static class Builder {
        private final ErrorBuilder error = new ErrorBuilder();

        public Builder type(ErrorType type) {
            error.type = type;
            return this;
        }

        public Builder message(String message) {
            error.message = message;
            return this;
        }

        public Builder property(String name, String value) {
            // A null name or value is skipped, because a Hashtable refuses null keys and values.
            if (name != null && value != null) {
                error.properties.put(name, value);
            }
            return this;
        }

        public ErrorBuilder build() {
            return error;
        }
    }
}
