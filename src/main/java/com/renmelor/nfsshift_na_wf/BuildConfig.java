package com.renmelor.nfsshift_na_wf;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
