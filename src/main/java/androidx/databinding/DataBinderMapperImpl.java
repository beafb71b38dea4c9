package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app module's mapper, which in turn pulls in the
 * ananas module's and the adapters library's through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Only the app module's mapper is added; the others come in through its dependencies.
        addMapper(new com.cymelix.files.DataBinderMapperImpl());
    }
}
