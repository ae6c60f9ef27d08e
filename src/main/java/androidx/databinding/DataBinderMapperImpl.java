package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by name, as the data-binding compiler generates it:
 * it hands lookups on to the app's own mapper and that mapper's dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * The app's mapper is the only one added here; others come in through its dependencies.
   */
  DataBinderMapperImpl() {
    addMapper(new ir.bridatix.ezdevaj.DataBinderMapperImpl());
  }
}
