// Stand-in for the Play licensing library, not served here.
package com.google.android.vending.licensing;

public interface Obfuscator {
}
