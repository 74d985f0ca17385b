package ar.com.weldevio.core;

/**
 * Base reference for odra-core.<br>
 * Use it for add odra-core scanning on Spring configurations.
 */
public class OdraCore {

    /**
     * Protected constructor for not instantiate this OdraCore class.
     */
    protected OdraCore() {}
}
