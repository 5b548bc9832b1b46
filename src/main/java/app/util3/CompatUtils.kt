/*
 * Gathers unrelated helpers behind one class that implements many callback interfaces. The static
 * members cover Montgomery reduction, deleting around the cursor with EmojiSpans taken into
 * account, and a main-thread check. The instance methods cover a clock read, package signatures,
 * an executor's lifecycle, version comparison and a flag read chosen by mode. The mode set at
 * construction picks what zza returns. For deletion, the selection is read first, the offset
 * walkers turn code-point counts into char offsets, and EmojiSpans then widen the range before one
 * batched delete.
 */
package app.util3

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import com.google.android.gms.internal.measurement.i7
import com.google.android.gms.internal.measurement.j7_2
import com.google.android.gms.internal.measurement.k7
import com.google.android.gms.internal.measurement.l7_2
import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.internal.measurement.n9_2
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.t9_2
import com.google.android.gms.internal.measurement.v7
import com.google.android.gms.internal.measurement.x7_2
import k4.ComponentHolder
import callbacks.ResponseCallback as AlertCallback
import callbacks.BlockAppCallback
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

public open class CompatUtils : f4.b, f4.d_2, BlockAppCallback, v4.b<Any?, Any?>, j8.e5_2, AlertCallback, i3.b, q4.h_2 {
    val mode: Int

    constructor(flag: Byte, mode: Int) {
        this.mode = mode
    }

