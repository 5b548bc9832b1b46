// Stand-in for AdbConnection (libadb-android), named by the decompiled merged class f0_2.
package io.github.muntashirakon.adb;
public class AdbConnection { public static void a(AdbConnection c) {} }
