/*
 * Static helpers gathered on one object that also implements r0_2. They cover type-model
 * operations (abbreviation, recursive type expansion, Nothing checks, nullability stripping), hex
 * and text sniffing, coroutine start and resume plumbing, and Android window and device checks.
 * withNullability and expandIntersectionType call each other, and so do isNothingType and
 * isBuiltInsType. expandType threads a caller-supplied visited set through its recursion.
 */
package app.util

import android.app.Activity
import android.os.Build
import android.view.View
import ff.a1_2
import ff.b0_2
import ff.d1_2
import ff.i0_2
import ff.z_2
import he.p_2
import he.q_2
import app.viewmodel2.ed_2
import nd.o_2
import o6.ac_2
import o6.zb_2
import qd.s0_2
import kotlinx.coroutines.CompletedExceptionally
import app.flow.collect.r0_2
import app.flow.collect.t0_2
import wf.s_2
import java.io.EOFException
import java.util.concurrent.Executor

object CoreUtils : r0_2 {

    @JvmStatic
    fun withAbbreviation(type: i0_2, abbreviatedType: i0_2): i0_2 {
        // When f9.k_2.t accepts the type, it is returned unchanged and abbreviatedType is dropped;
        // otherwise both are wrapped in ff.a_2.
        if (f9.k_2.t(type)) return type
        return ff.a_2(type, abbreviatedType)
    }

    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val byteTohex = StringBuffer()

        for (eachByte in bytes) {
            // Formatter turns a negative Byte into its unsigned value, so 10 becomes "0a" and -1
            // becomes "ff", and each byte always yields two characters.
            byteTohex.append(String.format("%02x", eachByte))
        }

