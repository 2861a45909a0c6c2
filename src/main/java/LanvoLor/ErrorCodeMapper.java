/*
 * Translates four legacy error codes to their standard equivalents and back. The two switches are
 * exact inverses for those four; for example, -5 becomes 5003 and 5003 becomes -5. Any other code
 * passes through unchanged.
 */
package LanvoLor;

public class ErrorCodeMapper {

    public static int toStandardCode(int legacyCode) {
        switch (legacyCode) {
            case -5: return 5003;
            case -6: return 5000;
            case  4: return 5002;
            case  5: return 5001;
            default: return legacyCode;
        }
    }

    public static int toLegacyCode(int standardCode) {
        switch (standardCode) {
            case 5003: return -5;
            case 5000: return -6;
            case 5002: return  4;
            case 5001: return  5;
            default: return standardCode;
        }
    }
}
