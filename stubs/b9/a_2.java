// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (obfuscated name) that app/flow/impl names.
package b9;

public enum a_2 {
    COROUTINE_SUSPENDED
}
