/*
 * RecyclerView adapter that shows one name per participant, with subclasses turning each item into
 * its name. The row count and each row's text read the list that was handed in, which is kept by
 * reference rather than copied.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a group's participants, one name a row.
 */
public abstract class BaseParticipantsAdapter<T> extends RecyclerView.Adapter<BaseParticipantsAdapter.Holder> {

    protected final List<T> participants;

    protected BaseParticipantsAdapter(List<T> participants) {
        this.participants = participants;
    }

    protected abstract String getName(T participant);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's simple_list_item_1 layout is a single TextView, which the holder keeps
        // for binding.
        return new Holder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(getName(participants.get(position)));
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
