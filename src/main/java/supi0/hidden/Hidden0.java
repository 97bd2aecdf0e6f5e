package supi0.hidden;

/**
 * Hooks that take the class being initialised, as MainActivity's static block does. No native
 * static initialisation is left for them to run.
 */
public class Hidden0 {
    public static void special_clinit_0_00(Class p0) {
    }

    public static void special_clinit_1_00(Class p0) {
    }
}
