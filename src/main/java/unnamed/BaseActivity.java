package unnamed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen: its component, from {@link #createComponent}, fills its fields before it is created,
 * and its ButterKnife bindings follow its content view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder = Unbinder.EMPTY;

    protected abstract ActivityComponent<? extends BaseActivity> createComponent(ComponentBuilder builder);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        ((ActivityComponent<BaseActivity>) createComponent(ComponentBuilder.from(this))).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    private void bindViews() {
        unbinder.unbind();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        unbinder = Unbinder.EMPTY;
        super.onDestroy();
    }
}
