/*
 * Gives a RecyclerView rows inflated from item_report through ReportViewHolder. The row count is
 * the fixed number 50, and binding leaves each row exactly as the layout defines it, so no per-row
 * data reaches the views.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlazo.niwasmanagement.R;

public class ReportAdapter extends RecyclerView.Adapter {

    public ReportAdapter(Context context) {

    }
    @Override
    public int getItemCount() {
        return 50;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report, viewGroup, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * Holds only the row view and keeps no child references.
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {

        public ReportViewHolder(View itemView) {
            super(itemView);
        }
    }
}
