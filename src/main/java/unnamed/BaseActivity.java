package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen: its component, from {@link #createComponent}, fills its fields before it is created,
 * then its {@code $$ExtraInjector} (if it has one) its fields from the intent's extras; its
 * ButterKnife bindings follow its content view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public UserManager userManager;
    /** What the graph makes once for this screen and its fragments ({@link ActivityScope}). */
    final Map<Object, Object> scoped = new HashMap<>();

    /**
     * Starts as EMPTY, so the unbind before the first content view does nothing.
     */
    private Unbinder unbinder = Unbinder.EMPTY;
    private Dialog pendingDialog;
    private ProgressDialog progressDialog;

    protected abstract ActivityComponent<? extends BaseActivity> createComponent(ComponentBuilder builder);

    /**
     * Injection and extras both come before super.onCreate, so the fields are set by the time
     * fragments restored there attach.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        ((ActivityComponent<BaseActivity>) createComponent(ComponentBuilder.from(this))).inject(this);
        injectExtras();
        super.onCreate(savedInstanceState);
    }

    private void injectExtras() {
        Class<?> extraInjector;
        try {
            // Looked up by name at run time; a screen without a $$ExtraInjector is left as it is.
            extraInjector = Class.forName(getClass().getName() + "$$ExtraInjector");
        } catch (ClassNotFoundException e) {
            return;
        }
        // A screen started without extras gets null for every key.
        Injector.Finder finder = (source, key) -> ((Activity) source).getIntent().getExtras() == null ? null
                : ((Activity) source).getIntent().getExtras().get(key);
        for (Method method : extraInjector.getMethods()) {
            // Called with no receiver, as a static method, with the finder and then this screen
            // twice.
            if (method.getName().equals("inject")) {
                try {
                    method.invoke(null, finder, this, this);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // A RuntimeException from inject is rethrown unchanged; a checked cause is
                    // wrapped.
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                            : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Shows the action bar's up arrow. */
    protected void initNavigation() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Up, which {@link #initNavigation} shows, leaves the screen as back does. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Readies the action bar for a title: shown, with the up arrow. */
    protected void prepareActionBar() {
        initNavigation();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    /** An error dialog with an OK button; closing it closes the screen when finishOnDismiss. */
    protected void showErrorDialog(String title, String message, final boolean finishOnDismiss) {
        // Any dialog already showing is closed first, without its dismiss action, so an earlier
        // finishOnDismiss cannot close the screen.
        clearPendingDialogs();
        pendingDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    if (finishOnDismiss) {
                        finish();
                    }
                })
                .show();
    }

    /** Lets the content draw under a translucent status bar. */
    protected void setStatusBarTranslucent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Shows a dialog fragment under its tag. */
    protected void showDeleteErrorDialog(DialogFragment dialog, String tag) {
        dialog.show(getSupportFragmentManager(), tag);
    }

    /** Closes the dialog this screen shows, if any, without its dismiss action. */
    protected void clearPendingDialogs() {
        if (pendingDialog != null) {
            // The listener is removed before dismiss, so a replaced dialog, or one closed in
            // onDestroy, never finishes the screen.
            pendingDialog.setOnDismissListener(null);
            pendingDialog.dismiss();
            pendingDialog = null;
        }
    }

    /** Shows that the screen is loading: an indeterminate progress dialog, until hideProgress. */
    public void showProgress() {
        // Repeated calls keep the single dialog, and one hideProgress ends it however many shows
        // came before.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so only hideProgress removes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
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
        // A new content view drops the bindings to the old one before binding again.
        unbinder.unbind();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialogs while the window still exists; their dismiss actions are removed
        // first, so no finish runs during destroy.
        clearPendingDialogs();
        hideProgress();
        // Reset to EMPTY, so a later unbind does nothing.
        unbinder.unbind();
        unbinder = Unbinder.EMPTY;
        super.onDestroy();
    }
}
