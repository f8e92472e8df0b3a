/*
 * Starts AssignHouseActivity for a result (request code 300) when an assign button is tapped. It
 * passes the House at the stored position as "HOUSE_OBJECT" and the position itself as "POSITION".
 * If the adapter has no area, it shows an error toast instead.
 */
package app.adapter;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixlazo.niwasmanagement.ui.AssignHouseActivity;

public class AssignHouseClickListener implements View.OnClickListener {

    public final AssignHouseAdapter adapter;
    public final int position;

    public AssignHouseClickListener(AssignHouseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.area != null) {
            Log.d("AssignHouseAdapter", "House id is : " + adapter.houses.get(position).houseNo);
            // The adapter's context must be an AppCompatActivity, since it is cast to one to start
            // the screen.
            Intent intent = new Intent(adapter.context, AssignHouseActivity.class);
            intent.putExtra("HOUSE_OBJECT", adapter.houses.get(position));
            intent.putExtra("POSITION", position);
            ((AppCompatActivity) adapter.context)
                    .startActivityForResult(intent, 300);
        } else {
            Toast.makeText(adapter.context, "ERROR-112 - Please contact Application Provider.", Toast.LENGTH_SHORT).show();
        }

    }
}
