// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates
// per app and databinding-runtime's DataBindingUtil loads; neither is served to this build. It
// lists the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renbelix.myprayers2.DataBinderMapperImpl());
    }
}
