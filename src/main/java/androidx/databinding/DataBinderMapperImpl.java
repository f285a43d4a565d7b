package androidx.databinding;

/** The root mapper the data-binding compiler generates; DataBindingUtil loads it by this name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // the app module's mapper, jp.alvono.recmusic.DataBinderMapperImpl, found by its package
        addMapper("jp.alvono.recmusic");
    }
}
