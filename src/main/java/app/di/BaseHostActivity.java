package app.di;

/**
 * This class has no members. It only combines the listed interfaces.
 */
public abstract class BaseHostActivity implements ka.a_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, pa.a_2 {
}