    public companion object {
        @JvmField
        val defaultProvider: CompatUtils = CompatUtils(0.toByte(), 13)

        @JvmField
        var instance: CompatUtils? = null

        /**
         * Runs Montgomery reduction on t = 1 for n bits, 32 at a time and then the leftover bits,
         * giving a value congruent to 2^-n mod a. np must satisfy a*np ≡ -1 mod 2^32, so each t +
         * m*a is an exact multiple of the shift. Example: a = 3, np = 0x55555555 and n = 32 give
         * (0x55555555*3 + 1) >>> 32 = 1, and 2^32 ≡ 1 mod 3.
         */
        @JvmStatic
        fun montgomeryMul(a: Int, np: Int, n: Int): Int {
            var t: Int = 1
            var i: Int = n
            while ((i >= 32)) {
                t = ((((t * np).toLong() and 0xffffffffL) * a.toLong() + t) ushr 32).toInt()
                i -= 32
            }
            if (i > 0) {
                // For 0 < i < 32 the shift count -i is taken mod 32, so -1 ushr -i keeps the low i
                // bits. With a = 3, an odd np and i = 1, m = 1 and (3 + 1) >>> 1 = 2, which is
                // 2^-1 mod 3.
                t = (((((t * np) and (-1 ushr -i)).toLong() and 0xffffffffL) * a.toLong() + t) ushr i).toInt()
            }

            return t
        }

        /**
         * Deletes around the collapsed selection, widened to cover every span it touches,
         * inside one batch edit. Returns whether anything was deleted.
         */
        @JvmStatic
        fun deleteSpansAround(batchEditor: android.view.inputmethod.InputConnection, editable: Editable?, beforeLength: Int, afterLength: Int, isCodePoint: Boolean): Boolean {
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val beforeBoundary = Selection.getSelectionStart(editable)
                val afterBoundary = Selection.getSelectionEnd(editable)
                // A missing selection (-1) or one that covers text returns false, so deletion only
                // ever starts from a plain cursor.
                if (beforeBoundary == -1 || afterBoundary == -1 || beforeBoundary != afterBoundary) {
                    return false
                }

                var start: Int
                var finish: Int
                if (isCodePoint) {
                    start = findOffsetBackward(editable, beforeBoundary, Math.max(beforeLength, 0))
                    finish = findOffsetForward(editable, afterBoundary, Math.max(afterLength, 0))
                    if (start == -1 || finish == -1) {
                        return false
                    }
                } else {
                    // Char mode clamps to the text bounds. For example, cursor 5, beforeLength 2
                    // and afterLength 1 in ten chars give 3..6, and an EmojiSpan over 2..4 then
                    // widens the range to 2..6.
                    start = Math.max(beforeBoundary - beforeLength, 0)
                    finish = Math.min(afterBoundary + afterLength, editable.length)
                }
                val spans = editable.getSpans(start, finish, androidx.emoji2.text.EmojiSpan::class.java)
                // Text is deleted only when an EmojiSpan falls in the range, and the range then
                // grows to cover every such span whole.
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        start = Math.min(spanStart, start)
                        finish = Math.max(spanEnd, finish)
                    }
                    start = Math.max(start, 0)
                    finish = Math.min(finish, editable.length)
                    batchEditor.beginBatchEdit()
                    editable.delete(start, finish)
                    batchEditor.endBatchEdit()
                    return true
                }
            }
            return false
        }

        /**
         * Returns the offset [codePointCount] code points before [from], stopping at 0,
         * or -1 for an invalid start or a broken surrogate pair.
         */
        private fun findOffsetBackward(text: CharSequence, from: Int, codePointCount: Int): Int {
            var offset = from
            var remaining = codePointCount
            val length = text.length
            if (offset < 0 || length < offset || remaining < 0) {
                return -1
            }
            // Walking left, a low surrogate sets waitingForHigh and is counted only once its high
            // half is found. A high surrogate met first, or a start reached mid-pair, returns -1,
            // while running out of text early stops at 0. Example: for "a" followed by one pair at
            // offsets 1 and 2, starting from 3 with count 1 returns 1.
            var waitingForHigh = false
            while (true) {
                if (remaining == 0) {
                    return offset
                }
                offset--
                if (offset < 0) {
                    return if (waitingForHigh) -1 else 0
                }
                val character = text[offset]
                if (waitingForHigh) {
                    if (!Character.isHighSurrogate(character)) {
                        return -1
                    }
                    remaining--
                    waitingForHigh = false
                } else if (!Character.isSurrogate(character)) {
                    remaining--
                } else if (Character.isHighSurrogate(character)) {
                    return -1
                } else {
                    waitingForHigh = true
                }
            }
        }

        /**
         * Returns the offset [codePointCount] code points after [from], stopping at the text end,
         * or -1 for an invalid start or a broken surrogate pair.
         */
        private fun findOffsetForward(text: CharSequence, from: Int, codePointCount: Int): Int {
            var offset = from
            var remaining = codePointCount
            val length = text.length
            if (offset < 0 || length < offset || remaining < 0) {
                return -1
            }
            // This mirrors the backward walk: a high surrogate is stepped over and waits for its
            // low half, a lone low surrogate returns -1, and the text end stops the walk unless it
            // falls mid-pair. On the same text, starting from 1 with count 1 returns 3.
            var waitingForLow = false
            while (true) {
                if (remaining == 0) {
                    return offset
                }
                if (offset >= length) {
                    return if (waitingForLow) -1 else length
                }
                val character = text[offset]
                if (waitingForLow) {
                    if (!Character.isLowSurrogate(character)) {
                        return -1
                    }
                    remaining--
                    offset++
                    waitingForLow = false
                } else if (!Character.isSurrogate(character)) {
                    remaining--
                    offset++
                } else if (Character.isLowSurrogate(character)) {
                    return -1
                } else {
                    offset++
                    waitingForLow = true
                }
            }
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // A thread with no Looper gets null here, which never equals the main looper, so it
            // counts as not main.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }

    /**
     * Delegates with mode 5, so zza takes its else branch. The inverse computed below exists only
     * for odd n.
     */
    constructor(n: Int) : this(0.toByte(), 5) {
        val registerMapping = HashMap<Int, Int>()
        val k = n - 2
        val m_len = 32 - Integer.numberOfLeadingZeros(k)
        val a = -n

        // Newton iteration towards the inverse of -n modulo 2^32
        val a2 = a * a
        // Each Newton step doubles the correct low bits. An odd a squares to 1 mod 8, so np, np4,
        // np8 and n_associator are right to 6, 12, 24 and 48 bits. For example, n = 3 gives np =
        // -3*(2-9) = 21 and -3*21 ≡ 1 mod 64. The result times n is -1 mod 2^32, which is the np
        // that montgomeryMul needs.
        val np = a * (2 - a2)
        val a4 = a * np
        val np4 = (np * (2 - a4))
        val a8 = a * np4
        val np8 = (np4 * (2 - a8))
        val a16 = a * np8
        val n_associator = np8 * (2 - a16)

        // Keys are exponents: each power of two below k's top bit and, for each set bit i, the low
        // i bits of k, kept only when at least 64 and not yet present. Example: n = 131 gives k =
        // 129 and m_len = 8, so key 64 is added at i = 7, and the prefix 129 masked to 7 bits is 1
        // and is skipped.
        if (m_len > 1) {
            for (i in 1 until m_len) {
                var result_k: Int = 1 shl (i - 1)
                if (result_k >= 64 && !registerMapping.containsKey(result_k)) {
                    registerMapping.put(result_k, montgomeryMul(n, n_associator, result_k))
                }

                if (k and (1 shl i) != 0) {
                    result_k = 1 shl i
                    result_k = k and (result_k - 1)
                    if (result_k < 64) {
                        continue
                    }

                    if (registerMapping.containsKey(result_k)) {
                        continue
                    }

                    registerMapping.put(result_k, montgomeryMul(n, n_associator, result_k))
                }
            }
        }
    }

    private fun logDebug(log: String) {

    }

    /**
     * Milliseconds since boot, counting deep sleep, so the value keeps rising when the wall clock
     * is changed.
     */
    override fun f(): Long {
        return SystemClock.elapsedRealtime()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and the
        // returned signatures can be null.
        return packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        ).signatures


    }

    override fun onAppItem(appItem: JSONObject) {

    }

    override fun b(): Any {
        // Each call makes a new unbounded cached pool; h is the matching call that shuts it down.
        return Executors.newCachedThreadPool(
            j8.e1_2.e(
                "grpc-okhttp-%d"
            )
        )
    }

    override fun h(instance: Any) {
        // Any other type throws ClassCastException; shutdown lets queued tasks finish but refuses
        // new ones.
        val executor = instance as ExecutorService
        executor.shutdown()
    }

    override fun g(context: Context, name: String, upgrade: Boolean): Int {
        return f4.e_2.d(
            context,
            name, upgrade
        )
    }

    override fun d(context: Context, name: String): Int {
        return f4.e_2.a(context, name)
    }

    override fun e(context: Context, name: String, response: f4.b): f4.c_2 {
        val result = f4.c_2()

        // Both versions come from the passed response, not from this instance, and the remote
        // lookup passes true only when the local version is 0.
        val moduleVersion = response.d(context, name)
        result.a = moduleVersion

        val remoteVersion: Int
        if (moduleVersion != 0) {
            remoteVersion = response.g(
                context,
                name, false
            )
            result.b = remoteVersion
        } else {
            remoteVersion = response.g(
                context,
                name, true
            )
            result.b = remoteVersion
        }

        // 0 when neither version is present, -1 when the local version is at least the remote one, else 1.
        if (result.a == 0) {
            if (remoteVersion == 0) {
                result.c = 0
            } else {
                // Here a is 0, so a negative remote version gives -1 and a positive one gives 1.
                // For example, a = 0 with remote 5 gives 1, while a = 7 with remote 5 gives -1.
                result.c = if (0 >= remoteVersion) -1 else 1
            }
        } else {
            val id = result.a
            result.c = if (id >= remoteVersion) {
                -1
            } else {
                1
            }
        }
        return result
    }

    override fun zza(): Any {
        // Each branch calls get() on one object's k field and discards the result, then returns a
        // field's a() cast to Long or Boolean. Modes 23 and 27 narrow the Long to Int, and modes 5
        // and 13 from the constructors here land on else. A value of another type throws
        // ClassCastException.
        return when (mode) {
            20 -> {
                j7_2.k.get()
                l7_2.a.a() as Long
            }
            21 -> {
                i7.k.get()
                k7.a.a() as Boolean
            }
            22 -> {
                r9_2.k.get()
                t9_2.a.a() as Boolean
            }
            23 -> {
                o7_2.k.get()
                (q7_2.a.a() as Long).toInt()
            }
            24 -> {
                v7.k.get()
                x7_2.b.a() as Boolean
            }
            25 -> {
                l9_2.k.get()
                n9_2.g.a() as Boolean
            }
            26 -> {
                l9_2.k.get()
                n9_2.h.a() as Boolean
            }
            27 -> {
                j7_2.k.get()
                (l7_2.e0.a() as Long).toInt()
            }
            28 -> {
                l9_2.k.get()
                n9_2.f.a() as Boolean
            }
            else -> {
                l9_2.k.get()
                n9_2.b.a() as Boolean
            }
        }
    }

    override fun onSuccess(result: String) {
    }

    override fun onResult(result: String) {
    }

    override fun then(task: v4.h_2<Any?>): Any? {
        // Reads the shared component; the value itself is not used.
        ComponentHolder.instance
        return null
    }
}
