// Stand-in for the obfuscator's runtime: the methods it bound are Java again, so nothing is left to bind.
package supi0;

public class supi {
    public static void registerNativesForClass(int index, Class<?> cls) {
    }
}
