package androidx.databinding;

/**
 * Written by the data-binding compiler in an app: DataBindingUtil loads this class by name and
 * asks it for the bindings of the app's layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tm.giperTm.DataBinderMapperImpl());
    }
}
