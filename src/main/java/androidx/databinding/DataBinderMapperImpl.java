package androidx.databinding;

/** The root mapper the data-binding compiler generates; DataBindingUtil loads it by this name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new jp.alvono.recmusic.DataBinderMapperImpl());
    }
}
