// Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding, not served):
// inflates a layout and makes its binding through the app's mapper, the class
// androidx.databinding.DataBinderMapperImpl that the app's build provides.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static DataBinderMapper mapper;

    private static synchronized DataBinderMapper getMapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the app provides no androidx.databinding.DataBinderMapperImpl", e);
            }
        }
        return mapper;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // Only the last added view is bound here, while the library binds every view the
            // layout added.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** The binding of a layout's root, found by the root's tag ("layout/NAME_0"). */
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        // Without a String tag this passes layout id 0 on to the mapper, where the library throws
        // IllegalArgumentException for a view that is not a binding layout.
        return bind(root, tag instanceof String ? getMapper().getLayoutId((String) tag) : 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding == null) {
            binding = getMapper().getDataBinder(null, root, layoutId);
        }
        if (binding == null) {
            throw new IllegalArgumentException("no binding for layout " + layoutId);
        }
        return (T) binding;
    }
}
