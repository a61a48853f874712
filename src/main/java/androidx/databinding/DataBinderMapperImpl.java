package androidx.databinding;

/** The app's mapper, written by hand in the shape the data binding compiler generates. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the common module's mapper, through which that module's binding layouts
        // resolve.
        addMapper(new com.net.common.DataBinderMapperImpl());
    }
}
