package app.di;

/**
 * This class has no members. It only combines the two listed interfaces.
 */
public abstract class ViewModelComponentBase implements na.b_2.b_3, pa.a_2 {
}
