/*
 * Keeps two parallel lists that are rebuilt on every notifyDataSetChanged: the source index of
 * each visible conversation, and the mapped summary each row shows. filter and clearFilter set the
 * query and the click listener and then notify, which runs the rebuild synchronously through the
 * observer set up in the constructor. Both lists are empty until the first notification, so the
 * adapter shows no rows until then.
 */
package unnamed;

import com.elrefen.messenger.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.IntConsumer;
import com.annimon.stream.function.Predicate;
import com.elrefen.chat.conversation.ConversationSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The forward screen's rows: the conversations of its list that pass its item processors (each
 * mapper applied, each filter kept to), narrowed by a search's query. A tap on a row, while
 * sending is enabled, hands the row's place in the list to the listener.
 */
public class ConversationsAdapter extends RecyclerView.Adapter<ConversationsAdapter.RowHolder> {

    static class RowHolder extends RecyclerView.ViewHolder {

        RowHolder(View itemView) {
            super(itemView);
        }
    }

    private final LayoutInflater inflater;
    private final List<ConversationSummary> conversations;
    private final ForwardMessageView view;
    private final List<Function<ConversationSummary, ConversationSummary>> mappers = new ArrayList<>();
    private final List<Predicate<ConversationSummary>> filters = new ArrayList<>();
    /** Each shown row's place in the list. */
    private final List<Integer> rows = new ArrayList<>();
    /**
     * Parallel to rows: the mapped summary each row shows.
     */
    private final List<ConversationSummary> rowItems = new ArrayList<>();
    private final IntConsumer defaultListener;
    /**
     * The current click target: the one given to filter while a search is active, otherwise the
     * constructor's one.
     */
    private IntConsumer listener;
    private String query;
    private boolean sendEnabled;

    public ConversationsAdapter(LayoutInflater inflater, List<ConversationSummary> conversations,
            ForwardMessageView view, IntConsumer listener) {
        this.inflater = inflater;
        this.conversations = conversations;
        this.view = view;
        this.defaultListener = listener;
        this.listener = listener;
        // Only onChanged is overridden, so item-range notifications such as notifyItemInserted do
        // not rebuild rows or rowItems.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                rebuild();
            }
        });
    }

    public void addItemProcessor(Function<ConversationSummary, ConversationSummary> mapper) {
        mappers.add(mapper);
    }

    public void addItemProcessor(Predicate<ConversationSummary> filter) {
        filters.add(filter);
    }

    public void setSendEnabled(boolean sendEnabled) {
        this.sendEnabled = sendEnabled;
    }

    /**
     * The query must not be null, because toLowerCase throws on null; clearFilter is the way to
     * drop a search.
     */
    public void filter(String query, IntConsumer listener) {
        this.query = query.toLowerCase(Locale.getDefault());
        this.listener = listener;
        notifyDataSetChanged();
    }

    public void clearFilter() {
        query = null;
        listener = defaultListener;
        notifyDataSetChanged();
    }

    /** Drops the query and tells how many rows are shown then. */
    public void resetFilter(IntConsumer itemCount) {
        clearFilter();
        // getItemCount already reflects the rebuilt rows, because notifyDataSetChanged ran the
        // rebuild synchronously.
        itemCount.accept(getItemCount());
    }

    void onScrollStart() {
        view.onScrollStart();
    }

    void onScrollEnd() {
        view.onScrollEnd();
    }

    private void rebuild() {
        rows.clear();
        rowItems.clear();
        for (int position = 0; position < conversations.size(); position++) {
            ConversationSummary item = conversations.get(position);
            // Mappers run in the order they were added, each on the previous one's output, and
            // both the query and the filters test the mapped item.
            for (Function<ConversationSummary, ConversationSummary> mapper : mappers) {
                item = mapper.apply(item);
            }
            // A null title never matches a query, and with no query every item passes this step;
            // for example, the query "an" keeps "Anna" but not "Bob".
            boolean kept = query == null
                    || (item.getTitle() != null && item.getTitle().toLowerCase(Locale.getDefault()).contains(query));
            for (Predicate<ConversationSummary> filter : filters) {
                kept = kept && filter.test(item);
            }
            if (kept) {
                // The source index is stored, not the row index: with conversations [A, B, C] and
                // only C matching, rows is [2], and a tap on row 0 reports 2.
                rows.add(position);
                rowItems.add(item);
            }
        }
    }

    @Override public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(inflater.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setMinHeight(inflater.getContext().getResources().getDimensionPixelSize(R.dimen.forward_row_height));
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // Inset as the contact picker's rows: 16dp.
        int inset = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        // Relative padding puts the inset at the start and end, so right-to-left layouts mirror
        // it; at density 2, the 16dp inset becomes 32 pixels.
        row.setPaddingRelative(inset, 0, inset, 0);
        return new RowHolder(row);
    }

    @Override public void onBindViewHolder(final RowHolder holder, int position) {
        ((TextView) holder.itemView).setText(rowItems.get(position).getTitle());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the bound one can go stale; NO_POSITION,
            // while a change is pending, makes the tap do nothing.
            int row = holder.getAdapterPosition();
            if (sendEnabled && row != RecyclerView.NO_POSITION) {
                listener.accept(rows.get(row));
            }
        });
    }

    @Override public int getItemCount() {
        return rows.size();
    }
}
