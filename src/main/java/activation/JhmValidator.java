/*
 * One static predicate; callers run it before any network request and reject a code here first.
 */
package activation;

/**
 * Local form check of an activation code (JHM) before it is sent to the key server: letters and
 * digits, optionally in dash-separated groups, at least eight characters. The server decides
 * whether the code is valid.
 */
public class JhmValidator {

    public static boolean isValid(String jhm) {
        // matches must fit the whole string, so "AB12-CD34" passes, while "AB12--CD34" or a code
        // ending in a dash fails.
        return jhm != null && jhm.length() >= 8 && jhm.matches("[0-9A-Za-z]+(-[0-9A-Za-z]+)*");
    }
}
