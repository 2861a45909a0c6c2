/*
 * Declares one method that turns a raw map of values into a result output.
 */
package LanvoLor;

import java.util.Map;

public interface ResultOutputFactory {
   ResultBuilder.Output buildResult(Map values) throws Exception;
}
