/*
 * Collects unrelated static helpers on one companion object: creating, intercepting and failing
 * coroutines, looking up class counterparts in pd.c_2 tables, attaching enhancement types,
 * rendering dotted names with backtick quoting, merging collections into insertion-ordered sets,
 * and converting unsigned longs to doubles. The class keeps no state of its own. withEnhancementOf
 * feeds getEnhancement into wrapEnhancement, and renderNames calls renderName once per element.
 * toReadOnly and isMutable both build their lookup key with re.f.g. The class also implements
 * t6.r0_2 and is exposed as two separate static instances.
 */
package app.viewmodel2

open class CoroutineUtilsKt : t6.r0_2 {

    /**
     * The result of o6.mb_2.v.u.a() is cast to o6.ob_2 before b() is called, so any other type
     * throws ClassCastException.
     */
    override fun a(): Any? = (o6.mb_2.v.u.a() as o6.ob_2).b()

    companion object {
        // INSTANCE and OTHER_INSTANCE are distinct objects, so an identity comparison between them
        // is false.
        @JvmField
        val INSTANCE = CoroutineUtilsKt()

        @JvmField
        val OTHER_INSTANCE = CoroutineUtilsKt()

        /**
         * Adds [collection] to [existing]; a [LinkedHashSet] is extended in place,
         * any other collection is copied into a new set first.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun mergeInto(existing: Collection<Any?>?, collection: Collection<Any?>): Collection<Any?>? {
            // An empty collection returns existing unchanged, even when existing is null.
            if (collection.isEmpty()) {
                return existing
            }
            if (existing == null) {
                // The argument itself is returned, not a copy.
                return collection
            }
            // The caller's set is changed in place and returned, so every holder of that reference
            // sees the added elements.
            if (existing is LinkedHashSet<*>) {
                (existing as LinkedHashSet<Any?>).addAll(collection)
                return existing
            }
            // Other collections are copied so the original stays untouched: listOf(1, 2) plus [2,
            // 3] gives a new set [1, 2, 3], which keeps order and drops the duplicate.
            val merged = LinkedHashSet<Any?>(existing)
            merged.addAll(collection)
            return merged
        }

        /** Maps a mutable collection class to its read-only counterpart. */
        @JvmStatic
        fun toReadOnly(mutable: qd.e_2): qd.e_2 {
            val fqName = re.f.g(mutable)
            // The key from re.f.g is looked up in pd.c_2.k_3, and a class with no entry throws
            // instead of returning null.
            val readOnlyName = pd.c_2.k_3[fqName]
                ?: throw IllegalArgumentException("Given class $mutable is not a read-only collection")
            return ve.a_2.f(mutable).j(readOnlyName)
        }

        /** Creates a coroutine for [block] without intercepting it. */
        @JvmStatic
        fun createCoroutine(block: ad.p_2<*, *, *>, receiver: Any?, completion: sc.d_2<*>): sc.d_2<*> {
            // Blocks of type uc.a_2 build the coroutine themselves; others get a tc wrapper chosen
            // by whether the completion's context is exactly sc.g_2.u.
            return if (block is uc.a_2) {
                block.create(receiver, completion)
            } else {
                val context = completion.context
                if (context === sc.g_2.u) {
                    tc.d_2(block, receiver, completion)
                } else {
                    tc.e_2(completion, context, block, receiver)
                }
            }
        }

        // Null for any type that is not ff.b1_2.
        @JvmStatic
        fun getEnhancement(type: ff.b0_2): ff.b0_2? = (type as? ff.b1_2)?.f0()

        /**
         * Passes [exception] to the context's exception handler; falls back to the
         * default handling when there is none or the handler itself fails.
         */
        @JvmStatic
        fun handleException(context: sc.f, exception: Throwable) {
            var error = exception
            try {
                val handler = context.get(kotlinx.coroutines.CoroutineExceptionHandler.Key)
                if (handler != null) {
                    handler.handleException(context, error)
                    return
                }
            } catch (handlerError: Throwable) {
                // If the handler rethrows the same exception, it is not wrapped; a different
                // failure becomes the cause of a new RuntimeException, which is passed to h.i.c
                // together with the original.
                if (error !== handlerError) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", handlerError)
                    h.i.c(wrapped, error)
                    error = wrapped
                }
                // Both fallback paths end in handleUncaughtCoroutineException, here with the possibly
                // wrapped error.
                kotlinx.coroutines.internal.handleUncaughtCoroutineException(context, error)
                return
            }
            // Reached only when the context has no handler.
            kotlinx.coroutines.internal.handleUncaughtCoroutineException(context, error)
        }

