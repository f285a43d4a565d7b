/*
 * A generic one-argument test with default combinators (and, or, negate) and static factories
 * (isEqual, not). The static methods c, d and e forward to the private helpers so code outside the
 * interface can reach them: a null check, a negated test and an equals comparison.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import androidx.core.content.s_2;
import androidx.core.content.t_2;
import androidx.core.content.x_2;

import java.util.Objects;

@SuppressLint({"UnknownNullness"})
public interface Predicate<T> {
    boolean test(T t);

    static boolean c(Object obj) {
        return _lambda$isEqual$3(obj);
    }

    static boolean d(Predicate predicate, Object obj) {
        return predicate._lambda$negate$1(obj);
    }

    static boolean e(Object obj, Object obj2) {
        return _lambda$isEqual$4(obj, obj2);
    }

    private boolean _lambda$and$0(Predicate predicate, Object obj) {
        return test((T) obj) && predicate.test(obj);
    }

    private static boolean _lambda$isEqual$3(Object obj) {
        return Objects.isNull(obj);
    }

    private static boolean _lambda$isEqual$4(Object obj, Object obj2) {
        // Throws NullPointerException when obj is null; isEqual handles a null target through a
        // separate branch.
        return obj.equals(obj2);
    }

    private boolean _lambda$negate$1(Object obj) {
        return !test((T) obj);
    }

    private boolean _lambda$or$2(Predicate predicate, Object obj) {
        return test((T) obj) || predicate.test(obj);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> isEqual(@SuppressLint({"MissingNullability"}) Object obj) {
        // The predicate built depends only on whether the target is null: s_2 for null, x_2
        // holding the target otherwise.
        return obj == null ? new s_2(1) : new x_2(obj, 1);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> not(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        // Fails fast on a null argument, then returns whatever that predicate's own negate
        // produces.
        Objects.requireNonNull(predicate);
        return (Predicate<T>) predicate.negate();
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> and(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        Predicate<T> self = this;
        // Short-circuits: the other predicate runs only when this one passes.
        return obj -> self._lambda$and$0(predicate, obj);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> negate() {
        return new t_2(this, 2);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> or(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        Predicate<T> self = this;
        // Short-circuits: the other predicate runs only when this one fails.
        return obj -> self._lambda$or$2(predicate, obj);
    }
}
