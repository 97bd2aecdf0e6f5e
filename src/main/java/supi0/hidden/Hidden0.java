package supi0.hidden;

import java.lang.invoke.LambdaForm$Hidden;

import jdk.internal.vm.annotation.Hidden;

/**
 * Native hooks that take the class being initialised, as MainActivity's static block does.
 */
public class Hidden0 {
    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_0_00(Class p0);

    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_1_00(Class p0);
}
