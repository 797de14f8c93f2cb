package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil makes its bindings through: the messenger
 * module's mapper and, through it, those of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Only the messenger module's mapper is added directly; the others come through it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.elrefen.messenger.DataBinderMapperImpl());
  }
}
