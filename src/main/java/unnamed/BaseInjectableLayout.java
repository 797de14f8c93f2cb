package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view whose fields are filled, through {@link #injectDependencies}, as it is constructed, before
 * the subclass's constructor goes on.
 */
public abstract class BaseInjectableLayout extends FrameLayout {

    /**
     * Each constructor injects right after super and before the subclass's constructor body runs.
     */
    public BaseInjectableLayout(Context context) {
        super(context);
        injectDependencies(context);
    }

    public BaseInjectableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies(context);
    }

    public BaseInjectableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies(context);
    }

    public BaseInjectableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        injectDependencies(context);
    }

    /**
     * Subclass fields filled here must have no initializer, because initializers run after this
     * constructor returns and would overwrite them.
     */
    public abstract void injectDependencies(Context context);
}
