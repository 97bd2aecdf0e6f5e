// Stand-in for the obfuscator's string decoder: it decodes nothing and returns its argument.
package obfuse;

public class NPStringFog {
    public static String decode(String s) {
        return s;
    }
}
