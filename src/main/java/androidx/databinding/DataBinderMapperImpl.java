package androidx.databinding;

/** The root mapper the data-binding compiler generates; DataBindingUtil loads it by this name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's mapper is looked up by name (jp.alvono.recmusic.DataBinderMapperImpl) when the
        // first binding is asked for, so this class compiles while bindings are still left out.
        addMapper("jp.alvono.recmusic");
    }
}
