/*
 * Robolectric tests for NativeContactDispatcherActivity. Each test registers a stub contacts
 * provider under the contacts authority, builds a VIEW intent for a contacts data row, checks that
 * the intent resolves to the dispatcher, and runs the activity through setup. A row the stub knows
 * leads to a started StartConversationActivity. An unknown row, or an intent with no data, starts
 * nothing. In every case the activity must already be finishing when setup returns.
 */
package com.elrefen.messenger.cloudcontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.elrefen.messenger.conversations.startconversation.view.StartConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A contact row opened from the phone's contacts app goes to its screen, and the activity closes. */
@RunWith(RobolectricTestRunner.class)
public class NativeContactDispatcherActivityTest {

    /** The contacts provider, holding one phone row (id 5). */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true reports the provider as loaded; nothing needs preparing, because every
         * query builds a new cursor.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Only the last path segment is checked, so Data.CONTENT_URI with 5 appended matches and
         * any other id does not.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if ("5".equals(uri.getLastPathSegment())) {
                // The row holds one value, so a query for row 5 must project exactly one column,
                // or MatrixCursor rejects the row for its length mismatch.
                cursor.addRow(new Object[] {"+34600111222"});
            }
            // An unknown row yields an empty cursor, not null, so the activity sees no row rather
            // than no cursor.
            return cursor;
        }
        /**
         * The type and write operations return null or zero and change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Builds the VIEW intent from Data.CONTENT_URI plus the row id, with the given MIME type. The
     * package manager must resolve it to the dispatcher before setup creates, starts and resumes
     * the activity, so a manifest filter that doesn't match fails here instead of the activity
     * being launched directly.
     */
    private NativeContactDispatcherActivity open(long row, String mimeType) {
        // Registered on every call so that the activity's ContentResolver queries for contacts
        // URIs reach the stub.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, String.valueOf(row)), mimeType);
        assertEquals(NativeContactDispatcherActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(NativeContactDispatcherActivity.class, intent).setup().get();
    }

    @Test
    public void phoneRowStartsAConversationAndFinishes() {
        NativeContactDispatcherActivity activity = open(5, CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        // getNextStartedActivity takes the earliest intent the application recorded; null would
        // mean nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StartConversationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingRowOrNoDataOpensNothingAndFinishes() {
        // Row 6 is unknown to the stub, so the activity gets an empty cursor.
        assertTrue(open(6, CommonDataKinds.Phone.CONTENT_ITEM_TYPE).isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A bare intent skips open, so no provider is registered; the activity must finish on the
        // absent data alone.
        assertTrue(Robolectric.buildActivity(NativeContactDispatcherActivity.class, new Intent()).setup().get().isFinishing());
    }
}
