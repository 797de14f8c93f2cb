package com.elrefen.messenger.shareinchat.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The gallery: lets the user pick photos from the phone's and gives back their uris (the data of
 * its result). The phone's own picker shows them.
 */
public class GalleryActivity extends Activity {

    private static final int PICK = 1;
    private static final String EXTRA_MODE = "mode";

    public enum Mode {
        SINGLE_PHOTO
    }

    public static Intent createIntent(Context context, Mode mode) {
        return new Intent(context, GalleryActivity.class).putExtra(EXTRA_MODE, mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After a restore the picker is already open, and its result still
        // comes back here.
        if (savedInstanceState == null) {
            // Multiple selection unless the mode is SINGLE_PHOTO. A missing mode also allows many.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getSerializableExtra(EXTRA_MODE) != Mode.SINGLE_PHOTO),
                    PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the picker's result and data back unchanged, whatever the request code, so a
        // cancel comes back as a cancel.
        setResult(resultCode, data);
        finish();
    }
}
