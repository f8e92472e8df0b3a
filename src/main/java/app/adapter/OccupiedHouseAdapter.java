/*
 * Lists the occupied houses (Residency records) of one area. Each row shows a serial number, a
 * house label, the occupant's first name with the formatted start date, and a payment status
 * computed by PaymentRulesKt.getAmountPayable. setHouses supplies or replaces the list and
 * refreshes the view, and it must be called before layout because houses is read without a null
 * check. Each details button gets a HouseDetailsClickListener that reads context, area and houses
 * back from this adapter.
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

import app.model.Flat;
import app.model.Residency;
import app.util.DateFormatter;

import com.ixlazo.niwasmanagement.R;
import com.ixlazo.niwasmanagement.ui.PaymentRulesKt;

import java.util.ArrayList;
import java.util.Calendar;

public class OccupiedHouseAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Only tested for null, by HouseDetailsClickListener, to choose between opening the details
     * screen and showing an error toast.
     */
    public Flat area;
    public ArrayList<Residency> houses;

    /**
     * Replaces the list, then calls notifyDataSetChanged().
     */
    public void setHouses(ArrayList<Residency> houses) {
        this.houses = houses;
        notifyDataSetChanged();
    }

    public OccupiedHouseAdapter(Context context, Flat area) {
        this.context = context;
        this.area = area;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_occupied_house, parent, false);
        return new OccupiedHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OccupiedHouseViewHolder holder = (OccupiedHouseViewHolder) viewHolder;

        // making serial no as underlined
        holder.noView.setPaintFlags(holder.noView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // setting serial no
        holder.noView.setText((position + 1) + ".");

        // setting house no
        if (!houses.get(position).house.sector.contains(context.getResources().getString(R.string.serial_no))) {
            // The serial_no string is prefixed only when the sector lacks it. Otherwise the sector
            // is shown after a single leading space.
            holder.houseNoView.setText(context.getResources().getString(R.string.serial_no) + " " + houses.get(position).house.sector);
        } else
            holder.houseNoView.setText(" " + houses.get(position).house.sector);

        // setting house info
        holder.infoView.setText(String.format(context.getResources().getString(R.string.this_house_is_occupied_by), houses.get(position).employee.firstName, DateFormatter.format(houses.get(position).startDate)));

        // setting the payment status
        Calendar startCalendar = Calendar.getInstance();
        // The start date is passed to getAmountPayable as a Calendar, along with the rent, the
        // backlog and the amount received to date.
        startCalendar.setTime(houses.get(position).startDate);
        // Casting to long drops any fractional part toward zero, so a result of 0.7 or -0.4 counts
        // as 0 and shows as no payment due.
        long paymentStatus = (long) PaymentRulesKt.getAmountPayable(startCalendar, houses.get(position).house.rent, houses.get(position).backlogAmount, houses.get(position).amountReceivedTillDate);
        // Zero means nothing is owed, so the status is shown in green.
        if (paymentStatus == 0) {
            holder.paymentStatusView.setTextColor(context.getApplicationContext().getResources().getColor(R.color.green));
            holder.paymentStatusView.setText(context.getResources().getString(R.string.no_payment_due));
        } else if (paymentStatus < 0) {
            holder.paymentStatusView.setTextColor(context.getApplicationContext().getResources().getColor(R.color.green));
            // The sign is dropped, so an advance of 500 shows as "500".
            holder.paymentStatusView.setText(String.format(context.getResources().getString(R.string.payment_advance), String.valueOf(-paymentStatus)));
        } else {
            holder.paymentStatusView.setTextColor(context.getApplicationContext().getResources().getColor(R.color.red));
            // A positive amount is owed and shown in red. For example, 1200 fills payment_pending
            // with "1200".
            holder.paymentStatusView.setText(String.format(context.getResources().getString(R.string.payment_pending), String.valueOf(paymentStatus)));
        }

        // setting on click listener
        holder.detailsButton.setOnClickListener(new HouseDetailsClickListener(OccupiedHouseAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return houses.size();
    }

    /**
     * Holds the five child views of one row, looked up once when the row is inflated.
     */
    public static class OccupiedHouseViewHolder extends RecyclerView.ViewHolder {
        public TextView noView;
        public TextView houseNoView;
        public TextView infoView;
        public Button detailsButton;
        public TextView paymentStatusView;


        public OccupiedHouseViewHolder(View itemView) {
            super(itemView);
            noView = itemView.findViewById(R.id.tvNo);
            houseNoView = itemView.findViewById(R.id.tvHouseNo);
            infoView = itemView.findViewById(R.id.tvInfo);
            detailsButton = itemView.findViewById(R.id.btViewDetails);
            paymentStatusView = itemView.findViewById(R.id.tvPaymentStatus);
        }
    }
}
