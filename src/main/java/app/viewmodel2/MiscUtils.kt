/*
 * A stateless set of static helpers that do not depend on one another. One picks a channel
 * implementation from a capacity and an overflow policy. Others work on reflection and type
 * descriptors: erasure, names, class ids and unwrapping of ff.v_2 types. The rest cover Result
 * failures, closing a Closeable while keeping an earlier error, array filling and resuming a
 * coroutine from a dispatched task's state. The object also implements t6.r0_2 through a().
 */
package app.viewmodel2

import java.io.Closeable
import java.util.ArrayList
import java.util.HashSet
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.updateUndispatchedCompletion

object MiscUtils : t6.r0_2 {

    @JvmStatic
    fun createChannel(capacity: Int = 0, onBufferOverflow: tf.e_2 = tf.e_2.SUSPEND): tf.a_2<Any?> {
        val channel: tf.a_2<Any?>
        when (capacity) {
            -2 -> {
                var size = 1
                // With -2, non-suspending policies get a size of 1, while SUSPEND takes its size
                // from tf.f.a_2.b.
                if (onBufferOverflow == tf.e_2.SUSPEND) {
                    size = tf.f.a_2.b
                }
                channel = tf.d_2(size, onBufferOverflow, null)
            }
            -1 -> {
                if (onBufferOverflow != tf.e_2.SUSPEND) {
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString())
                }
                channel = tf.k_2(null)
            }
            else -> {
                channel = when (capacity) {
                    0 -> {
                        // Capacity 0 with a non-suspending policy still gets a tf.d_2, with a size
                        // of 1.
                        if (onBufferOverflow == tf.e_2.SUSPEND) {
                            tf.s_2(null)
                        } else {
                            tf.d_2(1, onBufferOverflow, null)
                        }
                    }
                    Int.MAX_VALUE -> {
                        tf.l_2(null)
                    }
                    else -> {
                        if (capacity == 1 && onBufferOverflow == tf.e_2.DROP_OLDEST) {
                            tf.k_2(null)
                        } else {
                            tf.d_2(capacity, onBufferOverflow, null)
                        }
                    }
                }
            }
        }
        return channel
    }

    @JvmStatic
    fun getChildFqName(fqName: oe.c_2, name: String): oe.b_2 {
        val childFqName = fqName.c(oe.d_2.g(name)).i()
        return childFqName
    }

    @JvmStatic
    fun createObjectArray(size: Int): Array<Any?> {
        // A size of 0 is allowed and returns an empty array.
        if (size < 0) {
            throw IllegalArgumentException("capacity must be non-negative.".toString())
        }
        return arrayOfNulls(size)
    }

    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    h.i.c(cause, closeException)
                }
            }
        }
    }

    @JvmStatic
    fun toMutableSetCompat(
        iterable: Iterable<*>,
        source: Iterable<*>
    ): Collection<*> {
        // A Set is returned as it is. A Collection is copied only when pc.s_2.a is true, the
        // source is not a collection of fewer than 2 elements, and the Collection is an ArrayList
        // of more than 2 elements. For example, an ArrayList of 3 with the flag true becomes a
        // HashSet, while one of 2 is returned unchanged. Other iterables become a HashSet when the
        // flag is true, and a List otherwise.
        return when (iterable) {
            is Set<*> -> {
                iterable
            }

            is Collection<*> -> {
                if (source is Collection<*> && (source as Collection<*>).size < 2) {
                    iterable
                } else if (pc.s_2.a && (iterable as Collection<*>).size > 2 && iterable is ArrayList<*>) {
                    val hashSet =
                        HashSet<Any?>(mapCapacity(iterable.collectionSizeOrDefault(12)))
                    iterable.toCollection(hashSet)
                    hashSet
                } else {
                    iterable
                }
            }
            else -> {
                if (pc.s_2.a) {
                    val hashSet2: HashSet<Any?> = HashSet<Any?>(mapCapacity(iterable.collectionSizeOrDefault(12)))
                    iterable.toCollection(hashSet2)
                    hashSet2
                } else {
                    iterable.toList()
                }
            }
        }
    }

    @JvmStatic
    fun createFailure(exception: Throwable): kotlin.Result.Failure {
        // throwOnFailure reverses this by rethrowing the wrapped exception.
        return kotlin.Result.Failure(exception)
    }

    @JvmStatic
    fun getClassId(nameResolver: le.c_2, index: Int): oe.a_2 {
        // Both parts are read from nameResolver at the same index.
        return oe.a_2.f(nameResolver.b(index), nameResolver.a(index))
    }

    @JvmStatic
    fun jvmErasureOf(classifier: kotlin.reflect.KClassifier): kotlin.reflect.KClass<*> {
        if (classifier is kotlin.reflect.KClass<*>) {
            return classifier
        }
        if (classifier is kotlin.reflect.KTypeParameter) {
            val upperBounds: List<kotlin.reflect.KType> = classifier.upperBounds
            // Prefer the first bound whose class descriptor kind is neither 2 nor 5
            val bound: kotlin.reflect.KType? = upperBounds.firstOrNull {
                // Each bound must be a kd.l0_2; any other KType implementation makes this cast
                // throw ClassCastException.
                val descriptor = (it as kd.l0_2).x.F0().l() as? qd.e_2
                descriptor != null && descriptor.h() != 2 && descriptor.h() != 5
            } ?: upperBounds.first()
            return if (bound != null) bound.jvmErasure() else kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Any::class.java)
        }
        throw kd.o0_2("Cannot calculate JVM erasure for type: " + classifier)
    }

    @JvmStatic
    fun kotlin.reflect.KType.jvmErasure(): kotlin.reflect.KClass<*> {
        // A null classifier throws instead of falling back to Any.
        val kClass =
            this.classifier?.let { jvmErasureOf(it) } ?: throw kd.o0_2("Cannot calculate JVM erasure for type: $this")
        return kClass
    }

    @JvmStatic
    fun getName(nameResolver: le.c_2, index: Int): oe.d_2 {
        return oe.d_2.f(nameResolver.getString(index))
    }

    @JvmStatic
    fun isInlineClassType(type: ff.b0_2): Boolean {
        // getUnderlyingType and getBoxedUnderlyingType below unwrap exactly the types for which
        // this returns true.
        return type.I0() is ff.v_2
    }

    @JvmStatic
    fun isPrimitiveOrSpecial(descriptor: qd.e_2): Boolean {
        // Returns true only when re.f.l accepts the descriptor and the g() value from ve.a_2.g is
        // in nd.c_2.a. A null from ve.a_2.g makes the lookup contains(null).
        if (re.f.l(descriptor)) {
            if (nd.c_2.a.contains(ve.a_2.g(descriptor)?.g())) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getUnderlyingType(type: ff.b0_2): ff.i0_2 {
        val unwrapped = type.I0()
        val result: ff.i0_2
        if (unwrapped is ff.v_2) {
            // getBoxedUnderlyingType is the same, except that it reads field w instead of v. In
            // both, an ff.i0_2 is returned as it is and any other kind throws.
            result = unwrapped.v
        } else if (unwrapped is ff.i0_2) {
            result = unwrapped
        } else {
            throw NoWhenBranchMatchedException()
        }
        return result
    }

    @JvmStatic
    fun fillWithNulls(array: Array<Any?>, from: Int, to: Int) {
        // Clears the half-open range [from, to). Nothing happens when from >= to, and indices
        // outside the array throw.
        var i = from
        while (i < to) {
            array[i] = null
            i++
        }
    }

    @JvmStatic
    fun dispatchResume(task: kotlinx.coroutines.DispatchedTask<*>, continuation: Continuation<Any?>, undispatched: Boolean) {
        // The state is taken only once, so both the exception check and the success value are read
        // from the same snapshot.
        val state = task.takeState()
        val exception = task.getExceptionalResult(state)
        // The result is a failure when task.getExceptionalResult(state) yields an exception,
        // otherwise a success carrying task.getSuccessfulResult(state).
        val result = if (exception != null) Result.failure<Any?>(exception) else Result.success(task.getSuccessfulResult(state))
        if (undispatched) {
            // The undispatched path requires a wf.g_2 and resumes its delegate y instead of the
            // wrapper; any other continuation fails this cast.
            val dispatched = continuation as wf.g_2<Any?>
            val delegate = dispatched.y
            val countOrElement = dispatched.A
            val context = delegate.context
            val oldValue = wf.x_2.c(context, countOrElement)
            val completion = if (oldValue !== wf.x_2.a_5) delegate.updateUndispatchedCompletion(context, oldValue) else null
            // The state saved from wf.x_2.c is restored in finally, even if resumeWith throws,
            // unless completion exists and clearThreadContext() is false.
            try {
                dispatched.y.resumeWith(result)
            } finally {
                if (completion == null || completion.clearThreadContext()) {
                    wf.x_2.a(context, oldValue)
                }
            }
        } else {
            // The dispatched path resumes the given continuation directly, with no thread-context
            // handling.
            continuation.resumeWith(result)
        }
    }

    @JvmStatic
    fun getInternalDescriptor(classDescriptor: qd.e_2, jvmDescriptor: String): String {
        val fqNameUnsafe: oe.c_2 = ve.a_2.h(classDescriptor).i()
        val classId = pd.c_2.g(fqNameUnsafe)
        // Without a class id from pd.c_2.g, the internal name is computed from the descriptor
        // itself. In either case it is then combined with jvmDescriptor by he.w_2.h.
        val internalName: String = if (classId == null) {
            t6.o0_2.g(classDescriptor, he.y_2.u)
        } else {
            we.a_2.b(classId).d()
        }
        return he.w_2.h(internalName, jvmDescriptor)
    }

    @JvmStatic
    fun throwOnFailure(obj: Any?) {
        if (obj is kotlin.Result.Failure) {
            throw obj.exception
        }
    }

    @JvmStatic
    fun loadClassOrNull(loader: ClassLoader, fqName: String): Class<*>? {
        return try {
            // Passing false loads the class without running its static initialisers. Only
            // ClassNotFoundException becomes null; other loading errors propagate.
            Class.forName(fqName, false, loader)
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    @JvmStatic
    fun getBoxedUnderlyingType(type: ff.b0_2): ff.i0_2 {
        val unwrapped = type.I0()
        val result: ff.i0_2
        if (unwrapped is ff.v_2) {
            result = unwrapped.w
        } else if (unwrapped is ff.i0_2) {
            result = unwrapped
        } else {
            throw NoWhenBranchMatchedException()
        }
        return result
    }

    override fun a(): Any? {
        // Reads t6.t0_2 so that its static state is initialised first
        t6.t0_2.a
        // The value from o6.zb_2.v.u.a() must be an o6.ac_2, or this cast throws
        // ClassCastException.
        return (o6.zb_2.v.u.a() as o6.ac_2).a()
    }
}