        return byteTohex.toString()
    }

    @JvmStatic
    fun union(first: rd.h_2, second: rd.h_2): rd.h_2 {
        // An empty side is skipped so no combined wrapper is created; rd.k_2 is only built when
        // both sides have content.
        return if (first.isEmpty()) second
        else if (second.isEmpty()) first
        else rd.k_2(first, second)
    }

    @JvmStatic
    fun expandType(type: if_.e_2, visited: HashSet<if_.i>): if_.e_2? {
        val context = gf.n_2.u
        val typeConstructor = if_.k_2.a_2.d(context, type)
        // Don't process recursive types
        if (!visited.add(typeConstructor)) {
            return null
        }

        val constructor = context.n(typeConstructor)

        if (constructor != null) {
            // A resolved constructor is expanded through context.k, and a null from any nested
            // step aborts the whole expansion.
            val expandedType = expandType(context.k(constructor), visited) ?: return null

            // The expanded type is passed to context.r only when it fails context.w and the
            // original type passes context.q.
            return if (context.w(expandedType) || !context.q(type)) {
                expandedType
            } else {
                context.r(expandedType)
            }
        }

        // A constructor that fails context.s is a leaf and comes back as it is.
        if (!context.s(typeConstructor)) {
            return type
        }

        val typeArguments = context.l(type) ?: return null
        val expandedType = expandType(typeArguments, visited) ?: return null

        // If the original passes context.w, it is kept unless the expansion fails context.w and is
        // not an if_.f accepted by context.x; in that case context.r is applied to the expansion.
        return if (context.w(type)) {
            if (context.w(expandedType)
                || (expandedType is if_.f && context.x(expandedType))
            ) {
                type
            } else {
                context.r(expandedType)
            }
        } else {
            expandedType
        }
    }

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex equal to size is allowed, since it is an exclusive end bound; only larger values
        // throw.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    @JvmStatic
    fun findClassData(container: p_2, classId: oe.a_2): q_2? {
        return container.b(classId)?.a
    }

    @JvmStatic
    fun asCoroutineDispatcher(executor: Executor): kotlinx.coroutines.CoroutineDispatcher {
        // A DispatcherExecutor hands back its own dispatcher instead of being wrapped again.
        return (executor as? kotlinx.coroutines.DispatcherExecutor)?.dispatcher ?: kotlinx.coroutines.ExecutorCoroutineDispatcherImpl(executor)
    }

    @JvmStatic
    fun getArity(functionClass: ld.h_2) = functionClass.a().size

    @JvmStatic
    fun <T> acquireCancellable(uCont: sc.d_2<T>): kotlinx.coroutines.CancellableContinuationImpl<T> =
        when (uCont) {
            // Reuse the existing continuation when it can still be used, else start a new one
            is wf.g_2<*> -> (uCont as wf.g_2<T>).j()?.takeIf { it.resetStateReusable() } ?: kotlinx.coroutines.CancellableContinuationImpl(uCont, 2)
            else -> kotlinx.coroutines.CancellableContinuationImpl(uCont, 1)
        }

    @JvmStatic
    fun getDecorRootView(activity: Activity?): View? {
        // Returns null without touching the activity once CrashShieldHandler has flagged this
        // class.
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(CoreUtils::class.java)) {
            return null
        }
        try {
            val window = activity?.window
            val decorView = window?.decorView
            // A null activity or window falls through the safe calls to null.
            return decorView?.rootView
        } catch (e: Exception) {
        } catch (throwable: Throwable) {
            // Plain Exceptions are swallowed silently, and only other Throwables are reported to
            // the handler; both paths end at null.
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(throwable, CoreUtils::class.java)
        }
        return null
    }

    @JvmStatic
    fun isEmulator(): Boolean {
        // Each clause is a string match on build properties, and a single match is enough to
        // return true.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (
                Build.BRAND.startsWith("generic")
                        && Build.DEVICE.startsWith("generic"))
                || "google_sdk" == Build.PRODUCT
    }

    @JvmStatic
    fun isProbablyUtf8(source: og.e_2): Boolean = try {
        val prefix = og.e_2()
        // At most 64 bytes are examined: a source.v of 10 gives 10 and a source.v of 200 gives 64.
        val byteCount = if (source.v > 64L) 64L else source.v
        source.z(0, byteCount, prefix)
        // At most 16 values from c0 are checked, and the loop stops early once prefix.O() is true.
        for (i in 0 until 16) {
            if (prefix.O()) {
                break
            }
            val codePoint = prefix.c0()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint))
                return false
        }
        true
    } catch (_: EOFException) {
        false
    }

    @JvmStatic
    fun isBuiltInsType(type: b0_2): Boolean {
        val declaration = type.F0().l()
        if (declaration is s0_2) {
            // This recursion ends once a declaration is not an s0_2, because isNothingType calls
            // back here.
            return isNothingType(dd.b_2.e(declaration))
        }
        return false
    }

    @JvmStatic
    fun isNothingType(type: b0_2): Boolean {
        val declaration = type.F0().l()
        val isNothingType = declaration?.let {
            // The declaration must pass re.h_2.b and its ve.a_2.h value must differ from o_2.g; a
            // null declaration gives false.
            re.h_2.b(it) && ve.a_2.h(it as qd.e_2) != o_2.g
        } == true
        return isNothingType || isBuiltInsType(type)
    }

    @JvmStatic
    fun withNullability(type: d1_2, nullable: Boolean): d1_2 {
        // Three attempts are made in order, and the first non-null result wins; type.J0(false) is
        // the final fallback.
        return ff.m_2.a_2.a(type, nullable)
            ?: expandIntersectionType(type)
            ?: type.J0(false)
    }

    @JvmStatic
    fun expandIntersectionType(type: b0_2): i0_2? {
        val intersectionType = type.F0() as? z_2 ?: return null

        var wasChanged = false
        val newInputTypes = intersectionType.b.map { original ->
            var replacement: b0_2 = original
            // Only members accepted by a1_2.f are replaced, and each replacement goes back through
            // withNullability.
            if (a1_2.f(original)) {
                wasChanged = true
                replacement = withNullability(original.I0(), false)
            }
            replacement
        }
        // Returning null here lets withNullability move on to its last fallback.
        if (!wasChanged) return null

        var alternative: b0_2? = intersectionType.a
        if (alternative != null && a1_2.f(alternative)) {
            alternative = withNullability(alternative.I0(), false)
        }
        // LinkedHashSet keeps member order and drops members that became equal after replacement.
        val newIntersectionType = z_2(LinkedHashSet(newInputTypes))
        // The alternative is set on the new object before b() is called.
        newIntersectionType.a = alternative
        return newIntersectionType.b()
    }

    @JvmStatic
    fun recordLookup(source: xd.b_2, origin: xd.c_2?, scopeOwner: qd.e_2, name: oe.d_2) {
        // Lookups are not tracked
    }

    @JvmStatic
    fun recordLookupNamed(source: xd.b_2, origin: xd.c_2?, scopeOwner: qd.z_2, name: oe.d_2) {
        // Both call results are discarded.
        scopeOwner.e().b()
        name.c()
    }

    @JvmStatic
    fun startCoroutine(block: uf.k_2.b, receiver: Any?, completion: sc.d_2<Any?>) {
        val result = try {
            // A synchronous throw is handed to completion via ed_2.g, so the caller never sees it.
            block.invoke(receiver, completion)
        } catch (e: Throwable) {
            completion.resumeWith(ed_2.g(e))
            return
        }
        // On COROUTINE_SUSPENDED, completion is not resumed here.
        if (result !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) completion.resumeWith(result)
    }

    // Runs the block in place and returns its result, or COROUTINE_SUSPENDED while it is still running
    @JvmStatic
    fun awaitCoroutine(fillInStackTrace: s_2, source: s_2, p: ad.p_2<s_2, s_2, Any?>): Any? {
        val result: Any? = try {
            p.invoke(source, fillInStackTrace)
        } catch (e: Throwable) {
            CompletedExceptionally(e, false)
        }
        if (result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        // A result of bg.b_2.v from f0 also counts as suspended; a CompletedExceptionally state
        // rethrows its cause, and any other state is unwrapped by bg.b_2.c.
        val state = fillInStackTrace.f0(result)
        if (state === bg.b_2.v) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) throw state.cause
        return bg.b_2.c(state)
    }

    override fun a(): Any? {
        t0_2.a
        // The cast throws ClassCastException when zb_2.v.u.a() is not an ac_2.
        return (zb_2.v.u.a() as ac_2).b()
    }
}
