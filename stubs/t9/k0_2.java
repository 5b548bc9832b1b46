// Stand-in for kotlinx.coroutines.EventLoop (obfuscated name) that t9/c_2.kt names.
package t9;

public class k0_2 {
}
