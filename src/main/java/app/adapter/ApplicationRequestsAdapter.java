/*
 * Shows application requests in a RecyclerView. onCreateViewHolder inflates
 * item_application_requests, and onBindViewHolder fills in the serial number, the application id
 * and a sentence built from the request's employee name, department, designation and formatted
 * created date. It also wires the approve button to an ApplicationRequestClickListener for that
 * position. The Marker passed in is kept in activity so that listener can reach its screen.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contract.Marker;
import app.model.Application;
import app.util.DateFormatter;

import com.ixlazo.niwasmanagement.R;

import java.util.ArrayList;

public class ApplicationRequestsAdapter extends RecyclerView.Adapter {
    /**
     * Read by ApplicationRequestClickListener, which casts it to
     * ApplicationRequestsActivity.RequestsMarker, so it must hold that type or be null.
     */
    public Marker activity;
    /**
     * Held by reference as passed in. Items are read by index and its size is the item count, so
     * it must be non-null before the first layout.
     */
    public ArrayList<Application> requests;

    public ApplicationRequestsAdapter(Context context,
                                      ArrayList<Application> requests, Marker activity) {
        this.requests = requests;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_application_requests, parent, false);
        return new ApplicationRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // ApplicationRequestViewHolder.
        ApplicationRequestViewHolder holder = (ApplicationRequestViewHolder) viewHolder;

        // making serial no as underlined
        holder.serialNoView.setPaintFlags(holder.serialNoView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // setting serial no
        holder.serialNoView.setText((position + 1) + ".");

        // setting application id
        holder.applicationIdView.setText(requests.get(position).getApplicationId());

        // setting application info
        holder.infoView.setText(new StringBuilder().append("This request is raised for ")
                .append(requests.get(position).getEmployeeName())
                .append(" (Department - ").append(requests.get(position).getDepartment())
                .append(" and designated as ").append(requests.get(position).getDesignation())
                .append(") on ").append(DateFormatter.format(requests.get(position).createdDate)).toString());

        // set on click listener
        holder.approveButton.setOnClickListener(new ApplicationRequestClickListener(ApplicationRequestsAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return requests.size();
    }

    /**
     * Caches the four child views, looked up once per inflated row, so binding does no
     * findViewById calls.
     */
    public static class ApplicationRequestViewHolder extends RecyclerView.ViewHolder {
        public TextView serialNoView;
        public TextView applicationIdView;
        public TextView infoView;
        public Button approveButton;


        public ApplicationRequestViewHolder(View itemView) {
            super(itemView);
            serialNoView = itemView.findViewById(R.id.tvSerialNo);
            applicationIdView = itemView.findViewById(R.id.tvApplicationId);
            infoView = itemView.findViewById(R.id.tvInfo);
            approveButton = itemView.findViewById(R.id.btApprove);
        }
    }
}
