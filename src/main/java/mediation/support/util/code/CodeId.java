/*
 * Holds one constant failure code as a plain int.
 */
package mediation.support.util.code;

/**
 * Error codes the custom adapters report to the mediation SDK.
 */
public class CodeId {
    public static final int LOAD_ERROR = 40000;
}
