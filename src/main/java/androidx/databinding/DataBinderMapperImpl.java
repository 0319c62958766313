package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil asks for every layout. It holds the controller module's mapper,
 * which brings the core module's mapper and the adapters library's one as its dependencies; each is loaded by
 * package name when a lookup first needs it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.cyvorix.controller");
    addMapper("com.cyvorix.fups.core");
  }
}
