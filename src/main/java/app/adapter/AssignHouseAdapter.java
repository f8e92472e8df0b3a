/*
 * Lists the houses of one area that can be assigned. setHouses supplies or replaces the list and
 * refreshes the view. Binding shows a serial number and a house label, and attaches an
 * AssignHouseClickListener that reads context, area and houses back from this adapter.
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
import app.model.House;

import com.ixlazo.niwasmanagement.R;

import java.util.ArrayList;

public class AssignHouseAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Only checked for null, by AssignHouseClickListener. When it is null, that listener shows an
     * error toast instead of opening the assign screen.
     */
    public Flat area;
    /**
     * Stays null until setHouses is called. getItemCount and binding read it directly, so
     * setHouses must run before the list is laid out.
     */
    public ArrayList<House> houses;

    /**
     * Replaces the list, then calls notifyDataSetChanged().
     */
    public void setHouses(ArrayList<House> houses) {
        this.houses = houses;
        notifyDataSetChanged();
    }

    public AssignHouseAdapter(Context context, Flat area) {
        this.context = context;
        this.area = area;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_assign_house, parent, false);
        return new AssignHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AssignHouseViewHolder holder = (AssignHouseViewHolder) viewHolder;

        // making serial no as underlined
        holder.serialNoView.setPaintFlags(holder.serialNoView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // setting serial no
        holder.serialNoView.setText((position + 1) + ".");

        // setting house no
        if (!houses.get(position).sector.contains(context.getResources().getString(R.string.serial_no))) {
            // The serial_no string is prefixed only when the sector does not already contain it.
            // For example, sector "12" shows as that string, a space, then "12", while a sector
            // already containing it shows unchanged.
            holder.houseNoView.setText(context.getResources().getString(R.string.serial_no) + " " + houses.get(position).sector);
        } else
            holder.houseNoView.setText(houses.get(position).sector);

        // set on click listener
        holder.assignButton.setOnClickListener(new AssignHouseClickListener(AssignHouseAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    public static class AssignHouseViewHolder extends RecyclerView.ViewHolder {
        public TextView serialNoView;
        public TextView houseNoView;
        public Button assignButton;


        public AssignHouseViewHolder(View itemView) {
            super(itemView);
            serialNoView = itemView.findViewById(R.id.tvSerialNo);
            houseNoView = itemView.findViewById(R.id.tvHouseNo);
            TextView infoView = itemView.findViewById(R.id.tvInfo);
            assignButton = itemView.findViewById(R.id.btAssignHouse);
        }
    }
}
