/*
 * Opens HouseDetailsActivity for a result (request code 303) when a row's details button is
 * tapped. It sends the Residency at the stored position as "RESIDENCY_OBJECT" and the position as
 * "POSITION". When the adapter's area is null, it shows an error toast instead.
 */
package app.adapter;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixlazo.niwasmanagement.ui.HouseDetailsActivity;

public class HouseDetailsClickListener implements View.OnClickListener {
    public final OccupiedHouseAdapter adapter;
    public final int position;

    public HouseDetailsClickListener(OccupiedHouseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.area != null) {
            // The adapter's context must be an AppCompatActivity for the cast used to start the
            // screen.
            Intent intent = new Intent(adapter.context, HouseDetailsActivity.class);
            intent.putExtra("RESIDENCY_OBJECT", adapter.houses.get(position));
            intent.putExtra("POSITION", position);
            ((AppCompatActivity) adapter.context)
                    .startActivityForResult(intent, 303);
        } else {
            Toast.makeText(adapter.context, "ERROR-112 - Please contact Application Provider.", Toast.LENGTH_SHORT).show();
        }

    }
}
