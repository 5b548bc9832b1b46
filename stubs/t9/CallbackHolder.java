// Stand-in for kotlinx.coroutines' Job handle (kotlinx-coroutines, obfuscated), named by the decompiled merged class f0_2.
package t9;
public class CallbackHolder { public void cancel(java.util.concurrent.CancellationException cause) {} }
