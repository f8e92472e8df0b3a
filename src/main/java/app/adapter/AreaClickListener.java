/*
 * Forwards an area row's select tap to AreaListAdapter.openArea, passing the Flat at the stored
 * position in the adapter's areas list.
 */
package app.adapter;

import android.view.View;

public class AreaClickListener implements View.OnClickListener {
    public final AreaListAdapter adapter;
    public final int position;

    public AreaClickListener(AreaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.openArea(adapter.areas.get(position));
    }
}
