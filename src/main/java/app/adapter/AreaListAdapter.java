/*
 * Lists areas (Flat objects) with their block name and monthly rent, and opens the next screen
 * chosen by mode when one is selected. Each bound row gets an AreaClickListener that calls back
 * into openArea. With mode 0, openArea starts AvailableHousesActivity for a result (request 300),
 * and with mode 1 it starts OccupiedHousesActivity (request 301), in both cases passing the Flat
 * under "AREA_OBJECT". With mode -1 it shows an error toast. The areas list is assigned to the
 * field after construction.
 */
package app.adapter;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Flat;

import com.ixlazo.niwasmanagement.R;
import com.ixlazo.niwasmanagement.ui.AvailableHousesActivity;
import com.ixlazo.niwasmanagement.ui.OccupiedHousesActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaListAdapter extends RecyclerView.Adapter {
    /**
     * Must be assigned before the first layout pass, because getItemCount() and binding read it without a
     * null check.
     */
    public ArrayList<Flat> areas;

    /**
     * Used both to build intents and to start activities. openArea casts it to AppCompatActivity,
     * so it must be one.
     */
    public Context context;

    /**
     * 0 for available houses, 1 for occupied houses and -1 for none
     */
    public int mode;


    public AreaListAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_area, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AreaViewHolder holder = (AreaViewHolder) viewHolder;
        // Position 0 shows as "1. ".
        holder.serialNoView.setText((position + 1) + ". ");
        holder.areaNameView.setText(areas.get(position).block);
        // The rent is concatenated exactly as getRent returns it, with no number formatting.
        holder.areaAmountView.setText("Rs. " + areas.get(position).getRent() + " monthly");
        holder.selectButton.setOnClickListener(new AreaClickListener(this, position));
    }

    public final void openArea(Flat area) {
        Intent intent;
        Log.d("AreaListAdapter", "Area id is : " + area.flatNo);
        // A mode other than 0, 1 or -1 matches no case, so the tap does nothing.
        switch (mode) {
            case 0:
                intent = new Intent(context, AvailableHousesActivity.class);
                Bundle bundle = new Bundle();
                // The Flat is passed as a Serializable, so the started activity reads it back
                // under the same key.
                bundle.putSerializable("AREA_OBJECT",  area);
                intent.putExtras(bundle);
                ((AppCompatActivity) context)
                        .startActivityForResult(intent, 300);
                break;

            case 1:
                intent = new Intent(context, OccupiedHousesActivity.class);
                intent.putExtra("AREA_OBJECT", (Serializable) area);
                Bundle occupiedAreaHouseBundle = new Bundle();
                occupiedAreaHouseBundle.putSerializable("AREA_OBJECT", area);
                intent.putExtras(occupiedAreaHouseBundle);
                ((AppCompatActivity) context)
                        .startActivityForResult(intent, 301);
                break;
            case -1:
                Toast.makeText(context, "ERROR-112 - Please contact Application Provider.", Toast.LENGTH_SHORT).show();
                break;

        }
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    /**
     * Holds the row's serial, name and amount views and its select button, looked up once when the
     * row view is inflated.
     */
    public static class AreaViewHolder extends RecyclerView.ViewHolder {
        public TextView serialNoView;
        public TextView areaNameView;
        public TextView areaAmountView;
        public Button selectButton;


        public AreaViewHolder(View itemView) {
            super(itemView);
            serialNoView = itemView.findViewById(R.id.tvSerialNo);
            areaNameView = itemView.findViewById(R.id.tvAreaName);
            areaAmountView = itemView.findViewById(R.id.tvAreaAmount);
            selectButton = itemView.findViewById(R.id.btSelectArea);
        }
    }
}