        // Copies the enhancement of origin onto type; when origin has none, type is returned
        // unchanged.
        @JvmStatic
        fun withEnhancementOf(type: ff.d1_2, origin: ff.b0_2): ff.d1_2 =
            wrapEnhancement(type, getEnhancement(origin))

        // Falls back to the continuation itself when it is not uc.c_2 or when intercepted() yields
        // null.
        @JvmStatic
        fun interceptedOrSelf(continuation: sc.d_2<*>): sc.d_2<*> =
            (continuation as? uc.c_2)?.intercepted() ?: continuation

        @JvmStatic
        fun isMutable(mutable: qd.e_2): Boolean {
            val fqName = re.f.g(mutable)
            // Checks only the keys of pd.c_2.j; unlike toReadOnly, a miss returns false instead of
            // throwing.
            return pd.c_2.j.containsKey(fqName)
        }

        /** Keeps the scopes that are neither null nor the empty scope. */
        @JvmStatic
        fun filterNonEmpty(list: ArrayList<*>): mf.h_2<Any?> {
            val result = mf.h_2<Any?>()
            for (item in list) {
                // Elements that are not ye.i throw ClassCastException, and ye.i.b_2.b is excluded
                // by identity, not equality.
                val scope = item as ye.i?
                if (scope != null && scope !== ye.i.b_2.b) {
                    result.add(item)
                }
            }
            return result
        }

        @JvmStatic
        fun mapToKotlinClass(owner: CoroutineUtilsKt, fqName: oe.b_2, builtIns: nd.k_2): qd.e_2? {
            // Null when pd.c_2.f has no entry for fqName.
            val classId = pd.c_2.f(fqName)
            return if (classId != null) builtIns.j(classId.b()) else null
        }

        /** Renders a name, quoting it with backticks when it is a keyword or has other characters. */
        @JvmStatic
        fun renderName(name: oe.d_2): String {
            var quoted = true
            // When name.v is set the name is never quoted; otherwise membership in qe.n_2.a or any
            // character outside letters, digits and underscore forces backticks, so my-name
            // becomes `my-name` while my_name stays bare.
            if (!name.v) {
                val text = name.c()
                if (!qe.n_2.a.contains(text)) {
                    quoted = text.any { !Character.isLetterOrDigit(it) && it != '_' }
                }
            } else {
                quoted = false
            }
            return if (quoted) {
                "`" + name.c() + "`"
            } else {
                name.c()
            }
        }

        @JvmStatic
        fun renderNames(names: List<*>): String = buildString {
            for (name in names) {
                // A dot goes before each part except while the builder is still empty, and every
                // element must be oe.d_2 or the cast throws.
                if (length > 0) {
                    append(".")
                }
                append(renderName(name as oe.d_2))
            }
        }

        /** Converts [value], read as unsigned, to a double. */
        @JvmStatic
        fun ulongToDouble(value: Long): Double = (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)

        @JvmStatic
        fun wrapEnhancement(type: ff.d1_2, enhancement: ff.b0_2?): ff.d1_2 {
            // A null enhancement returns type itself; ff.i0_2 and ff.v_2 are wrapped in ff.k0_2
            // and ff.x_2, and any other type throws NoWhenBranchMatchedException.
            if (enhancement == null) {
                return type
            }
            return when (type) {
                is ff.i0_2 -> ff.k0_2(type, enhancement)
                is ff.v_2 -> ff.x_2(type, enhancement)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
