package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.datamodel.Album;
import com.elrefen.messenger.datamodel.db.version.Moment;
import com.elrefen.messenger.ui.component.view.AlbumAutoImageView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * An album's moments in rows of three (each item is a row, a Moment[]), under one sticky header
 * per month (the header id is the month key, year * 100 + 0-based month, as
 * {@link Album.CountsByMonth#getMonthKey()} gives it). A month's header has a title once the
 * sections are rebuilt. Each photo loads from its moment's URL over the placeholder; a tap on it
 * reaches the listener with its share id.
 */
public class AlbumAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    public interface Listener {

        void onPhotoClicked(String shareId);
    }

    private static final int COLUMNS = 3;

    private final Context context;
    private final Listener listener;
    private final List<Album.CountsByMonth> countsByMonth;
    private final List<Moment> moments = new ArrayList<>();
    private final List<Moment[]> rows = new ArrayList<>();
    private final Map<Long, String> sections = new LinkedHashMap<>();
    private boolean hasMore = true;

    /**
     * One object serves as both the context and the photo listener. Moments are added before
     * sections are built, so their months get titles.
     */
    public <C extends Context & Listener> AlbumAdapter(C host, List<Moment> moments,
            List<Album.CountsByMonth> countsByMonth) {
        this.context = host;
        this.listener = host;
        this.countsByMonth = countsByMonth;
        addMoments(moments);
        rebuildSections();
    }

    /** Adds the moments not yet held (a moment already held by share id is replaced). */
    public void addMoments(List<Moment> newMoments) {
        // A later duplicate inside newMoments also replaces the earlier one, so each share id is
        // held once.
        for (Moment moment : newMoments) {
            for (int i = 0; i < moments.size(); i++) {
                if (moments.get(i).getShareId().equals(moment.getShareId())) {
                    moments.remove(i);
                    break;
                }
            }
            moments.add(moment);
        }
        // Sorted by album position so rows follow album order. The sort is stable, so equal
        // positions keep their insertion order.
        Collections.sort(moments, (m1, m2) -> m1.getPosition() - m2.getPosition());
        // Rows are rebuilt on every add, because a new moment can shift every later row.
        buildRows();
    }

    public void setHasMore(boolean hasMore) {
        // Only stored here; the caller decides when to load more.
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /** Whether a month of the moments has no section (title) yet. */
    public boolean needsRefresh() {
        for (Moment moment : moments) {
            // Only rebuildSections adds sections, so moments added since may lack one; their
            // header then shows an empty title.
            if (!sections.containsKey(monthKey(moment))) {
                return true;
            }
        }
        return false;
    }

    /** Gives every month of the album and of its moments its section title. */
    public void rebuildSections() {
        // Cleared first, then refilled: album months first, then any month that only the loaded
        // moments have.
        sections.clear();
        if (countsByMonth != null) {
            for (Album.CountsByMonth month : countsByMonth) {
                sections.put(month.getMonthKey(), title(month.getMonthKey()));
            }
        }
        for (Moment moment : moments) {
            if (!sections.containsKey(monthKey(moment))) {
                sections.put(monthKey(moment), title(monthKey(moment)));
            }
        }
        buildRows();
    }

    /** The other months of the album, to go to from the header's menu; a new list each call. */
    public List<String> getHeaderOptions(long headerId) {
        // Options are month titles; getPositionForOption maps them back through the same title().
        List<String> options = new ArrayList<>();
        if (countsByMonth != null) {
            for (Album.CountsByMonth month : countsByMonth) {
                // The header's own month is left out.
                if (month.getMonthKey() != headerId) {
                    options.add(title(month.getMonthKey()));
                }
            }
        }
        return options;
    }

    /** Whether every loaded moment of the month is the user's own. */
    public boolean isOwnSection(long headerId) {
        // False for a month with no loaded moments.
        boolean any = false;
        for (Moment moment : moments) {
            if (monthKey(moment) == headerId) {
                if (!moment.isOwn()) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    /**
     * The album position a header menu option goes to: a month's first moment (the months come
     * newest first, so it is the count of the months before it), the newest moment (0) or the
     * oldest one; -1 for an option it does not know.
     */
    public int getPositionForOption(String option) {
        // For example, months with counts 5, 3 and 4: the second month's option gives 5 and the
        // third gives 8.
        int total = 0;
        if (countsByMonth != null) {
            for (Album.CountsByMonth month : countsByMonth) {
                // Month titles are tried before the fixed options, matched by text.
                if (title(month.getMonthKey()).equals(option)) {
                    return total;
                }
                total += month.getCount();
            }
        }
        // Newest and top both go to position 0.
        if (option.equals(context.getString(R.string.albums_option_newest))
                || option.equals(context.getString(R.string.albums_option_top))) {
            return 0;
        }
        if (option.equals(context.getString(R.string.albums_option_oldest))) {
            // The last position: counts 5, 3 and 4 give 11, or the loaded count minus one if that
            // is larger. With no months and no moments this is -1.
            return Math.max(total, moments.size()) - 1;
        }
        return -1;
    }

    /** The row holding the moment at the album position, or -1 if it is not loaded. */
    public int getRowForPosition(int position) {
        // Returns the first row holding the position.
        for (int i = 0; i < rows.size(); i++) {
            for (Moment moment : rows.get(i)) {
                if (moment.getPosition() == position) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void buildRows() {
        rows.clear();
        List<Moment> row = new ArrayList<>();
        for (Moment moment : moments) {
            // A row closes at three moments or when the month changes, so no row spans two
            // headers. For example, 4 May moments then 2 June moments give rows of 3, 1 and 2.
            if (!row.isEmpty() && (row.size() == COLUMNS || monthKey(row.get(0)) != monthKey(moment))) {
                rows.add(row.toArray(new Moment[0]));
                row.clear();
            }
            row.add(moment);
        }
        if (!row.isEmpty()) {
            rows.add(row.toArray(new Moment[0]));
        }
    }

    private static long monthKey(Moment moment) {
        // Uses the device's default time zone, so a moment near a month boundary can fall in a
        // different month under another zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(moment.getTimestamp());
        // Months are 0-based: March of year Y gives Y * 100 + 2.
        return calendar.get(Calendar.YEAR) * 100L + calendar.get(Calendar.MONTH);
    }

    private static String title(long monthKey) {
        // % 100 gives the 0-based month index into the locale's month names; / 100 gives the year.
        return new DateFormatSymbols().getMonths()[(int) (monthKey % 100)] + " " + monthKey / 100;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Moment[] getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The album position of the row's first moment.
        return rows.get(position)[0].getPosition();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any reused LinearLayout is taken to come from newRow, with three photo children.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow();
        Moment[] moments = getItem(position);
        for (int i = 0; i < COLUMNS; i++) {
            AlbumAutoImageView photo = (AlbumAutoImageView) row.getChildAt(i);
            // INVISIBLE rather than GONE, so a short row keeps each cell at a third of the width.
            photo.setVisibility(i < moments.length ? View.VISIBLE : View.INVISIBLE);
            // Cleared on empty cells, so a reused view does not keep an earlier moment's share id.
            photo.setShareId(i < moments.length ? moments[i].getShareId() : null);
            if (i < moments.length) {
                photo.loadImage(moments[i].getUrl(), R.drawable.album_photo_placeholder,
                        ImageView.ScaleType.CENTER_CROP.ordinal(), ImageView.ScaleType.CENTER_CROP.ordinal(), true);
            }
        }
        return row;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        // 110dp in pixels. For example, density 3.0 gives 330 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < COLUMNS; i++) {
            final AlbumAutoImageView photo = new AlbumAutoImageView(context);
            // 2 raw pixels, not dp.
            photo.setPadding(2, 2, 2, 2);
            // Reads the share id at click time, so after reuse it follows the moment the view
            // currently shows.
            photo.setOnClickListener(view -> listener.onPhotoClicked(photo.getShareId()));
            // Width 0 with weight 1, so the three cells split the row width equally.
            row.addView(photo, new LinearLayout.LayoutParams(0, size, 1f));
        }
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View header = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.album_month_header, parent, false);
        // A month not yet in sections shows an empty title until rebuildSections runs.
        String title = sections.get(getHeaderId(position));
        ((TextView) header.findViewById(R.id.album_month_title)).setText(title == null ? "" : title);
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // The month of the row's first moment. Rows never mix months, so it holds for the whole
        // row.
        return monthKey(rows.get(position)[0]);
    }
}
