package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it asks the app's mapper, and through it the data binding
 * library's, for the binding of a layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.proyecto.gymbody.tgcustom.DataBinderMapperImpl());
    }
}
