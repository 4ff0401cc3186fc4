package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: it merges the mappers of the app's binding packages.
 * The online tests' mapper is added directly; the mapper of com.welrozo.android.activity is added
 * by name, since it is compiled with the rest of com.welrozo.android.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * MergedDataBinderMapper also registers each added mapper's collectDependencies(), so the base
   * adapters' mapper comes along.
   */
  DataBinderMapperImpl() {
    addMapper(new com.prilerio.eval.DataBinderMapperImpl());
    addMapper("com.welrozo.android.activity"); // MergedDataBinderMapper adds ".DataBinderMapperImpl"
  }
}
