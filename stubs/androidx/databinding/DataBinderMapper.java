// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime), because that artifact
// is not served to this build. Only the members the app's mappers implement or call are here.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** Mappers of the modules this one depends on; they are asked when this one answers null. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
